/*
 * Fixed SDK version string that StatisManager reports as sdk_ver.
 */
package com.galravex.statistics;

public class SDKConfigure {

    private static final String SDK_VERSION_NAME = "1.4.2.1";

    public static String getSDKVersionName() {
        return SDK_VERSION_NAME;
    }
}
