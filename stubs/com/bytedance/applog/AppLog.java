package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for ByteDance's attribution SDK (AppLog), an ad service that is not rebuilt: every call
 * is written to the log under tag "AppLog" as "method: arguments"; nothing is sent anywhere.
 */
public class AppLog {
    private static final String TAG = "AppLog";

    public static void setEncryptAndCompress(boolean enable) {
        Log.d(TAG, "setEncryptAndCompress: " + enable);
    }

    public static void init(Context context, InitConfig config) {
        Log.d(TAG, "init: " + context + ", " + config.appId + ", " + config.channel);
    }

    /**
     * This stand-in reads no device identifier, so the observer is told there is no OAID.
     */
    public static void setOaidObserver(OaidObserver observer) {
        Log.d(TAG, "setOaidObserver: " + observer);
        observer.onOaidLoaded(new OaidObserver.Oaid(null));
    }

    public static void onEventV3(String event) {
        Log.d(TAG, "onEventV3: " + event);
    }

    public static void setUserUniqueID(String id) {
        Log.d(TAG, "setUserUniqueID: " + id);
    }
}
