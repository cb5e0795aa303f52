/*
 * Init callback; ChannelSDKUtil.initSDK calls onFail with config or plugin-load errors.
 */
package com.ellaro.lib.listener;

/**
 * 初始化回调
 */
public interface OnInitListener {
    void onSuccess();

    void onFail(String reason);
}
