/*
 * Login callback; one method receives the whole outcome as a UserResult.
 */
package com.ellaro.lib.listener;

import com.ellaro.lib.cp.UserResult;

/**
 * 登录回调
 */
public interface OnLoginListener {
    void onFinish(UserResult result);
}
