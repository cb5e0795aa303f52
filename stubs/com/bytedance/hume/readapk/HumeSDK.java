package com.bytedance.hume.readapk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for ByteDance's Hume channel reader: this build carries no channel mark in its package,
 * so the channel is the empty string.
 */
public class HumeSDK {
    public static String getChannel(Context context) {
        Log.d("AppLog", "getChannel: " + context);
        return "";
    }
}
