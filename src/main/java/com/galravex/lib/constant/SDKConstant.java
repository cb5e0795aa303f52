/*
 * Single shared instance of runtime switches and cloud-log credentials; nothing here reads a file
 * or the network, so every value is whatever a caller last set. MAIN_APP_ID is written by
 * GMSDKUtil.init, and each cloud provider's credentials are replaced together by one setter call.
 */
package com.galravex.lib.constant;

/**
 * SDK 的开关与密钥，调用方设置
 */
public class SDKConstant {

    public static final SDKConstant INSTANCE = new SDKConstant();

    private boolean debug;
    private boolean testing;
    /**
     * Strings start as "" rather than null, so getters return non-null until a setter is passed
     * null.
     */
    private String MAIN_APP_ID = "";
    private String ALIYUN_ACCESS_KEY_ID = "";
    private String ALIYUN_ACCESS_KEY_SECRET = "";
    private String ALIYUN_SECURITY_TOKEN = "";
    private String ALIYUN_EXPIRATION = "";
    private String TENCENT_SECRET_ID = "";
    private String TENCENT_SECRET_KEY = "";
    private String TENCENT_TOKEN = "";

    private SDKConstant() {
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isTesting() {
        return testing;
    }

    public void setTesting(boolean testing) {
        this.testing = testing;
    }

    public String getMAIN_APP_ID() {
        return MAIN_APP_ID;
    }

    /**
     * GMSDKUtil.init calls this on each registration, so the last app id registered becomes the
     * main one.
     */
    public void setMAIN_APP_ID(String mainAppId) {
        MAIN_APP_ID = mainAppId;
    }

    public String getALIYUN_ACCESS_KEY_ID() {
        return ALIYUN_ACCESS_KEY_ID;
    }

    public String getALIYUN_ACCESS_KEY_SECRET() {
        return ALIYUN_ACCESS_KEY_SECRET;
    }

    public String getALIYUN_SECURITY_TOKEN() {
        return ALIYUN_SECURITY_TOKEN;
    }

    public String getALIYUN_EXPIRATION() {
        return ALIYUN_EXPIRATION;
    }

    /**
     * 阿里云日志服务的临时凭证
     */
    public void setAliyunCredentials(String keyId, String keySecret, String securityToken, String expiration) {
        // Stored as given with no checks; expiration stays the caller's string and is not parsed
        // here.
        ALIYUN_ACCESS_KEY_ID = keyId;
        ALIYUN_ACCESS_KEY_SECRET = keySecret;
        ALIYUN_SECURITY_TOKEN = securityToken;
        ALIYUN_EXPIRATION = expiration;
    }

    public String getTENCENT_SECRET_ID() {
        return TENCENT_SECRET_ID;
    }

    public String getTENCENT_SECRET_KEY() {
        return TENCENT_SECRET_KEY;
    }

    public String getTENCENT_TOKEN() {
        return TENCENT_TOKEN;
    }

    /**
     * 腾讯云日志服务的凭证，token 可为空
     */
    public void setTencentCredentials(String secretId, String secretKey, String token) {
        TENCENT_SECRET_ID = secretId;
        TENCENT_SECRET_KEY = secretKey;
        // A null token is stored as null, replacing the "" default.
        TENCENT_TOKEN = token;
    }
}
