/*
 * Forwards each Activity callback to the matching static SDKUtil method right after super.
 * onCreate first publishes the activity through SDKUtil.appActivity, then reads the channel config
 * and passes its app id and channel to GMSDKUtil.init. That call stores the application context
 * and main app id that device info and statistics read later.
 */
package com.unity3d.rjengineb;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.galravex.lib.GMSDKUtil;
import com.galravex.lib.bean.InitParameter;
import com.galravex.lib.util.deviceutils.GMAppVersionUtils;
import com.shjuhe.sdk.config.Configurationer;

import org.json.JSONException;

/**
 * The game's activity: hands itself to SDKUtil, starts the statistics SDK and forwards every
 * lifecycle event to SDKUtil.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A static field, so each new instance, for example after recreation, replaces the
        // previous activity there.
        SDKUtil.appActivity = this;
        SDKUtil.onCreate(savedInstanceState);
        // If reading the channel config throws JSONException, the trace is printed and
        // GMSDKUtil.init is skipped, leaving SDKContextHolder and MAIN_APP_ID as they were.
        try {
            // The same app id and channel that getSdkInfo reports to the game.
            String appId = Configurationer.getChannelConf().getValue("sj_app_id").toString();
            String channel = Configurationer.getChannelConf().getValue("sj_channel_id").toString();
            // Runs on every onCreate; a repeated app id replaces its earlier registry entry.
            GMSDKUtil.init(this, new InitParameter(appId, channel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKUtil.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKUtil.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKUtil.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKUtil.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKUtil.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKUtil.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached only when an existing instance is reused, as with singleTop; getIntent() keeps
        // the old intent because setIntent is not called here.
        SDKUtil.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called only for changes the manifest lists in configChanges; other changes recreate the
        // activity and run onCreate again.
        SDKUtil.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKUtil.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SDKUtil.onWindowFocusChanged(hasFocus);
    }

    /**
     * Back opens the exit flow only; super is not called, so the activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        SDKUtil.onBackPressed();
    }

    public String getVersionName() {
        return GMAppVersionUtils.getVersionName(this);
    }
}
