package com.shjuhe.sdk;

import android.app.Activity;
import android.util.Log;

import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.config.Configurationer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for the aggregator SDK: the game's calls, routed to the channel plugin.
public class SdkFunction {
    private static final String TAG = "ChannelSdk";
    // True while a login is under way; a login result clears it.
    public static boolean isLogining;

    public static void login(Activity activity) {
        if (isLogining) {
            Log.d(TAG, "login: already logining");
            return;
        }
        isLogining = true;
        ChannelSdkContext.plugin.login(activity);
    }

    public static HashMap<String, Object> getLoginData() {
        HashMap<String, Object> map = new HashMap<>();
        JSONObject json = ChannelSdkContext.plugin.getLoginData();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.opt(key));
            }
        }
        return map;
    }

    public static void logout() {
        ChannelSdkContext.plugin.logout();
    }

    public static void pay(HashMap map) {
        try {
            ChannelSdkContext.plugin.pay(new JSONObject(map));
        } catch (JSONException e) {
            Log.e(TAG, "pay failed", e);
        }
    }

    public static void uploadRole(Map map) {
        Log.d(TAG, "uploadRole: " + map);
        ChannelSdkContext.plugin.uploadRole(map);
    }

    public static boolean isChannelExit() {
        try {
            return Boolean.parseBoolean(Configurationer.getChannelConf().getValue("channel_exit").toString());
        } catch (JSONException e) {
            return false;
        }
    }

    public static void exit(ExitListener listener) {
        ChannelSdkContext.plugin.onExit(listener);
    }
}
