package com.shjuhe.sdk;

import android.app.Activity;

// Stand-in for the aggregator SDK: hands the main activity to the channel plugin.
public class ChannelSdk {
    private static final ChannelSdk INSTANCE = new ChannelSdk();

    public static ChannelSdk getInstance() {
        return INSTANCE;
    }

    public void initMainActivity(Activity activity) {
        ChannelSdkContext.plugin.initActivity(activity);
    }
}
