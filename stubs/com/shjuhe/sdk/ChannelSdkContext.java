package com.shjuhe.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.shjuhe.sdk.config.Configurationer;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.plugin.PluginProtocol;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;

// Stand-in for the aggregator SDK: loads the channel plugin named in channel_conf.json and
// forwards the activity lifecycle to it.
public class ChannelSdkContext {
    private static final String TAG = "ChannelSdk";
    private static Context context;
    static PluginProtocol plugin;

    public static void init(Activity activity, ChannelSdkListener listener) {
        // A new init replaces the earlier plugin, listener and login state.
        context = activity.getApplicationContext();
        ChannelListenerContainer.getInstance().setListener(listener);
        SdkFunction.isLogining = false;
        try {
            Configurationer.load(context);
            String pluginClass = Configurationer.getChannelConf().getValue("plugin_class").toString();
            plugin = (PluginProtocol) Class.forName(pluginClass).getDeclaredConstructor().newInstance();
            plugin.initApplication(context);
        } catch (Exception e) {
            Log.e(TAG, "init failed", e);
            plugin = null;
            ChannelSdkManager.getInstance().onChannelInit(false);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
        if (plugin != null) {
            plugin.onDestory(activity);
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult requestCode=" + requestCode);
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged hasFocus=" + hasFocus);
    }
}
