package com.galravex.lib;

import android.content.Context;

import com.galravex.lib.bean.InitParameter;
import com.galravex.lib.constant.SDKConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 初始化入口
 */
public class GMSDKUtil {

    public static final GMSDKUtil INSTANCE = new GMSDKUtil();

    private static final Map<String, InitParameter> sInitParameters = new HashMap<>();

    private volatile boolean mInited;

    private GMSDKUtil() {
    }

    public boolean getInited() {
        return mInited;
    }

    /**
     * The parameter registered for the app id, or null.
     */
    public static synchronized InitParameter getInitParameter(String appid) {
        return sInitParameters.get(appid);
    }

    /**
     * Keeps the application context, registers the parameter and makes its app id the main one.
     */
    public static synchronized void init(Context context, InitParameter initParameter) {
        SDKContextHolder.setApplicationContext(context.getApplicationContext());
        sInitParameters.put(initParameter.getAppId(), initParameter);
        SDKConstant.INSTANCE.setMAIN_APP_ID(initParameter.getAppId());
        INSTANCE.mInited = true;
    }
}
