// Stand-in for the com.urlhttp client library (not served by any registry): one HTTP request.
package com.urlhttp;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class Request {

    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final Set<String> removedHeaders;
    private final RequestBody body;

    private Request(Builder builder) {
        String query = FormBody.encode(builder.query);
        url = query.isEmpty() ? builder.url : builder.url + (builder.url.contains("?") ? "&" : "?") + query;
        method = builder.method;
        headers = builder.headers;
        removedHeaders = builder.removedHeaders;
        body = builder.body;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public RequestBody body() {
        return body;
    }

    /**
     * A builder holding this request, for interceptors; headers removed here stay removed.
     */
    public Builder newBuilder() {
        Builder builder = new Builder().url(url);
        builder.method = method;
        builder.body = body;
        builder.removedHeaders.addAll(removedHeaders);
        return builder.addHeader(headers);
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        private Map<String, Object> query;
        private RequestBody body;
        private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        private final Set<String> removedHeaders = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addHeader(Map<String, String> headers) {
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (!removedHeaders.contains(entry.getKey())) {
                        this.headers.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            return this;
        }

        public Builder removeHeader(String name) {
            headers.remove(name);
            removedHeaders.add(name);
            return this;
        }

        /**
         * The parameters go to the url's query, URL-encoded.
         */
        public Builder get(Map<String, Object> params) {
            method = "GET";
            query = params;
            return this;
        }

        public Builder post(RequestBody body) {
            method = "POST";
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
