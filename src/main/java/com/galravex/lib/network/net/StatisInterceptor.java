/*
 * Observes without altering: with logOpen true it logs method and URL at debug level, and it
 * always returns the very request it received.
 */
package com.galravex.lib.network.net;

import android.util.Log;

import com.urlhttp.Interceptor;
import com.urlhttp.Request;

/**
 * 日志打开时记录每个请求的方法与地址
 */
public class StatisInterceptor implements Interceptor {

    private static final String TAG = "StatisInterceptor";

    @Override
    public Request intercept(Request request, boolean logOpen) {
        if (logOpen) {
            Log.d(TAG, request.method() + " " + request.url());
        }
        return request;
    }
}
