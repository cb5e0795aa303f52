/*
 * Routes ad-attribution calls to one media implementation held by a lazily created singleton. An
 * implementation is created only when the tt_appId config value is non-empty. Without one, each
 * method just logs and init returns "0". Call init or activateApp first, since only they create
 * the implementation the other methods forward to.
 */
package com.ellaro.lib.medial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ellaro.lib.hezi.GameConfigGYLN;

/**
 * 媒体渠道，适合单例
 */
public class MediaAdHelper {

    private MediaAdInterface mMediaAdInterface;

    private MediaAdHelper() {
    }

    public static MediaAdHelper getInstance() {
        return MediaAdHelper.InnerHolder.sInstance;
    }

    /**
     * The holder class is initialized on the first getInstance call, so creation is lazy and JVM
     * class initialization runs it once.
     */
    private static class InnerHolder {
        private static final MediaAdHelper sInstance = new MediaAdHelper();
    }

    public String init(Context context) {
        logD("init: " + context);
        if (!TextUtils.isEmpty(GameConfigGYLN.tt_appId)) {
            mMediaAdInterface = new MediaTouTiao();
        }
        if (mMediaAdInterface != null) {
            String humeId = mMediaAdInterface.init(context);
            // The channel id must be non-null, since isEmpty is called on it directly. An empty
            // id, the literal "null" and "bytedance_hume" all map to "0", while an id such as
            // "12345" is returned as is.
            if (!humeId.isEmpty() && !humeId.equals("null") && !humeId.equals("bytedance_hume")) {
                return humeId;
            } else {
                return "0";
            }

        } else {
            return "0";
        }
    }

    public void activateApp(Activity activity) {
        logD("activateApp");
        // Builds a fresh implementation even if init already made one, replacing the stored
        // instance.
        if (!TextUtils.isEmpty(GameConfigGYLN.tt_appId)) {
            mMediaAdInterface = new MediaTouTiao();
        }
        if (mMediaAdInterface != null) {
            mMediaAdInterface.activateApp(activity);
        }
    }

    public void registerEvent(Activity activity) {
        logD("registerEvent");
        if (mMediaAdInterface != null) {
            mMediaAdInterface.registerEvent(activity);
        }
    }

    public void setUserUniqueId(String uniqueId) {
        logD("setUserUniqueId");
        if (mMediaAdInterface != null) {
            mMediaAdInterface.setUserUniqueId(uniqueId);
        }
    }

    public void payEvent(String orderAmount, String productName, String productDesc, String payWay, String outTradeNo) {
        logD("payEvent");
        if (mMediaAdInterface != null) {
            mMediaAdInterface.payEvent(orderAmount, productName, productDesc, payWay, outTradeNo);
        }
    }



    private void logD(String info) {
        Log.d("MediaAdHelper", info);
    }
}
