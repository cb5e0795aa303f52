/*
 * Device facts for statistics: getDeviceInfo is static and uses only Build, while the two instance
 * methods read the context that GMSDKUtil.init stores in SDKContextHolder, so they must not run
 * before init.
 */
package com.galravex.lib.constant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.galravex.lib.SDKContextHolder;

/**
 * 设备信息，读自 SDKContextHolder 的 Context
 */
public class DeviceInfoConstant {

    public static final DeviceInfoConstant INSTANCE = new DeviceInfoConstant();

    private DeviceInfoConstant() {
    }

    public static String getDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public String getNETWORK_TYPE() {
        ConnectivityManager manager = (ConnectivityManager) SDKContextHolder.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // No connectivity service, no active network, or one not yet connected all give "none";
        // any connected non-Wi-Fi type, Ethernet included, gives "mobile".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public String getANDROID_ID() {
        return Settings.Secure.getString(SDKContextHolder.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
