/*
 * Exit callback with a success hook and a failure hook carrying a reason.
 */
package com.ellaro.lib.listener;

/**
 * 退出回调
 */
public interface OnExitListener {
    void onSuccess();

    void onFail(String reason);
}
