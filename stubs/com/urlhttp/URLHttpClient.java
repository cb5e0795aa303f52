// Stand-in for the com.urlhttp client library (not served by any registry): real HTTP over HttpURLConnection.
package com.urlhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class URLHttpClient {

    private static final String TAG = "URLHttpClient";

    private final int connectTimeOut;
    private final int readTimeOut;
    private final EventListener.Factory eventListenerFactory;
    private final List<Interceptor> interceptors;
    private final boolean openLog;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, TAG);
        thread.setDaemon(true);
        return thread;
    });

    private URLHttpClient(Builder builder) {
        connectTimeOut = builder.connectTimeOut;
        readTimeOut = builder.readTimeOut;
        eventListenerFactory = builder.eventListenerFactory;
        interceptors = new ArrayList<>(builder.interceptors);
        openLog = builder.openLog;
    }

    /**
     * Sends on a background thread and answers on the main thread; status 400 and above is a failure.
     */
    public void enqueue(final Request request, final CallBack callBack) {
        executor.execute(() -> {
            Request r = request;
            for (Interceptor interceptor : interceptors) {
                r = interceptor.intercept(r, openLog);
            }
            EventListener listener = eventListenerFactory != null ? eventListenerFactory.create(r) : null;
            if (listener != null) {
                listener.callStart(r);
            }
            int code = -1;
            String text;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(r.url()).openConnection();
                conn.setConnectTimeout(connectTimeOut);
                conn.setReadTimeout(readTimeOut);
                conn.setRequestMethod(r.method());
                for (Map.Entry<String, String> entry : r.headers().entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
                if (r.body() != null) {
                    byte[] bytes = r.body().bytes();
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", r.body().contentType());
                    conn.setFixedLengthStreamingMode(bytes.length);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(bytes);
                    }
                }
                code = conn.getResponseCode();
                text = read(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
                conn.disconnect();
            } catch (IOException e) {
                text = e.toString();
            }
            if (listener != null) {
                listener.callEnd(r);
            }
            if (openLog) {
                Log.d(TAG, r.method() + " " + r.url() + " -> " + code + " " + text);
            }
            final int status = code;
            final String answer = text;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callBack == null) {
                    return;
                }
                if (status == -1 || status >= 400) {
                    callBack.onFailure(status, answer);
                } else {
                    callBack.onSuccess(answer);
                }
            });
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Takes no new requests; those already sent still answer.
     */
    public void release() {
        executor.shutdown();
    }

    public static class Builder {
        private int connectTimeOut = 10000;
        private int readTimeOut = 10000;
        private EventListener.Factory eventListenerFactory;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private boolean openLog;

        public Builder connectTimeOut(long time, TimeUnit unit) {
            connectTimeOut = (int) unit.toMillis(time);
            return this;
        }

        public Builder readTimeOut(long time, TimeUnit unit) {
            readTimeOut = (int) unit.toMillis(time);
            return this;
        }

        public Builder eventListenerFactory(EventListener.Factory factory) {
            eventListenerFactory = factory;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder openLog(boolean openLog) {
            this.openLog = openLog;
            return this;
        }

        public URLHttpClient build() {
            return new URLHttpClient(this);
        }
    }
}
