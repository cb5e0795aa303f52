package com.shjuhe.sdk.config;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for the aggregator SDK: reads assets/channel_conf.json.
public class Configurationer {
    private static final Configurationer INSTANCE = new Configurationer();
    private static ChannelConf channelConf = new ChannelConf(new JSONObject());

    public static Configurationer getInstance() {
        return INSTANCE;
    }

    public static void load(Context context) throws IOException, JSONException {
        try (InputStream in = context.getAssets().open("channel_conf.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            channelConf = new ChannelConf(new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        }
    }

    public static ChannelConf getChannelConf() {
        return channelConf;
    }

    // The build's channel name, "" when the config has none.
    public String getSdkchannel() {
        try {
            return channelConf.getValue("sdkchannel").toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
