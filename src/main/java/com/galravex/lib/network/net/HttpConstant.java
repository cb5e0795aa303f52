/*
 * Process-wide mutable request parameters, read and written directly as static fields; all start
 * as "" except SDK_IS_BAG at "0" and STATIS_URL, the address StatisManager.setOnEvent posts to.
 */
package com.galravex.lib.network.net;

/**
 * 请求的公共参数与服务器地址
 */
public class HttpConstant {

    public static String SDK_APPID = "";
    public static String SDK_GAME_ID = "";
    public static String SDK_PROMOTE_ID = "";
    public static String SDK_PROMOTE_INFO = "";
    public static String SDK_PROMOTE_KS = "";
    public static String SDK_PROMOTE_GDT = "";
    public static String SDK_TRIPARTITE = "";
    public static String IMEI = "";
    public static String SDK_PACK_NAME = "";
    public static String SDK_CHANNEL_ID = "";
    public static String SDK_IS_BAG = "0";
    // addParams 的签名密钥
    public static String SDK_SHA1Key = "";

    // 统计服务器地址，占位；运行与测试时改为本机 127.0.0.1 上的服务
    public static String STATIS_URL = "http://statis.invalid/event";
}
