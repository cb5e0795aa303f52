package com.shjuhe.sdk.config;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for the aggregator SDK: the channel config read from channel_conf.json.
public class ChannelConf {
    private final JSONObject json;

    ChannelConf(JSONObject json) {
        this.json = json;
    }

    // Throws JSONException when the key is missing.
    public Object getValue(String key) throws JSONException {
        return json.get(key);
    }
}
