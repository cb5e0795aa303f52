package com.shjuhe.sdk.manager;

import com.shjuhe.sdk.SdkFunction;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;

import java.util.HashMap;

// Stand-in for the aggregator SDK: turns the plugin's results (status 1 success, 2 failure) into
// result codes for the game's listener.
public class ChannelSdkManager {
    public static final int LOGIN_SUCCESS = 0;
    public static final int INIT_SUCCESS = 1;
    public static final int INIT_FAIL = 2;
    public static final int LOGIN_FAIL = 5;
    public static final int PAY_SUCCESS = 11;
    public static final int PAY_FAIL = 12;
    private static final int STATUS_SUCCESS = 1;
    private static final ChannelSdkManager INSTANCE = new ChannelSdkManager();

    public static ChannelSdkManager getInstance() {
        return INSTANCE;
    }

    public void onChannelInit(boolean success) {
        ChannelListenerContainer.getInstance().onResult(success ? INIT_SUCCESS : INIT_FAIL,
                success ? "init success" : "init failed", null);
    }

    public void onChannelLogined(int status, String message, HashMap<String, Object> data) {
        SdkFunction.isLogining = false;
        ChannelListenerContainer.getInstance().onResult(status == STATUS_SUCCESS ? LOGIN_SUCCESS : LOGIN_FAIL,
                message, data);
    }

    public void onChannelPay(int status, String message, HashMap<String, Object> data) {
        ChannelListenerContainer.getInstance().onResult(status == STATUS_SUCCESS ? PAY_SUCCESS : PAY_FAIL,
                message, data);
    }
}
