/*
 * Turns result callbacks from the channel plugin into calls on the listeners currently stored in
 * SDKGYLNManager, reading each field when the callback fires and skipping it when null. Login data
 * and successful payments are also reported to MediaAdHelper, and every logout stops
 * TokenPresenter's token polling.
 */
package com.ellaro.lib;

import android.os.Bundle;
import android.text.TextUtils;

import com.ellaro.lib.channel.utils.TokenPresenter;
import com.ellaro.lib.cp.LogoutResult;
import com.ellaro.lib.cp.UserResult;
import com.ellaro.lib.medial.MediaAdHelper;
import com.ellaro.plugin.bridge.SDKInterface;

class SdkInterfaceAdapter implements SDKInterface {
    final SDKGYLNManager manager;
    SdkInterfaceAdapter(SDKGYLNManager manager) {this.manager = manager;}

    @Override
    public void initSuccess() {
        if (manager.mOnInitListener != null) {
            manager.mOnInitListener.onSuccess();
        }
    }

    @Override
    public void initFail() {
        if (manager.mOnInitListener != null) {
            // A fixed message is sent because the plugin's initFail carries no reason.
            manager.mOnInitListener.onFail("初始化失败");
        }
    }

    @Override
    public void loginResult(int code, String message, Bundle userResult) {
        if (manager.mLoginCallback != null) {
            UserResult result = new UserResult();
            result.setResultCode(code);
            result.setResultMsg(message);
            // Defaults to false, so a null bundle or a missing flag sends no registration event.
            boolean isReg = false;
            if (userResult != null) {
                result.setUserId(userResult.getString("plugin_userId"));
                result.setToken(userResult.getString("plugin_token"));
                result.setAuth(userResult.getString("plugin_auth"));
                result.setTimeStamp(userResult.getString("plugin_timeStamp"));
                // Bundle.getInt returns 0 when the key is absent, so a missing age status appears
                // as 0.
                result.setAgeStatus(userResult.getInt("plugin_ageStatus"));
                result.setBirthday(userResult.getString("plugin_birthday"));
                result.setExtra_param(userResult.getString("plugin_extra_param"));
                result.setLoginUrl(userResult.getString("plugin_loginUrl"));
                isReg = userResult.getBoolean("plugin_is_reg",false);
                //登录事件上报
                MediaAdHelper.getInstance().setUserUniqueId(result.getUserId());
                if(isReg) MediaAdHelper.getInstance().registerEvent(manager.mContext);
            }
            // Called even when the bundle is null, in which case only the code and message are
            // filled.
            manager.mLoginCallback.onFinish(result);
        }
    }

    @Override
    public void logoutResult(int code, String message) {
        if (manager.mOnLogoutListener != null) {
            manager.mOnLogoutListener.onLogoutResult(new LogoutResult(code, message));
        }
        //关闭token请求
        TokenPresenter.getPresenter().stopSDKPolling();
    }

    @Override
    public void exitResult(int exit) {
        if (manager.mExitListener != null) {
            // Any value other than 1, for example 0, is treated as the user cancelling the exit.
            if (exit == 1) {//退出成功
                manager.mExitListener.onSuccess();
            } else {//取消退出
                manager.mExitListener.onFail("取消退出");
            }
        }
    }

    @Override
    public void payResult(int code, String message, Bundle bundle) {
        if (manager.mPayCallback != null) {
            if (code == 1) {
                // The listener is notified before the ad report, so the game sees success first.
                manager.mPayCallback.onSuccess(bundle);
                //上报支付事件
                String price = bundle.getString("plugin_pay_price","");
                String productName = bundle.getString("productName","");
                String productId = bundle.getString("productId","");
                String cpOrderId = bundle.getString("cpOrderId","");
                String order_sn_91 = bundle.getString("order_sn_91","");
                if(!TextUtils.isEmpty(price)){
                    MediaAdHelper.getInstance().payEvent(price,productName,
                            productId,cpOrderId,order_sn_91);
                }
            } else {
                manager.mPayCallback.onFailure(code, message);
            }
        }
    }
}
