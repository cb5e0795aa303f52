/*
 * Checks both signing schemes in SignUtil by building the expected string-to-sign and signature
 * independently with JDK MessageDigest and Mac, then comparing them with the headers SignUtil
 * writes. Credentials and the testing flag are global settings on SDKConstant.INSTANCE, so each
 * test sets the ones it needs and tearDown resets them. A third test checks that SignUtil.md5
 * keeps a leading zero digit.
 */
package com.galravex.lib.network.utils;

import static org.junit.Assert.*;

import com.galravex.lib.constant.SDKConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {

    @After
    public void tearDown() {
        // Resets global credentials and the testing flag so that no test's settings reach the next
        // one.
        SDKConstant.INSTANCE.setTesting(false);
        SDKConstant.INSTANCE.setAliyunCredentials("", "", "", "");
        SDKConstant.INSTANCE.setTencentCredentials("", "", "");
    }

    private static byte[] hmac(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
        return mac.doFinal(data.getBytes("UTF-8"));
    }

    /**
     * BigInteger drops leading zero bytes, so the format pads the hex back to len digits: 32 for
     * an MD5 digest and 40 for a SHA-1 result.
     */
    private static String hex(byte[] b, int len) {
        return String.format("%0" + len + "x", new BigInteger(1, b));
    }

    private static String md5(byte[] b) throws Exception {
        return hex(MessageDigest.getInstance("MD5").digest(b), 32).toUpperCase();
    }

    @Test
    public void signSignsLogHeadersAndPathAndSetsMd5OnlyWithBody() throws Exception {
        SDKConstant.INSTANCE.setAliyunCredentials("kid", "ksecret", "tok", "2099");
        Map<String, String> h = new HashMap<>();
        h.put("x-log-topic", "t");
        h.put("Host", "h");
        byte[] body = "hello".getBytes("UTF-8");
        // sign writes its output headers (Content-MD5, Date, the x-log and x-acs headers,
        // Authorization) into the map it is given.
        SignUtil.sign("POST", "/logstores/s/shards/lb", h, body);
        String md5 = md5(body);
        assertEquals(md5, h.get("Content-MD5"));
        // The expected string is: method, body MD5, content type, Date, then the x-acs and x-log
        // headers as sorted "name:value" lines, then the path. Host is not part of it, while
        // x-log-bodyrawsize holds the body length of 5.
        String toSign = "POST\n" + md5 + "\napplication/x-protobuf\n" + h.get("Date") + "\n"
                + "x-acs-security-token:tok\nx-log-apiversion:0.6.0\nx-log-bodyrawsize:5\n"
                + "x-log-signaturemethod:hmac-sha1\nx-log-topic:t\n/logstores/s/shards/lb";
        // The Authorization header is "LOG", the key id and the Base64 HMAC-SHA1 of that string
        // under the secret.
        assertEquals("LOG kid:" + Base64.getEncoder().encodeToString(hmac("ksecret", toSign)), h.get("Authorization"));

        Map<String, String> empty = new HashMap<>();
        // An empty body adds no Content-MD5, and its raw size is written as "0".
        SignUtil.sign("GET", "/x", empty, new byte[0]);
        assertFalse(empty.containsKey("Content-MD5"));
        assertEquals("0", empty.get("x-log-bodyrawsize"));
    }

    @Test
    public void txCloudSignHeadersAndSignature() throws Exception {
        // In testing mode with an empty token, neither the compression header nor the token header
        // is added.
        SDKConstant.INSTANCE.setTesting(true);
        SDKConstant.INSTANCE.setTencentCredentials("sid", "skey", "");
        Map<String, String> h = new HashMap<>();
        SignUtil.txCloudSign("POST", "/structuredlog", h, null);
        assertFalse(h.containsKey(SignUtil.X_CLS_COMPRESS_TYPE));
        assertFalse(h.containsKey(SignUtil.X_CLS_TOKEN));

        SDKConstant.INSTANCE.setTesting(false);
        SDKConstant.INSTANCE.setTencentCredentials("sid", "skey", "tk");
        h = new HashMap<>();
        h.put("Host", "cls.local");
        h.put("X-Note", "a b");
        byte[] body = {1, 2, 3};
        // The query holds "B" in upper case so the test can check that parameter names are
        // lowercased and sorted.
        SignUtil.txCloudSign("POST", "/structuredlog?topic_id=T1&B=1", h, body);
        assertEquals("zstd", h.get(SignUtil.X_CLS_COMPRESS_TYPE));
        assertEquals("tk", h.get(SignUtil.X_CLS_TOKEN));

        String auth = h.get("Authorization");
        // q-sign-time has the form "start;end" in seconds, and the window between them is 300
        // seconds.
        String keyTime = auth.split("q-sign-time=")[1].split("&")[0];
        String[] times = keyTime.split(";");
        assertEquals(300, Long.parseLong(times[1]) - Long.parseLong(times[0]));
        // The header names are lowercased and sorted, including the content-length and content-md5
        // that txCloudSign adds.
        String headerList = "content-length;content-md5;host;x-cls-compress-type;x-cls-token;x-note";
        // The canonical request is: lowercase method, the path without its query, the sorted
        // lowercase parameters, then the headers with their values URL-encoded, so "a b" becomes
        // "a%20b"; each part ends with a newline.
        String httpString = "post\n/structuredlog\nb=1&topic_id=T1\ncontent-length=3&content-md5=" + md5(body)
                + "&host=cls.local&x-cls-compress-type=zstd&x-cls-token=tk&x-note=a%20b\n";
        String stringToSign = "sha1\n" + keyTime + "\n"
                + hex(MessageDigest.getInstance("SHA-1").digest(httpString.getBytes("UTF-8")), 40) + "\n";
        // The signing key is itself the hex HMAC-SHA1 of keyTime under the secret; that hex string
        // is then used to HMAC the string-to-sign.
        String signature = hex(hmac(hex(hmac("skey", keyTime), 40), stringToSign), 40);
        assertEquals("q-sign-algorithm=sha1&q-ak=sid&q-sign-time=" + keyTime + "&q-key-time=" + keyTime
                + "&q-header-list=" + headerList + "&q-url-param-list=b;topic_id&q-signature=" + signature, auth);
    }

    @Test
    public void md5PadsLeadingZeroNibble() throws Exception {
        // Tries "0", "1", "2" and so on until a digest's first byte has a zero high nibble, then
        // checks that SignUtil.md5 keeps the leading "0" and returns all 32 digits.
        for (int i = 0; ; i++) {
            byte[] in = String.valueOf(i).getBytes("UTF-8");
            if ((MessageDigest.getInstance("MD5").digest(in)[0] & 0xf0) == 0) {
                String m = SignUtil.md5(in);
                assertEquals(32, m.length());
                assertEquals(md5(in), m);
                assertTrue(m.startsWith("0"));
                return;
            }
        }
    }
}
