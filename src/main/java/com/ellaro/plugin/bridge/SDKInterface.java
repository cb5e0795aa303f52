package com.ellaro.plugin.bridge;

import android.os.Bundle;

/**
 * Plugin -> host: the channel plugin's results. Code 1 is success.
 */
public interface SDKInterface {
    void initSuccess();

    void initFail();

    void loginResult(int code, String message, Bundle userResult);

    void logoutResult(int code, String message);

    void exitResult(int exit);

    void payResult(int code, String message, Bundle bundle);
}
