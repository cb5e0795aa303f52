/*
 * Sends each kind of request HttpRequestHelper offers to a LocalHttpServer and checks the method,
 * URI, content type, body and headers that arrive. It also checks the static shared headers, which
 * outlive a single request until release(), and the calls that send nothing. addParams and
 * addParams2 are tested as well: the first returns a signed copy of a parameter map and the second
 * fills in the app id and channel. setUp initialises GMSDKUtil with app id "main1" and channel
 * "chanA", which the later asserts expect.
 */
package com.galravex.lib.network.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galravex.lib.GMSDKUtil;
import com.galravex.lib.bean.InitParameter;
import com.urlhttp.CallBack;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.*;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestHelperTest {
    /**
     * A new server is started for each test and stopped in tearDown, so take() sees only that
     * test's requests.
     */
    private LocalHttpServer server;
    private final HttpRequestHelper helper = new HttpRequestHelper();

    @Before
    public void setUp() throws Exception {
        server = new LocalHttpServer();
        GMSDKUtil.init(RuntimeEnvironment.getApplication(), new InitParameter("main1", "chanA"));
        // Shared headers are static, so they are cleared both before and after each test to keep
        // one test's headers out of the next.
        HttpRequestHelper.release();
    }

    @After
    public void tearDown() {
        HttpRequestHelper.release();
        server.stop();
    }

    /**
     * LinkedHashMap keeps insertion order, which fixes the order of the encoded pairs (for example
     * "a=1+2&b=") and allows null values.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void eachSendArrivesWithMethodTypeBodyAndHeaders() throws Exception {
        final String[] answer = new String[1];
        helper.sendGetRequest(server.url("/get"), new CallBack() {
            public void onSuccess(String body) { answer[0] = body; }
            public void onFailure(int code, String message) { answer[0] = "fail " + code; }
        }, map("a", "1 2", "b", null), Collections.singletonMap("X-Id", "7"));
        LocalHttpServer.Received r = server.take(5000);
        assertEquals("GET", r.method);
        // A space is sent as '+', and the null value of b is sent as an empty value.
        assertEquals("/get?a=1+2&b=", r.uri);
        assertEquals("android", r.headers.get("device"));
        assertEquals("7", r.headers.get("X-Id"));
        // The success callback arrives through the main looper, so the looper is idled every 20 ms
        // until the answer is set or 5 seconds pass.
        for (long end = System.currentTimeMillis() + 5000; answer[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(server.answer, answer[0]);

        helper.sendPostRequest(server.url("/form"), null, map("k", "v&w", "n", 3), null);
        r = server.take(5000);
        assertEquals("POST", r.method);
        assertEquals("application/x-www-form-urlencoded", r.headers.get("Content-Type"));
        // '&' inside a value is escaped as %26, and the integer 3 is sent as the text "3".
        assertEquals("k=v%26w&n=3", r.text());
        assertEquals("android", r.headers.get("device"));

        helper.sendPostJsonRequest(server.url("/json"), null, map("k", "v", "n", 3), null);
        r = server.take(5000);
        assertEquals("application/json", r.headers.get("Content-Type"));
        JSONObject json = new JSONObject(r.text());
        assertEquals("v", json.getString("k"));
        assertEquals(3, json.getInt("n"));
        assertEquals("android", r.headers.get("device"));

        // The bytes include 0xff so the check shows the body is passed on byte for byte.
        byte[] proto = {0, 1, 2, (byte) 0xff};
        helper.sendPostProtobufRequest(server.url("/pb"), null, proto, null);
        r = server.take(5000);
        assertEquals("application/x-protobuf", r.headers.get("Content-Type"));
        assertArrayEquals(proto, r.body);
        assertEquals("android", r.headers.get("device"));

        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "file-content".getBytes());
        helper.sendPostFileRequest(server.url("/file"), null, map("upload", file, "role", "r1"), null);
        r = server.take(5000);
        assertTrue(r.headers.get("Content-Type").startsWith("multipart/form-data; boundary="));
        // The multipart request is the only one here that arrives without the "device" header.
        assertNull(r.headers.get("device"));
        String text = r.text();
        assertTrue(text.contains("name=\"upload\"; filename=\"" + file.getName() + "\""));
        assertTrue(text.contains("Content-Type: application/octet-stream\r\n\r\nfile-content\r\n"));
        assertTrue(text.contains("name=\"role\"\r\n\r\nr1\r\n"));
    }

    @Test
    public void sharedHeaderReachesLaterRequestsUntilRelease() throws Exception {
        // This first request is taken so that the next take() returns the request sent after
        // addHeader.
        helper.sendGetRequest(server.url("/1"), null, null, null);
        server.take(5000);
        HttpRequestHelper.addHeader("token", "t1");
        helper.sendPostJsonRequest(server.url("/2"), null, null, null);
        assertEquals("t1", server.take(5000).headers.get("token"));
        HttpRequestHelper.release();
        helper.sendGetRequest(server.url("/3"), null, null, null);
        LocalHttpServer.Received r = server.take(5000);
        assertNull(r.headers.get("token"));
        // release() drops the added token, but the default "device" header is still sent.
        assertEquals("android", r.headers.get("device"));
    }

    @Test
    public void emptyUrlAndFilePostWithoutParamsSendNothing() throws Exception {
        // An empty or null URL, and a file post with empty or null params, all send nothing;
        // take(500) returning null shows no request arrived within half a second.
        helper.sendGetRequest("", null, null, null);
        helper.sendPostJsonRequest(null, null, null, null);
        helper.sendPostFileRequest(server.url("/file"), null, new HashMap<>(), null);
        helper.sendPostFileRequest(server.url("/file"), null, null, null);
        assertNull(server.take(500));
    }

    @Test
    public void addParamsSignsStrippedSortedCopy() throws Exception {
        // The static key is set to a known value so that the test can recompute the HMAC.
        HttpConstant.SDK_SHA1Key = "secret";
        Map<String, Object> mine = map("role", "a b");
        Map<String, Object> signed = helper.addParams(mine);
        // Spaces are removed from values in the copy, so "a b" becomes "ab".
        assertEquals("ab", signed.get("role"));
        assertTrue(((String) signed.get("_device_info")).contains("chanA"));
        StringBuilder sb = new StringBuilder();
        // The expected sign is recomputed as HMAC-SHA1 over key=value pairs sorted by key, joined
        // with '&' and leaving out sign itself, then written as 40 hex digits with leading zeros.
        for (Map.Entry<String, Object> e : new TreeMap<>(signed).entrySet()) {
            if (!e.getKey().equals("sign")) sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("secret".getBytes(), "HmacSHA1"));
        assertEquals(String.format("%040x", new BigInteger(1, mac.doFinal(sb.toString().getBytes("UTF-8")))), signed.get("sign"));
        // The caller's map keeps its spaces and gains no sign, which shows addParams works on a
        // copy.
        assertEquals("a b", mine.get("role"));
        assertFalse(mine.containsKey("sign"));

        // The key is reset so that later tests do not sign with "secret"; a null map gives a null
        // result.
        HttpConstant.SDK_SHA1Key = "";
        assertNull(helper.addParams(null));
    }

    @Test
    public void addParams2KeepsGivenAppidElseMainAppAndChannel() {
        // An appid that is already given is kept, and no channel is added to the map.
        Map<String, Object> given = helper.addParams2(map("appid", "other"));
        assertEquals("other", given.get("appid"));
        assertFalse(given.containsKey("channel"));
        // With a null map, the app id and channel given to GMSDKUtil.init in setUp are filled in,
        // along with sdk_ver.
        Map<String, Object> main = helper.addParams2(null);
        assertEquals("main1", main.get("appid"));
        assertEquals("chanA", main.get("channel"));
        assertEquals("1.4.2.1", main.get("sdk_ver"));
    }
}
