/*
 * Immutable pair; GMSDKUtil.init keys its registry by appId, so a second parameter with the same
 * id replaces the first.
 */
package com.galravex.lib.bean;

/**
 * SDK 初始化参数
 */
public class InitParameter {

    private final String appId;
    private final String channel;

    public InitParameter(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }
}
