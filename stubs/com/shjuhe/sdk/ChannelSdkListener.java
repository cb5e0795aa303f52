package com.shjuhe.sdk;

import java.util.HashMap;

// Stand-in for the aggregator SDK: the game's listener for channel results.
public interface ChannelSdkListener {
    void onResult(int code, String message, HashMap<String, Object> data);
}
