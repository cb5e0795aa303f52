package com.shjuhe.sdk.utils;

import android.content.Context;

import com.shjuhe.sdk.ChannelSdkContext;

// Stand-in for the aggregator SDK: its SharedPreferences store.
public class ResourceUtils {
    public static final String SP_NAME = "juhe_sdk";

    public static void setStringSP(String key, String value) {
        ChannelSdkContext.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
