/*
 * Logout callback; the outcome arrives as a LogoutResult holding code and message.
 */
package com.ellaro.lib.listener;

import com.ellaro.lib.cp.LogoutResult;

/**
 * 登出回调
 */
public interface OnLogoutListener {
    void onLogoutResult(LogoutResult logoutResult);
}
