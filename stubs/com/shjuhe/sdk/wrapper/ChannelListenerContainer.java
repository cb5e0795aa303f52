package com.shjuhe.sdk.wrapper;

import android.util.Log;

import com.shjuhe.sdk.ChannelSdkListener;

import java.util.HashMap;

// Stand-in for the aggregator SDK: holds the game's listener and passes results to it.
public class ChannelListenerContainer {
    private static final ChannelListenerContainer INSTANCE = new ChannelListenerContainer();
    private ChannelSdkListener listener;

    public static ChannelListenerContainer getInstance() {
        return INSTANCE;
    }

    public void setListener(ChannelSdkListener listener) {
        this.listener = listener;
    }

    public void onResult(int code, String message, HashMap<String, Object> data) {
        Log.d("ChannelSdk", "onResult code=" + code + " message=" + message);
        if (listener != null) {
            listener.onResult(code, message, data);
        }
    }
}
