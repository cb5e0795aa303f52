package com.ellaro.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.ellaro.plugin.bridge.LaunchParameter;
import com.ellaro.plugin.bridge.SDKInterface;

import java.math.BigDecimal;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

/**
 * Stand-in for the channel's sign-in and billing plugin (not part of this project, not rebuilt):
 * it signs in a guest kept on this device, answers every order unpaid unless a test has called
 * setPaid(true), and writes role and lifecycle events to the log.
 */
public class ChannelPlugin implements Observer {
    private static final String TAG = "ChannelPlugin";
    private static boolean paid;
    private final LaunchParameter parameter;

    public ChannelPlugin(LaunchParameter parameter) {
        this.parameter = parameter;
        parameter.getHostObservable().addObserver(this);
        parameter.getHostToPluginBridge().pluginMessage("{\"plugin\":\"" + TAG + "\",\"state\":\"init\"}");
        parameter.getSdkInterface().initSuccess();
    }

    /**
     * Only tests call this: makes the next orders answer paid.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    @Override
    public void update(Observable observable, Object arg) {
        Bundle event = (Bundle) arg;
        SDKInterface sdk = parameter.getSdkInterface();
        switch (event.getString("event", "")) {
            case "login":
                sdk.loginResult(1, "登录成功", login());
                break;
            case "logout":
                sdk.logoutResult(1, "登出成功");
                break;
            case "exit":
                sdk.exitResult(1);
                break;
            case "pay":
                pay(event, sdk);
                break;
            default:
                Log.d(TAG, event.getString("event") + ": " + event);
        }
    }

    private Bundle login() {
        SharedPreferences sp = parameter.getActivity().getSharedPreferences("channel_plugin", Context.MODE_PRIVATE);
        String userId = sp.getString("guest_id", null);
        boolean isReg = userId == null;
        if (isReg) {
            userId = "guest_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            sp.edit().putString("guest_id", userId).commit();
        }
        Bundle user = new Bundle();
        user.putString("plugin_userId", userId);
        user.putString("plugin_token", UUID.randomUUID().toString());
        user.putString("plugin_auth", UUID.randomUUID().toString());
        user.putString("plugin_timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        // A guest has not verified a real name, so the age is unknown.
        user.putInt("plugin_ageStatus", 0);
        user.putBoolean("plugin_is_reg", isReg);
        return user;
    }

    private void pay(Bundle order, SDKInterface sdk) {
        if (!paid) {
            sdk.payResult(0, "未支付", null);
            return;
        }
        Bundle result = new Bundle();
        // money is in fen, the price in yuan: "600" -> "6", "650" -> "6.5"
        BigDecimal yuan = new BigDecimal(order.getString("money", "0")).movePointLeft(2);
        result.putString("plugin_pay_price", yuan.stripTrailingZeros().toPlainString());
        result.putString("productName", order.getString("productName"));
        result.putString("productId", order.getString("productId"));
        result.putString("cpOrderId", order.getString("cpOrderId"));
        result.putString("order_sn_91", "91" + System.currentTimeMillis());
        sdk.payResult(1, "支付成功", result);
    }
}
