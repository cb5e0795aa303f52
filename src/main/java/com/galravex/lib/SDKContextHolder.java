/*
 * Its package-private setter lets only com.galravex.lib classes assign it, and readers get null
 * until GMSDKUtil.init runs.
 */
package com.galravex.lib;

import android.content.Context;

/**
 * 保存 SDK 的 Application Context，由 GMSDKUtil.init 设置
 */
public class SDKContextHolder {

    private static Context sApplicationContext;

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    static void setApplicationContext(Context context) {
        sApplicationContext = context;
    }
}
