/*
 * Signature helpers: hmacSha1Encrypt builds a fresh Mac on each call, so calls share no state, and
 * returns its digest through toHex.
 */
package com.galravex.lib.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MD5Util {

    /**
     * Lowercase hex of HMAC-SHA1 over the UTF-8 text; an empty key throws.
     */
    public static String hmacSha1Encrypt(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking turns a byte of -1 into 255, printed as "ff"; %02x pads 10 to "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
