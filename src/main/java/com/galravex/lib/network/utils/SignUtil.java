/*
 * Builds authentication headers for posting log bodies to two log services. sign adds hash, size,
 * token, expiry and date headers, then computes an HMAC-SHA1 over a newline-joined string: method,
 * body MD5, content type, date, the sorted x-log-/x-acs- headers and the URL path. It writes the
 * result as a LOG-prefixed Authorization header. txCloudSign adds hash, length, optional
 * compression and token headers and delegates the Authorization value to TxCloudClsSignature. Both
 * mutate and return the caller's header map, so it must be non-null and mutable.
 */
package com.galravex.lib.network.utils;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.galravex.lib.constant.SDKConstant;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtil {

    public final static String CONTENT_MD5 = "Content-MD5";
    public final static String CONTENT_LENGTH = "Content-Length";
    public final static String AUTHORIZATION = "Authorization";
    public final static String X_CLS_TOKEN = "x-cls-token";
    public final static String X_CLS_COMPRESS_TYPE = "x-cls-compress-type";
    public final static String X_COS_APM = "x-cos-apm";

    /**
     * Returns the uppercase hex MD5 of the bytes, left-padded to 32 characters because BigInteger
     * drops leading zeros. A digest whose first byte is 0x0F yields 31 hex digits, so one '0' is
     * prepended.
     */
    public static String md5(byte[] debugInfo) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(debugInfo);
        String md5String = new BigInteger(1, md.digest()).toString(16).toUpperCase();
        StringBuilder zeros = new StringBuilder();
        int len = 32 - md5String.length();
        for (int i = 0; i < len; i++) {
            zeros.append("0");
        }
        zeros.append(md5String);
        return zeros.toString();
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDateString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.format(new Date());
    }

    public static Map<String, String> sign(String method, String urlPath, Map<String, String> headers, byte[] body) throws Exception {
        String CONTENT_TYPE = "application/x-protobuf";
        headers.put("x-log-apiversion", "0.6.0");
        int bodyLength = 0;
        String md5Value = "";
        // A null or empty body signs with an empty MD5 line and a size of 0, and no Content-MD5
        // header is set.
        if (body != null && body.length > 0) {
            bodyLength = body.length;
            md5Value = md5(body);
            headers.put(CONTENT_MD5, md5Value);
        }
        headers.put("x-log-bodyrawsize", bodyLength + "");
        String SIGNATURE_METHOD = "hmac-sha1";
        headers.put("x-log-signaturemethod", SIGNATURE_METHOD);
        headers.put("x-acs-security-token", SDKConstant.INSTANCE.getALIYUN_SECURITY_TOKEN());
        headers.put("x-sls-expiration", SDKConstant.INSTANCE.getALIYUN_EXPIRATION());
        String dateTime = getDateString();
        headers.put("Date", dateTime);
        headers.put(CONTENT_LENGTH, String.valueOf(bodyLength));
        // The Date header and the signed date are the same string, which is taken once above.
        StringBuilder sb = new StringBuilder();
        sb.append(method).append("\n")
                .append(md5Value).append("\n")
                .append(CONTENT_TYPE).append("\n")
                .append(dateTime).append("\n");
        String canonicalizedLOGHeadersBuffer = "";
        // Only headers starting with x-log- or x-acs- enter the signed string, in MapKeyComparator
        // order, each as "key:value\n". The map already holds entries at this point, so
        // sortMapByKey does not return null here.
        for (Map.Entry<String, String> entry : sortMapByKey(headers).entrySet()) {
            String key = entry.getKey();
            if (key.startsWith("x-log-") || key.startsWith("x-acs-")) {
                canonicalizedLOGHeadersBuffer = canonicalizedLOGHeadersBuffer + entry.getKey() + ":" + entry.getValue() + "\n";
            }
        }
        sb.append(canonicalizedLOGHeadersBuffer);
        sb.append(urlPath);
        String SIGNATURE = "HmacSHA1";
        Mac mac = Mac.getInstance(SIGNATURE);
        // The HMAC key is the access key secret from SDKConstant, encoded as UTF-8 bytes.
        mac.init(new SecretKeySpec(SDKConstant.INSTANCE.getALIYUN_ACCESS_KEY_SECRET().getBytes(StandardCharsets.UTF_8), SIGNATURE));
        byte[] digest = mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8));
        // DEFAULT allows line wrapping, so newlines are stripped before the value is used in the
        // header.
        String signValue = Base64.encodeToString(digest, Base64.DEFAULT);
        signValue = signValue.replace("\n", "");
        headers.put(AUTHORIZATION, "LOG " + SDKConstant.INSTANCE.getALIYUN_ACCESS_KEY_ID() + ":" + signValue);
        return headers;
    }

    public static Map<String, String> txCloudSign(String method, String urlPath, Map<String, String> headers, byte[] body) throws Exception {
        int bodyLength = 0;
        if (body != null && body.length > 0) {
            bodyLength = body.length;
            String md5Value = md5(body);
            headers.put(CONTENT_MD5, md5Value);
        }
        headers.put(CONTENT_LENGTH, String.valueOf(bodyLength));
        // The zstd compression header is left out in testing mode.
        if (!SDKConstant.INSTANCE.isTesting()) {
            headers.put(X_CLS_COMPRESS_TYPE, "zstd");
        }
        if (!SDKConstant.INSTANCE.getTENCENT_TOKEN().isEmpty()) {
            headers.put(X_CLS_TOKEN, SDKConstant.INSTANCE.getTENCENT_TOKEN());
        }
        // buildSignature receives the header map after the hash, length, compression and token
        // headers are added, so those must be set before this call.
        String authorization = TxCloudClsSignature.buildSignature(SDKConstant.INSTANCE.getTENCENT_SECRET_ID(), SDKConstant.INSTANCE.getTENCENT_SECRET_KEY(), method, urlPath, headers, 300000L);
        headers.put(AUTHORIZATION, authorization);
        return headers;
    }

    /**
     * Returns a new map ordered by MapKeyComparator. A null or empty input returns null rather
     * than an empty map, so callers that iterate the result need at least one entry.
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        TreeMap<String, String> sortMap = new TreeMap<>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }
}
