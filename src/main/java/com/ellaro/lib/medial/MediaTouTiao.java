/*
 * Reports media attribution through the AppLog and HumeSDK libraries. init reads the channel id,
 * configures and starts AppLog with the game config ids, and returns that channel id. Later calls
 * send activation, registration, user id and purchase events through AppLog and GameReportHelper.
 */
package com.ellaro.lib.medial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.bytedance.hume.readapk.HumeSDK;
import com.ellaro.lib.hezi.GameConfigGYLN;

import java.text.DecimalFormat;

public class MediaTouTiao implements MediaAdInterface {
    private String TAG = "TouTiaoHost";
    private String humeId;


    public String init(Context context) {
        // 字节跳动初始化方法
        String channelId = initChannelId(context);
        // Built from tt_appId and appId; IMEI and MAC collection are off, while auto-start and
        // auto-tracking are on.
        InitConfig config = new InitConfig(GameConfigGYLN.tt_appId, GameConfigGYLN.appId);
        config.setEnablePlay(true);// 开启游戏模式
        config.setImeiEnable(false);
        config.setAbEnable(true);
        config.setAutoStart(true);
        config.setAutoTrackEnabled(true);
        config.setMacEnable(false);
        config.setLogEnable(true);
        AppLog.setEncryptAndCompress(true);
        AppLog.init(context, config);
        // The observer only logs whether an OAID was received.
        AppLog.setOaidObserver(
                oaidEntity -> {
                    if (oaidEntity.id != null) {
                        logD("TouTiao onOaidLoaded: oaid.id = " + oaidEntity.id);
                    } else {
                        logD("TouTiao onOaidLoaded: oaid.id == null ");
                    }
                }
        );
        return channelId;
    }

    private String initChannelId(Context context) {
        humeId = HumeSDK.getChannel(context);
        logD("init tt_channle:" + humeId);
        return humeId;
    }

    public void activateApp(Activity activity) {
        logD("activateApp");
        AppLog.onEventV3("active_app");
    }

    public void registerEvent(Activity activity) {
        logD("registerEvent");
        // Reports a successful registration with the fixed method string "GYLN".
        GameReportHelper.onEventRegister("GYLN", true);
    }

    @Override
    public void setUserUniqueId(String uniqueId) {
        AppLog.setUserUniqueID(uniqueId);
    }

    public void payEvent(String orderAmount, String productName, String productDesc, String payWay, String outTradeNo) {
        logD("payEvent");
        try {
            // The "#" pattern rounds to a whole number using DecimalFormat's default half-even
            // mode, so "6.5" gives 6 and "7.5" gives 8. Results below 1, such as "0.4" or
            // negatives, are raised to 1.
            DecimalFormat df = new DecimalFormat("#");
            String result = df.format(Double.parseDouble(orderAmount));
            int roundedNum = Integer.parseInt(result);
            if (roundedNum < 1) {
                roundedNum = 1;
            }
            // Only a quantity of 1, success and the rounded amount are passed; product name,
            // description, pay way and order number are not reported.
            GameReportHelper.onEventPurchase(null, null, null, 1, null, null, true, roundedNum);
        } catch (Exception e) {
            Log.e("TouTiao", "类型错误，上报1元,支付上报金额非int : " + orderAmount);
            GameReportHelper.onEventPurchase(null, null, null, 1, null, null, true, 1);
        }
    }


    private void logD(String info) {
        Log.d(TAG, info);
    }
}
