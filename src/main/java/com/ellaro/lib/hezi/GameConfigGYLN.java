package com.ellaro.lib.hezi;

/**
 * 游戏配置, read from assets/gyln_config.json by ChannelSDKUtil.initSDK.
 */
public class GameConfigGYLN {
    public static String appId;
    // 头条(巨量)应用id; empty turns media reporting off
    public static String tt_appId;
}
