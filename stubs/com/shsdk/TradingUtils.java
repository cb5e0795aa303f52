package com.shsdk;

import android.util.Log;

import com.hy.trading.TradingSDKManager;

// Stand-in for the aggregator SDK: readies the account-trading module.
public class TradingUtils {
    public static void initTrading() {
        Log.d("TradingUtils", "initTrading: " + TradingSDKManager.INSTANCE);
    }
}
