/*
 * Payment callback: a Bundle on success, a numeric code and message on failure.
 */
package com.ellaro.lib.listener;

import android.os.Bundle;

/**
 * 支付回调
 */
public interface PayCallback {
    void onSuccess(Bundle bundle);

    void onFailure(int code, String message);
}
