// Stand-in for the com.urlhttp client library (not served by any registry): an url-encoded form body.
package com.urlhttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class FormBody extends RequestBody {

    private FormBody(byte[] content) {
        super("application/x-www-form-urlencoded", content, null, null);
    }

    /**
     * "k1=v1&k2=v2" with keys and values URL-encoded; a null value is sent empty.
     */
    static String encode(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                Object value = entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public static class Builder {
        private Map<String, Object> params;

        public Builder addParameter(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public FormBody build() {
            return new FormBody(encode(params).getBytes(StandardCharsets.UTF_8));
        }
    }
}
