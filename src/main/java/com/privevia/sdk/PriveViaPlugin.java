/*
 * Adapts the SDKGYLNManager singleton to the PluginProtocol channel interface. The implemented
 * calls forward to that SDK, and its callbacks are turned into numeric codes for ChannelSdkManager
 * or, for logout, ChannelListenerContainer. initActivity must run first, because its init callback
 * sets isInit and login checks that flag before contacting the SDK. A successful login stores uid
 * and token, which getLoginData later returns. pay and uploadRole convert the caller's JSON or map
 * into the string-keyed map the SDK expects, while many other protocol methods are empty or return
 * null or false.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ellaro.lib.SDKGYLNManager;
import com.ellaro.lib.cp.LogoutResult;
import com.ellaro.lib.cp.UserResult;
import com.ellaro.lib.listener.OnExitListener;
import com.ellaro.lib.listener.OnInitListener;
import com.ellaro.lib.listener.OnLoginListener;
import com.ellaro.lib.listener.OnLogoutListener;
import com.ellaro.lib.listener.PayCallback;
import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.callback.OnSplashFinishListener;
import com.shjuhe.sdk.callback.RealNameCallBack;
import com.shjuhe.sdk.config.Configurationer;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.plugin.PluginProtocol;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PriveViaPlugin implements PluginProtocol {
    /**
     * Log tag for the init and login failure messages.
     */
    private final String TAG = "sdkiiiii";
    /**
     * False until the SDK's init callback reports success, and reset to false on failure; only
     * login reads it.
     */
    private boolean isInit;
    private Activity activity;
    /**
     * uid and token stay null until a login returns result code 1.
     */
    private String uid;
    private String token;

    @Override
    public void initApplication(Context context) {

    }

    @Override
    public void splashAction(Context context) {

    }

    @Override
    public void splashAction(Context context, OnSplashFinishListener onSplashFinishListener) {

    }

    @Override
    public void initActivity(Context context) {
        // The cast requires an Activity, so any other Context throws ClassCastException before
        // init starts.
        activity = (Activity) context;
        initActivity(context, null);
    }

    @Override
    public void initActivity(Context context, Bundle bundle) {
        // isInit is updated before the channel is told the outcome, so a login made after
        // onChannelInit sees the new state.
        SDKGYLNManager.getInstance().initSDK((Activity) context, new OnInitListener() {
            @Override
            public void onSuccess() {
                isInit = true;
                ChannelSdkManager.getInstance().onChannelInit(true);
            }

            @Override
            public void onFail(String reason) {
                isInit = false;
                ChannelSdkManager.getInstance().onChannelInit(false);
                Log.d(TAG, "初始化失败:" + reason);
            }
        });

        // Registered on each initActivity call; code 1 becomes result 7 and any other code becomes
        // 8, both with null data.
        SDKGYLNManager.getInstance().setOnLogoutListener(new OnLogoutListener() {
            @Override
            public void onLogoutResult(LogoutResult logoutResult) {
                if (logoutResult.getCode() == 1) {
                    ChannelListenerContainer.getInstance().onResult(7, "logout", null);
                } else {
                    ChannelListenerContainer.getInstance().onResult(8, "logout failed", null);
                }
            }

        });
    }

    @Override
    public void login(Context context) {
        // Without a successful init, reports code 2 and never calls the SDK. The 0 passed on is
        // ignored by the two-argument overload.
        if (isInit) {
            login(context,0);

        } else {
            ChannelSdkManager.getInstance().onChannelLogined(2,"init failed",null);
        }
    }

    @Override
    public void login(Context context, int i) {

        // The two-argument overload does not check isInit itself.
        SDKGYLNManager.getInstance().login(new OnLoginListener() {
            @Override
            public void onFinish(UserResult result) {
                // Code 1 stores the credentials and reports 1; code -1 logs and reports 2. Any
                // other code matches no case, so the channel gets no login report.
                switch (result.getResultCode()) {
                    case 1:
                        uid = result.getUserId();
                        token = result.getAuth();
                        ChannelSdkManager.getInstance().onChannelLogined(1,"login success",null);
                        break;
                    case -1:
                        Log.d(TAG, "sdk登录回调：登录失败:" + result.getResultMsg());
                        ChannelSdkManager.getInstance().onChannelLogined(2,"login failed",null);

                        break;
                }
            }
        });

    }

    @Override
    public boolean isLogined() {
        // Returns false whatever the stored uid holds.
        return false;
    }

    @Override
    public void accountSwitch(Context context) {

    }

    @Override
    public void pay(JSONObject jsonObject) throws JSONException {
        // The amount must be a whole number string, and it is multiplied by 100, so "6" becomes
        // 600. A string such as "6.5" makes parseInt throw NumberFormatException, and amounts
        // above 21474836 overflow int.
        int payAmount =  Integer.parseInt(jsonObject.getString("amount")) * 100;
        Map<String, String> payInfos = new HashMap<>();
        // getString throws JSONException when a key is missing, so order, product_id, product_name
        // and extend are all required; product_name fills both productName and productDesc.
        payInfos.put("cpOrderId",jsonObject.getString("order"));
        payInfos.put("productId", jsonObject.getString("product_id"));
        payInfos.put("productName", jsonObject.getString("product_name"));
        payInfos.put("productDesc", jsonObject.getString("product_name"));
        payInfos.put("money", String.valueOf(payAmount));
        payInfos.put("ext",  jsonObject.getString("extend"));

        // The SDK's failure code and message are dropped, and the channel only sees code 2.
        SDKGYLNManager.getInstance().pay(payInfos, new PayCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                ChannelSdkManager.getInstance().onChannelPay(1,"pay success",null);
            }

            @Override
            public void onFailure(int i, String s) {
                ChannelSdkManager.getInstance().onChannelPay(2,"pay failed",null);
            }
        });

    }

    @Override
    public void uploadRole(Map map) {
        // A missing or empty type becomes "unKnown", which matches no case, so role_action is left
        // out and setRoleInfo is still called.
        String type = safelyGet(map, "type","unKnown");
        HashMap<String, String> roleInfo = new HashMap<>();
        //创建角色为1，进入游戏为2，升级为3
        switch (type) {
            case "create":
                roleInfo.put("role_action", "1");
                break;
            case "start":
                roleInfo.put("role_action", "2");
                break;
            case "upgrade":
                roleInfo.put("role_action", "3");
                break;
        }
        //服务器id
        roleInfo.put("server_id", safelyGet(map, "server_id","0"));
        //服务器名
        roleInfo.put("server_name", safelyGet(map, "server_name","0"));
        //玩家在服务器唯一id
        roleInfo.put("role_id", safelyGet(map, "role_id","0"));
        //角色名称
        roleInfo.put("role_name", safelyGet(map, "role_name", "0"));

        //角色等级
        roleInfo.put("role_level", safelyGet(map, "level","0"));
        //角色战斗力
        roleInfo.put("combat_number", safelyGet(map, "power","0"));
        SDKGYLNManager.getInstance().setRoleInfo(roleInfo);
    }

    @Override
    public void onDestory(Context context) {

    }

    @Override
    public void onExit(ExitListener exitListener) {
        // SDK exit success confirms the exit to the channel, and failure cancels it.
        SDKGYLNManager.getInstance().exit(new OnExitListener() {
            @Override
            public void onSuccess() {
                exitListener.onConfirm();
            }

            @Override
            public void onFail(String reason) {
                exitListener.onCancel();
            }
        });
    }

    @Override
    public HashMap<String, Object> getLoginExt() {
        HashMap<String, Object> extinfo = new HashMap<>();
        try {
            // The config value is stringified; on JSONException the key is left out and an empty
            // map is returned.
            String sdk_version = Configurationer.getChannelConf().getValue("channel_sdk_version").toString();
            extinfo.put("channel_sdk_version", sdk_version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extinfo;
    }

    @Override
    public HashMap<String, Object> getPayExt() {
        // Builds the same map as getLoginExt.
        HashMap<String, Object> extinfo = new HashMap<>();
        try {
            String sdk_version = Configurationer.getChannelConf().getValue("channel_sdk_version").toString();
            extinfo.put("channel_sdk_version", sdk_version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extinfo;
    }

    @Override
    public JSONObject getLoginData() {
        JSONObject json = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so before a successful login
            // this returns an empty object.
            json.put("uid",uid);
            json.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public JSONObject getPayData() {
        return null;
    }

    @Override
    public HashMap<String, Object> getLoginResult() {
        return null;
    }

    @Override
    public HashMap<String, Object> geyPayResult() {
        return null;
    }

    @Override
    public void passPayInfo(Map map) {

    }

    @Override
    public void logout() {
        // The result arrives through the logout listener registered in initActivity.
        SDKGYLNManager.getInstance().logout();
    }

    @Override
    public void ownLogined(JSONObject jsonObject) {

    }


    @Override
    public Map<String, Object> getIdentityInfo() {
        return null;
    }

    @Override
    public boolean isSupportLogout() {
        // Reports no logout support, even though logout forwards to the SDK.
        return false;
    }

    @Override
    public boolean isSupportLogoutCallback() {
        return false;
    }

    @Override
    public void verifyRealName(RealNameCallBack realNameCallBack) {

    }


    @Override
    public void loginDataCallback(JSONObject jsonObject) {

    }

    /**
     * A null or empty value returns defaultValue, and anything else goes through String.valueOf,
     * so an Integer 45 becomes "45". A null map throws NullPointerException inside the try, which
     * is caught and also yields defaultValue.
     */
    private String safelyGet(Map data,String name,String defaultValue) {
        String value;
        try {
            Object raw = data.get(name);
            value = raw == null ? defaultValue : String.valueOf(raw);
            if(value.equals("")) {
                value = defaultValue;
            }
        }catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }
}
