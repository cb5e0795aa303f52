/*
 * Holds one header map shared by every request that passes through; addHeader and removeHeader
 * lock it, and each intercepted request gets a snapshot.
 */
package com.galravex.lib.network.net;

import com.urlhttp.Interceptor;
import com.urlhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 给经过的每个请求加上公共请求头
 */
public class HeaderInterceptor implements Interceptor {

    private final Map<String, String> mHeaders = new HashMap<>();

    public synchronized void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }

    public synchronized void removeHeader(String key) {
        mHeaders.remove(key);
    }

    @Override
    public Request intercept(Request request, boolean logOpen) {
        Map<String, String> headers;
        synchronized (this) {
            // Copying under the lock means a later addHeader or removeHeader cannot change a
            // request being built.
            headers = new HashMap<>(mHeaders);
        }
        return request.newBuilder().addHeader(headers).build();
    }
}
