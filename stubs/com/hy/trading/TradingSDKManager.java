package com.hy.trading;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

// Stand-in for the account-trading module; its pages are not part of this project.
public enum TradingSDKManager {
    INSTANCE;

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d("TradingSDKManager", "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }
}
