/*
 * Immutable code-and-message result that OnLogoutListener receives; both fields are fixed at
 * construction.
 */
package com.ellaro.lib.cp;

/**
 * 登出结果, code 1 is success.
 */
public class LogoutResult {
    private final int code;
    private final String message;

    public LogoutResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }
}
