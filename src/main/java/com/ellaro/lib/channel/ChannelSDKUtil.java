/*
 * Reads gyln_config.json from the assets, stores appId and tt_appId in GameConfigGYLN, starts
 * media reporting, then clears SDKCore's observers and builds the configured plugin class by
 * reflection with the caller's LaunchParameter. Every other public method except pluginMessage
 * builds a Bundle with event(...) and hands it to post, which notifies synchronously. Those calls
 * therefore reach only observers registered after initSDK's clear, and with none registered a post
 * is dropped. The class keeps no state of its own beyond the shared observable and GameConfigGYLN.
 */
package com.ellaro.lib.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ellaro.lib.core.SDKCore;
import com.ellaro.lib.hezi.GameConfigGYLN;
import com.ellaro.lib.listener.OnInitListener;
import com.ellaro.lib.medial.MediaAdHelper;
import com.ellaro.lib.utils.Log91;
import com.ellaro.plugin.bridge.LaunchParameter;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * 渠道 sdk 工具: loads the channel plugin and posts each host call to it as one event Bundle on
 * SDKCore's observable. "event" names the call; its arguments sit beside it.
 */
public class ChannelSDKUtil {
    /**
     * Asset name read on each initSDK; the JSON must hold appId and plugin, while tt_appId may be
     * absent.
     */
    private static final String CONFIG_FILE = "gyln_config.json";

    /**
     * Reads the config, starts media reporting, then creates the plugin named in the config. The
     * plugin answers init through SDKInterface; only a config or plugin that fails to load reaches
     * the listener here.
     */
    public static void initSDK(Activity activity, LaunchParameter parameter, OnInitListener listener) {
        String plugin;
        // A missing asset, malformed JSON, or an absent appId or plugin all end in this catch,
        // before media reporting or plugin loading starts; appId may already be updated when
        // plugin is the missing key.
        try {
            JSONObject config = new JSONObject(readAsset(activity, CONFIG_FILE));
            GameConfigGYLN.appId = config.getString("appId");
            // optString gives "" when tt_appId is absent, so only appId and plugin are required
            // keys.
            GameConfigGYLN.tt_appId = config.optString("tt_appId");
            plugin = config.getString("plugin");
        } catch (Exception e) {
            listener.onFail("配置读取失败: " + e);
            return;
        }
        //媒体上报
        MediaAdHelper.getInstance().init(activity);
        MediaAdHelper.getInstance().activateApp(activity);
        // The new plugin becomes the only observer, so earlier plugins no longer answer.
        SDKCore.getEventObservable().deleteObservers();
        try {
            // getConstructor finds only a public constructor taking exactly LaunchParameter,
            // otherwise NoSuchMethodException goes to the general catch; the new instance is not
            // stored here.
            Class.forName(plugin).getConstructor(LaunchParameter.class).newInstance(parameter);
        } catch (InvocationTargetException e) {
            // The constructor's own exception arrives wrapped, so its cause is reported instead of
            // the wrapper.
            listener.onFail("插件加载失败: " + e.getCause());
        } catch (Exception e) {
            // Covers an unknown class name, a missing constructor, and instantiation or access
            // errors.
            listener.onFail("插件加载失败: " + e);
        }
    }

    public static void login() {
        post(event("login"));
    }

    public static void logout() {
        post(event("logout"));
    }

    public static void exit() {
        post(event("exit"));
    }

    public static void pay(Map<String, String> payInfos) {
        post(event("pay", payInfos));
    }

    public static void setRoleInfo(Map<String, String> roleInfo) {
        post(event("setRoleInfo", roleInfo));
    }

    public static void onStart(Activity activity) {
        post(event("onStart"));
    }

    public static void onResume(Activity activity) {
        post(event("onResume"));
    }

    public static void onPause(Activity activity) {
        post(event("onPause"));
    }

    public static void onStop(Activity activity) {
        post(event("onStop"));
    }

    public static void onDestroy(Activity activity) {
        post(event("onDestroy"));
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle event = event("onActivityResult");
        event.putInt("requestCode", requestCode);
        event.putInt("resultCode", resultCode);
        event.putParcelable("data", data);
        post(event);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Bundle event = event("onRequestPermissionsResult");
        event.putInt("requestCode", requestCode);
        event.putStringArray("permissions", permissions);
        event.putIntArray("grantResults", grantResults);
        post(event);
    }

    /**
     * 插件消息, written to the SDK log.
     */
    public static void pluginMessage(Object msgJson) {
        // Only logs; unlike the calls above it posts nothing to the plugin.
        Log91.i("pluginMessage: " + msgJson);
    }

    private static Bundle event(String name) {
        Bundle event = new Bundle();
        event.putString("event", name);
        return event;
    }

    private static Bundle event(String name, Map<String, String> values) {
        Bundle event = event(name);
        // Entries are copied as string extras after "event" is set, so a map key named "event"
        // replaces the call name; a null map throws here since entrySet is called on it.
        for (Map.Entry<String, String> entry : values.entrySet()) {
            event.putString(entry.getKey(), entry.getValue());
        }
        return event;
    }

    private static void post(Bundle event) {
        SDKCore.getEventObservable().post(event);
    }

    private static String readAsset(Activity activity, String name) throws Exception {
        // Buffers the whole asset and decodes UTF-8 once at the end, so a multi-byte character
        // split between two 4096-byte reads stays intact; the stream closes even if a read fails.
        try (InputStream in = activity.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
