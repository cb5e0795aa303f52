/*
 * Signs a request in two HMAC-SHA1 rounds: the validity window is signed with the secret key, and
 * that hex result then signs the window plus a SHA-1 of the canonical request (lowercased method,
 * path, sorted query and header pairs). MD5Util supplies the HMAC and hex helpers, and nothing is
 * cached between calls.
 */
package com.galravex.lib.network.utils;

import com.galravex.lib.util.MD5Util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 腾讯云日志服务 (CLS) 的请求签名
 */
public class TxCloudClsSignature {

    public static String buildSignature(String secretId, String secretKey, String method, String urlPath,
                                        Map<String, String> headers, long expireMillis) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Window in whole seconds: now 1000 and expireMillis 90500 give "1000;1090", since the
        // division truncates.
        String keyTime = now + ";" + (now + expireMillis / 1000);
        String signKey = MD5Util.hmacSha1Encrypt(keyTime, secretKey);

        int index = urlPath.indexOf('?');
        String path = index >= 0 ? urlPath.substring(0, index) : urlPath;
        Map<String, String> params = new TreeMap<>();
        if (index >= 0) {
            // Query pairs are split on "&"; empty pieces are skipped, a piece without "=" gets
            // value "", and a repeated key keeps its last value.
            for (String pair : urlPath.substring(index + 1).split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    params.put(eq >= 0 ? pair.substring(0, eq) : pair, eq >= 0 ? pair.substring(eq + 1) : "");
                }
            }
        }
        String[] paramParts = encodeSorted(params);
        String[] headerParts = encodeSorted(headers);

        // Locale.ROOT keeps a Turkish-locale device from lowercasing "I" to a dotless i; for
        // "/t?b=2&A=1" with no headers this gives "get\n/t\na=1&b=2\n\n".
        String httpString = method.toLowerCase(Locale.ROOT) + "\n" + path + "\n" + paramParts[1] + "\n" + headerParts[1] + "\n";
        String sha1 = MD5Util.toHex(MessageDigest.getInstance("SHA-1").digest(httpString.getBytes(StandardCharsets.UTF_8)));
        String stringToSign = "sha1\n" + keyTime + "\n" + sha1 + "\n";
        String signature = MD5Util.hmacSha1Encrypt(stringToSign, signKey);
        // Sign time and key time are the same window, and the two lists carry only keys, such as
        // "a;b".
        return "q-sign-algorithm=sha1&q-ak=" + secretId + "&q-sign-time=" + keyTime + "&q-key-time=" + keyTime
                + "&q-header-list=" + headerParts[0] + "&q-url-param-list=" + paramParts[0] + "&q-signature=" + signature;
    }

    /**
     * {key list joined by ";", "key=value" pairs joined by "&"}, keys lowercased and URL-encoded, sorted.
     */
    private static String[] encodeSorted(Map<String, String> map) throws Exception {
        TreeMap<String, String> sorted = new TreeMap<>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                sorted.put(encode(entry.getKey()).toLowerCase(Locale.ROOT), encode(entry.getValue()));
            }
        }
        StringBuilder keys = new StringBuilder();
        StringBuilder pairs = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (keys.length() > 0) {
                keys.append(';');
                pairs.append('&');
            }
            keys.append(entry.getKey());
            pairs.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return new String[]{keys.toString(), pairs.toString()};
    }

    // RFC 3986: a space is %20, "~" stays
    private static String encode(String value) throws Exception {
        // Example: "a b*~" encodes to "a+b*%7E", then becomes "a%20b%2A~".
        return URLEncoder.encode(value == null ? "" : value, "UTF-8")
                .replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
