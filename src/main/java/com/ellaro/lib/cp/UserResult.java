/*
 * Mutable holder for one login outcome, the type OnLoginListener.onFinish receives. Every field
 * keeps Java's default (0 or null) until its setter runs, so a reader cannot tell a field that was
 * never set from one set to null. Only resultCode, resultMsg, userId and auth have getters; the
 * other fields can be written here but not read back through this class.
 */
package com.ellaro.lib.cp;

/**
 * 登录结果, filled from the plugin's login bundle.
 */
public class UserResult {
    private int resultCode;
    private String resultMsg;
    private String userId;
    private String token;
    private String auth;
    private String timeStamp;
    private int ageStatus;
    private String birthday;
    private String extra_param;
    private String loginUrl;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setAgeStatus(int ageStatus) {
        this.ageStatus = ageStatus;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setExtra_param(String extra_param) {
        this.extra_param = extra_param;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }
}
