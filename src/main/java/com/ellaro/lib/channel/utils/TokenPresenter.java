package com.ellaro.lib.channel.utils;

/**
 * token 轮询
 */
public class TokenPresenter {
    private static final TokenPresenter sPresenter = new TokenPresenter();

    private TokenPresenter() {
    }

    public static TokenPresenter getPresenter() {
        return sPresenter;
    }

    /**
     * 关闭token轮询: this build starts no token polling, so there is nothing to cancel.
     */
    public void stopSDKPolling() {
    }
}
