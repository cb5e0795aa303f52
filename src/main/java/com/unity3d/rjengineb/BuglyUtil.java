package com.unity3d.rjengineb;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Crash reporting through Tencent Bugly.
 */
public class BuglyUtil {
    static final String APP_ID = "mubao_bugly_app_id";

    /**
     * Bugly's server address. Unset on a device, where Bugly uses its own; every run here sets it
     * to this machine.
     */
    static final String SERVER_URL_PROPERTY = "bugly.server.url";

    public static void initBugly(Activity activity) {
        String serverUrl = System.getProperty(SERVER_URL_PROPERTY);
        if (serverUrl != null) {
            CrashReport.setServerUrl(serverUrl);
        }
        CrashReport.initCrashReport(activity.getApplicationContext(), APP_ID, false);
    }

    public static void setUserID(String userId) {
        CrashReport.setUserId(userId);
    }
}
