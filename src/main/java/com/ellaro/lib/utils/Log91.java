package com.ellaro.lib.utils;

import android.util.Log;

/**
 * SDK log helper: every message goes to android.util.Log under one tag.
 */
public class Log91 {
    private static final String TAG = "GYLNSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
