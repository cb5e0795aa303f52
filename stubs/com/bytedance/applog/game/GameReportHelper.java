package com.bytedance.applog.game;

import android.util.Log;

/**
 * Stand-in for ByteDance's attribution SDK game events: each call is written to the log under tag
 * "AppLog" as "method: arguments".
 */
public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        Log.d("AppLog", "onEventRegister: " + method + ", " + isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.d("AppLog", "onEventPurchase: " + contentType + ", " + contentName + ", " + contentId + ", "
                + contentNumber + ", " + paymentChannel + ", " + currency + ", " + isSuccess + ", " + currencyAmount);
    }
}
