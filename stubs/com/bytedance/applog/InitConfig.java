/*
 * Keeps only appId and channel; unlike the AppLog SDK's InitConfig, every other setter just logs
 * and changes nothing that init uses.
 */
package com.bytedance.applog;

import android.util.Log;

/**
 * Stand-in for ByteDance's attribution SDK (AppLog) start settings: each setting is written to the
 * log under tag "AppLog".
 */
public class InitConfig {
    final String appId;
    final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
        log("InitConfig: " + appId + ", " + channel);
    }

    public void setEnablePlay(boolean enable) {
        log("setEnablePlay: " + enable);
    }

    public void setImeiEnable(boolean enable) {
        log("setImeiEnable: " + enable);
    }

    public void setAbEnable(boolean enable) {
        log("setAbEnable: " + enable);
    }

    public void setAutoStart(boolean autoStart) {
        log("setAutoStart: " + autoStart);
    }

    public void setAutoTrackEnabled(boolean enable) {
        log("setAutoTrackEnabled: " + enable);
    }

    public void setMacEnable(boolean enable) {
        log("setMacEnable: " + enable);
    }

    public void setLogEnable(boolean enable) {
        log("setLogEnable: " + enable);
    }

    private static void log(String msg) {
        Log.d("AppLog", msg);
    }
}
