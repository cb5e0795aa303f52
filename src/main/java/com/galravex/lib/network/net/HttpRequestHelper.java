/*
 * Sends asynchronous HTTP requests through one lazily built static URLHttpClient, and builds the
 * signed parameter maps used with them. Each send method returns early on an empty URL, then calls
 * init so the shared client exists. It then builds a GET, form, JSON, protobuf or multipart
 * request and enqueues it with the caller's CallBack. The static client and header interceptor are
 * shared by all instances: addHeader and removeHeader act on the interceptor, and release tears
 * the client down so the next send rebuilds it. addParams fills common SDK and device fields,
 * strips whitespace from string values and appends a sign computed over the key-sorted pairs.
 */
package com.galravex.lib.network.net;

import android.text.TextUtils;

import com.urlhttp.CallBack;
import com.urlhttp.EventListener;
import com.urlhttp.FormBody;
import com.urlhttp.JsonBody;
import com.urlhttp.MultipartBody;
import com.urlhttp.Request;
import com.urlhttp.RequestBody;
import com.urlhttp.URLHttpClient;
import com.galravex.lib.GMSDKUtil;
import com.galravex.lib.SDKContextHolder;
import com.galravex.lib.authentication.ApmModuleInterface;
import com.galravex.lib.authentication.SDKServiceUtil;
import com.galravex.lib.bean.InitParameter;
import com.galravex.lib.constant.DeviceInfoConstant;
import com.galravex.lib.constant.SDKConstant;
import com.galravex.lib.oaid.OAIDConstants;
import com.galravex.lib.util.MD5Util;
import com.galravex.lib.util.deviceutils.GMAppVersionUtils;
import com.galravex.statistics.SDKConfigure;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 网络请求
 */
public class HttpRequestHelper {

    /**
     * Used for both the connect and the read timeout of the shared client.
     */
    private static final int TIME_OUT_SECONDS = 10;

    /**
     * Holds headers applied to every request, starting with device=android. Each init creates a
     * fresh instance, so headers added before a release are not carried over to the rebuilt
     * client.
     */
    private static HeaderInterceptor mHeaderInterceptor;

    /**
     * Guards init against rebuilding the client; release clears it so the next send builds a new
     * one.
     */
    public static boolean mIsInit;

    /**
     * Single client used by every instance; it is null until init runs and again after release.
     */
    private static URLHttpClient mHttpClient;

    public static void init() {
        // Lets every send method call init on each request without rebuilding the client.
        if (mIsInit) {
            return;
        }

        ApmModuleInterface apmModuleInterface = SDKServiceUtil.getApmService();
        // The APM event listener is optional; without an APM service the client is built with a
        // null factory.
        EventListener.Factory eventListenerFactory = apmModuleInterface != null ? apmModuleInterface.getURLHttpListener() : null;
        mHeaderInterceptor = new HeaderInterceptor();
        mHeaderInterceptor.addHeader("device", "android");
        // StatisInterceptor is registered before the header interceptor, and request logging
        // follows the SDK debug flag.
        mHttpClient = new URLHttpClient.Builder()
                .connectTimeOut(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeOut(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .eventListenerFactory(eventListenerFactory)
                .addInterceptor(new StatisInterceptor())
                .addInterceptor(mHeaderInterceptor)
                .openLog(SDKConstant.INSTANCE.isDebug())
                .build();
        // Set only after the client is fully built, so a failure in the builder leaves the flag
        // false.
        mIsInit = true;
    }

    /**
     * Before init the interceptor is still null, so the header is silently dropped; after init it
     * applies to every later request.
     */
    public static void addHeader(String key, String value) {
        if (mHeaderInterceptor != null) {
            mHeaderInterceptor.addHeader(key, value);
        }
    }

    public static void removeHeader(String key) {
        if (mHeaderInterceptor != null) {
            mHeaderInterceptor.removeHeader(key);
        }
    }

    /**
     * Parameters are passed to get(params) rather than a body. An empty url drops the request
     * without ever invoking callBack, and results arrive only through callBack.
     */
    public void sendGetRequest(final String url, final CallBack callBack,
                               Map<String, Object> params, Map<String, String> headers) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        init();
        Request request = new Request.Builder()
                .url(url)
                .addHeader(headers)
                .get(params)
                .build();
        mHttpClient.enqueue(request, callBack);
    }

    public void sendPostRequest(final String url, final CallBack callBack,
                                Map<String, Object> params, Map<String, String> headers) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        init();
        // Parameters are form-encoded by FormBody; the JSON and protobuf variants below differ
        // only in how the body is built.
        RequestBody formBody = new FormBody.Builder()
                .addParameter(params)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader(headers)
                .post(formBody)
                .build();
        mHttpClient.enqueue(request, callBack);
    }

    public void sendPostJsonRequest(final String url, final CallBack callBack,
                                    Map<String, Object> params, Map<String, String> headers) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        init();
        RequestBody jsonBody = new JsonBody.Builder()
                .addParameter(params)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader(headers)
                .post(jsonBody)
                .build();
        mHttpClient.enqueue(request, callBack);
    }

    public void sendPostProtobufRequest(final String url, final CallBack callBack,
                                        byte[] protobufByteArray, Map<String, String> headers) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        init();
        // The byte array is posted unchanged under the protobuf content type.
        RequestBody protobufBody = new RequestBody.Builder()
                .contentType("application/x-protobuf")
                .addParameter(protobufByteArray)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader(headers)
                .post(protobufBody)
                .build();
        mHttpClient.enqueue(request, callBack);
    }

    public void sendPostFileRequest(final String url, final CallBack callBack,
                                    Map<String, Object> params, Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A null or empty map sends nothing and never calls callBack.
        if (params == null || params.isEmpty()) {
            return;
        }
        init();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        Set<Map.Entry<String, Object>> entries = params.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // File values become octet-stream parts that carry the file's name; any other value is
            // passed to addFormDataPart as the raw object.
            if (value instanceof File) {
                File file = (File) value;
                builder.addFormDataPart(key, new RequestBody.Builder()
                        .contentType("application/octet-stream")
                        .addParameter(file.getName(), file)
                        .build());
            } else {
                builder.addFormDataPart(key, value);
            }
        }
        // The device header is removed from this multipart request only.
        Request request = new Request.Builder()
                .url(url)
                .addHeader(headers)
                .removeHeader("device")
                .post(builder.build())
                .build();
        mHttpClient.enqueue(request, callBack);
    }

    /**
     * Writes the common fields into the caller's map (creating one if null), but returns a
     * different, whitespace-stripped map carrying the sign. Any exception makes it return null, so
     * callers must check the result.
     */
    protected Map<String, Object> addParams(Map<String, Object> map) {
        Map<String, Object> signedMap = null;
        try {
            if (map == null) {
                map = new HashMap<>();
            }
            map.put("appid", HttpConstant.SDK_APPID);
            map.put("game_id", HttpConstant.SDK_GAME_ID);
            map.put("promote_id", HttpConstant.SDK_PROMOTE_ID);
            map.put("promote_info", HttpConstant.SDK_PROMOTE_INFO);
            map.put("promote_ks", HttpConstant.SDK_PROMOTE_KS);
            map.put("promote_gdt", HttpConstant.SDK_PROMOTE_GDT);
            map.put("ad_platform", HttpConstant.SDK_TRIPARTITE);
            map.put("oaid", OAIDConstants.OAID);
            map.put("imei", HttpConstant.IMEI);
            map.put("package_name", HttpConstant.SDK_PACK_NAME);
            map.put("channel_id", HttpConstant.SDK_CHANNEL_ID);
            map.put("is_ad_bag", HttpConstant.SDK_IS_BAG);
            map.put("device_id", DeviceInfoConstant.INSTANCE.getANDROID_ID());
            // _device_info is added only once the SDK reports itself initialised. It is JSON that
            // is URL-encoded as UTF-8, so spaces become '+' and survive the whitespace strip
            // below.
            if (GMSDKUtil.INSTANCE.getInited()) {
                Map<String, Object> deviceData = new HashMap<>();
                deviceData.put("device", DeviceInfoConstant.getDeviceInfo());
                deviceData.put("net_type", DeviceInfoConstant.INSTANCE.getNETWORK_TYPE());
                deviceData.put("sdk_ver", SDKConfigure.getSDKVersionName());
                deviceData.put("app_ver", GMAppVersionUtils.getVersionName(SDKContextHolder.getApplicationContext()));
                String mainAppId = SDKConstant.INSTANCE.getMAIN_APP_ID();
                deviceData.put("appid", mainAppId);
                InitParameter initParameter = GMSDKUtil.getInitParameter(mainAppId);
                if (initParameter != null) {
                    if (!TextUtils.isEmpty(initParameter.getChannel())) {
                        deviceData.put("channel", initParameter.getChannel());
                    }
                }
                String deviceJson = new JSONObject(deviceData).toString();
                map.put("_device_info", URLEncoder.encode(deviceJson, "UTF-8"));
            }
            // Stripping happens before signing so the sign matches the values actually sent. sign
            // is put after the sort string is built, so it is not part of its own input.
            signedMap = removeSpacesOfMapValue(map);
            String sortString = map2SortString(signedMap);
            String sha1Value = MD5Util.hmacSha1Encrypt(sortString, HttpConstant.SDK_SHA1Key);
            signedMap.put("sign", sha1Value);
        } catch (Exception e) {
            e.printStackTrace();
            signedMap = null;
        }
        return signedMap;
    }

    /**
     * Unlike addParams, this mutates and returns the same map and adds no sign. An appid is kept
     * only if it is a non-empty String; otherwise, including for non-String values, the main app
     * id replaces it.
     */
    protected Map<String, Object> addParams2(Map<String, Object> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("device", DeviceInfoConstant.getDeviceInfo());
        map.put("net_type", DeviceInfoConstant.INSTANCE.getNETWORK_TYPE());
        map.put("sdk_ver", SDKConfigure.getSDKVersionName());
        map.put("app_ver", GMAppVersionUtils.getVersionName(SDKContextHolder.getApplicationContext()));
        Object appObject = map.get("appid");
        String appid = null;
        if (appObject instanceof String) {
            appid = (String) appObject;
        }
        if (TextUtils.isEmpty(appid)) {
            appid = SDKConstant.INSTANCE.getMAIN_APP_ID();
            map.put("appid", appid);
        }
        // channel is added only when an init parameter exists for that appid and its channel is
        // non-empty.
        InitParameter initParameter = GMSDKUtil.getInitParameter(appid);
        if (initParameter != null) {
            if (!TextUtils.isEmpty(initParameter.getChannel())) {
                map.put("channel", initParameter.getChannel());
            }
        }
        return map;
    }

    /**
     * Returns the given map unchanged, including null.
     */
    protected Map<String, Object> addParams3(Map<String, Object> map) {
        return map;
    }

    /**
     * Copies into a new map, removing every regex whitespace character inside String values, so "a
     * b\tc" becomes "abc"; other values are copied as they are. addParams always passes a non-null
     * map.
     */
    private Map<String, Object> removeSpacesOfMapValue(Map<String, Object> map) {
        Map<String, Object> strippedMap = new HashMap<>();
        for (String key : map.keySet()) {
            Object value = map.get(key);
            if (value instanceof String) {
                strippedMap.put(key, ((String) value).replaceAll("\\s", ""));
            } else {
                strippedMap.put(key, value);
            }
        }
        return strippedMap;
    }

    /**
     * Sorts keys in natural order through TreeMap, then reshapes its toString: {b=2, a=1} gives
     * "{a=1, b=2}" and then "a=1&b=2". A null or empty map gives null.
     */
    private String map2SortString(Map<String, Object> map) {
        String sortStr = null;
        if (map != null && !map.isEmpty()) {
            TreeMap<String, Object> sortedMap = new TreeMap<>(map);
            sortStr = sortedMap.toString();
            sortStr = sortStr.replace(", ", "&").replace("{", "").replace("}", "");
        }
        return sortStr;
    }

    /**
     * Clears the flag even when there was no client; the old header interceptor is replaced by the
     * next init.
     */
    public static void release() {
        if (mHttpClient != null) {
            mHttpClient.release();
            mHttpClient = null;
        }
        mIsInit = false;
    }
}
