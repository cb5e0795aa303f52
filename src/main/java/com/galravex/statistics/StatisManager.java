/*
 * Collects device fields from DeviceInfoConstant, GMAppVersionUtils and SDKConfigure into a new
 * map on each call. It then either prints the map as JSON or adds the event name and properties
 * and posts it through HttpRequestHelper with a logging CallBack. Network type, Android ID and app
 * version read SDKContextHolder's context, so GMSDKUtil.init must run before either public method.
 */
package com.galravex.statistics;

import android.util.Log;

import com.galravex.lib.SDKContextHolder;
import com.galravex.lib.constant.DeviceInfoConstant;
import com.galravex.lib.network.net.HttpConstant;
import com.galravex.lib.network.net.HttpRequestHelper;
import com.galravex.lib.util.deviceutils.GMAppVersionUtils;
import com.urlhttp.CallBack;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计上报：自定义事件发往 HttpConstant.STATIS_URL
 */
public class StatisManager {

    private static final String TAG = "StatisManager";

    private static Map<String, Object> getDeviceInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("device", DeviceInfoConstant.getDeviceInfo());
        info.put("net_type", DeviceInfoConstant.INSTANCE.getNETWORK_TYPE());
        info.put("device_id", DeviceInfoConstant.INSTANCE.getANDROID_ID());
        info.put("app_ver", GMAppVersionUtils.getVersionName(SDKContextHolder.getApplicationContext()));
        info.put("sdk_ver", SDKConfigure.getSDKVersionName());
        return info;
    }

    public static String printDeviceInfo() {
        return new JSONObject(getDeviceInfo()).toString();
    }

    /**
     * Posts {"event_name", "properties", device fields} as JSON; the answer goes to the log.
     */
    public static void setOnEvent(final String eventName, Map<String, Object> properties) {
        // A fresh map each call, so event fields never reach printDeviceInfo or later events.
        Map<String, Object> body = getDeviceInfo();
        body.put("event_name", eventName);
        // Null properties become an empty object, so the JSON always has a properties key.
        body.put("properties", properties != null ? properties : new HashMap<String, Object>());
        // The outcome only reaches the log; the caller gets no result back.
        new HttpRequestHelper().sendPostJsonRequest(HttpConstant.STATIS_URL, new CallBack() {
            @Override
            public void onSuccess(String answer) {
                Log.d(TAG, "event " + eventName + " sent: " + answer);
            }

            @Override
            public void onFailure(int code, String message) {
                Log.e(TAG, "event " + eventName + " failed: " + code + " " + message);
            }
        }, body, null);
    }
}
