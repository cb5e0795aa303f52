package com.ellaro.lib.channel.utils;

import java.util.concurrent.ScheduledFuture;

/**
 * token 轮询
 */
public class TokenPresenter {
    private static final TokenPresenter sPresenter = new TokenPresenter();
    private ScheduledFuture<?> mPollingTask;

    private TokenPresenter() {
    }

    public static TokenPresenter getPresenter() {
        return sPresenter;
    }

    /**
     * 关闭token轮询: cancels the polling task if one is scheduled.
     */
    public synchronized void stopSDKPolling() {
        if (mPollingTask != null) {
            mPollingTask.cancel(false);
            mPollingTask = null;
        }
    }
}
