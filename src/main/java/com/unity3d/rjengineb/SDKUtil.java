/*
 * Connects the game's native layer to a channel SDK and statistics library for one Android
 * activity. Activity lifecycle calls are passed to ChannelSdkContext, and the GN_ entry points
 * take JSON strings from the game, store role and server details in static fields, and pass them
 * to SdkFunction for login, logout, payment and role reports. Login results come back through the
 * listener that initSDK registers, which waits until the activity window has focus before handing
 * the result to NativeHelper. All state is static and shared, so appActivity must already hold the
 * activity when onCreate runs, and each later report reuses whatever role values were stored last.
 */
package com.unity3d.rjengineb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.hy.trading.TradingSDKManager;
import com.shjuhe.sdk.ChannelSdk;
import com.shjuhe.sdk.ChannelSdkContext;
import com.shjuhe.sdk.ChannelSdkListener;
import com.shjuhe.sdk.SdkFunction;
import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.config.Configurationer;
import com.shjuhe.sdk.utils.ResourceUtils;
import com.shjuhe.thirdmodule.JHSdkFunction;
import com.shsdk.CQUtil;
import com.shsdk.DecryptUtil;
import com.shsdk.TradingUtils;
import com.galravex.statistics.SDKConfigure;
import com.galravex.statistics.StatisManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKUtil {
    /**
     * Not assigned in this class; every SDK call, UI post and focus check in this class goes
     * through it.
     */
    static MainActivity appActivity;
    static boolean initSdkSucceed;
    static boolean hasPermission;

    /**
     * Creation time of the current role, filled by GN_onNewRole and GN_onEnterGame and sent as
     * create_time in every role report.
     */
    static long roleCTime;
    static String serverID = "";
    static String serverName = "";
    static String roleId = "";
    static String roleName = "";
    /**
     * Stays "0" until role data arrives; GN_SendIntValue with id 1 also overwrites it on level-up.
     */
    static String roleLevel = "0";
    static String roleGuild = "";
    static String roleGuildName = "";
    static String roleJobId = "";
    static String roleJobName = "";
    static String roleVIP = "";
    static String roleBalance = "";
    static String mainServerId = "";
    static String power = "0";
    private static String roleAtt = "0";
    private static String realGameId = "";//版本id-主渠道
    /**
     * Login user id from the SDK, kept as-is or hashed depending on the channel; onSDKLogout
     * clears it.
     */
    private static String uid = "";
    static String token = "";
    static String TAG = "sdkiiiii";
    private static String info_lastGameID = "";
    /**
     * Time in milliseconds of the last login attempt that throttleLogin let through; 0 means no
     * attempt yet.
     */
    private static long timeOld;
    private static boolean bRquestPermission;
    private static boolean needLogin = true;
    /**
     * Set true after a successful login and false by GN_accountLogout, so an SDK logout
     * hot-restarts the game except when the game itself asked to log out.
     */
    private static boolean needRestart;
    /**
     * Main server id and name reported by uploadEvent; GN_onNewRole, GN_onEnterGame and GN_Mission
     * overwrite them.
     */
    static String main_servid = "";
    static String main_server_name = "";


    public static void onCreate(Bundle savedInstanceState) {
        // The listener must be registered before anything else, because login results are only
        // handled there.
        initSDK();

        JHSdkFunction.getInstance().setIs_debug(false);
    }

    /**
     * Registers the SDK result listener, then binds the channel SDK to the activity, sets up
     * trading and copies the app id into shared preferences, in that order.
     */
    private static void initSDK() {
        ChannelSdkContext.init(appActivity, new ChannelSdkListener() {
            @Override
            public void onResult(int code, String message, HashMap<String, Object> data) {
                // Code 0 is handled as a successful login, codes 7 and 10 both run the logout
                // path, and all other codes are ignored.
                switch (code) {
                    case 0:
                        // For these two channel names the uid passed on is hashed with
                        // DecryptUtil.getMD5; requireNonNull throws if the login data has no uid.
                        if (Configurationer.getInstance().getSdkchannel().equals("huawei") || Configurationer.getInstance().getSdkchannel().equals("honor")) {
                            uid = DecryptUtil.getMD5(Objects.requireNonNull(SdkFunction.getLoginData().get("uid")).toString());
                        } else {
                            uid = Objects.requireNonNull(SdkFunction.getLoginData().get("uid")).toString();
                        }
                        // Unlike uid there is no null check here, so login data without a token
                        // throws a NullPointerException.
                        token = SdkFunction.getLoginData().get("token").toString();
                        // From here on, an SDK logout triggers a hot restart in onSDKLogout.
                        needRestart = true;
                        JSONObject loginMessage = new JSONObject();

                        // Device info is parsed first, so if it is not valid JSON the exception is
                        // only printed and loginMessage is still sent, but empty.
                        try {
                            JSONObject deviceInfo = new JSONObject(StatisManager.printDeviceInfo());
                            loginMessage.put("state", 1);
                            loginMessage.put("userName", uid);
                            loginMessage.put("sessionId", token);
                            loginMessage.put("deviceInfo", deviceInfo.toString());
                            loginMessage.put("sdkInfo", getSdkInfo().toString());
                            loginMessage.put("isCertification", true);
                            // 任意平台都传给后端为成年用户
                            loginMessage.put("isAdult", 1);
                            Log.d("login success:", "userName = " + uid);
                            BuglyUtil.setUserID(uid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The result is not sent straight away: a new thread checks every 100 ms
                        // until the activity has window focus, sends NG_SDKLoginCB once and ends,
                        // which keeps the SDK callback from blocking.
                        Runnable loginRun = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    while (true) {
                                        Thread.sleep(100);
                                        synchronized (this) {
                                            if (appActivity.hasWindowFocus()) {
                                                Log.d("OK", "Delay login");
                                                NativeHelper.sendNGMethod("NG_SDKLoginCB", loginMessage);
                                                break;
                                            }
                                        }
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        new Thread(loginRun).start();

                        // Crash reporting starts only after a login has succeeded, after the user
                        // id was set for it above.
                        BuglyUtil.initBugly(appActivity);
                        break;
                    case 7:
                    case 10:
                        onSDKLogout();
                        break;
                    default:
                        break;
                }
            }
        });

        ChannelSdk.getInstance().initMainActivity(appActivity);
        TradingUtils.initTrading();
        try {
            // A missing or unreadable sj_app_id becomes a RuntimeException, so initialization and
            // onCreate fail instead of going on.
            ResourceUtils.setStringSP("sj_app_id", Configurationer.getChannelConf().getValue("sj_app_id").toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    public static void dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event of a back press opens the exit prompt, so holding the key
            // does not open it repeatedly.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                exitGame();
            }
        }
    }

    public static void onBackPressed() {
        exitGame();
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitGame();
        }

        // Returns false for every key, including back.
        return false;
    }

    public static void onResume() {
        // The lifecycle methods below all pass the call on to ChannelSdkContext along with the
        // stored activity.
        ChannelSdkContext.onResume(appActivity);
    }

    public static void isBoxGame(String pMes) {
        // 盒游环境下先登出，再热重启
        Log.d(TAG, "isBoxGame: pMes = " + pMes);
        try {
            JSONObject jsonObject = new JSONObject(pMes);
            // Both env and lastcopy must be present; otherwise, or on invalid JSON, nothing
            // happens apart from logging.
            if (jsonObject.has("env") && jsonObject.has("lastcopy")) {
                Log.d(TAG, "isBoxGame: isBoxGameisBoxGame");
                // onSDKLogout posts its own hot restart when needRestart is true, so in that case
                // two hot restarts end up queued on the UI thread.
                onSDKLogout();
                appActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        restartGame("{\"restartMode\":\"hot\"}");
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public static void onStart() {
        ChannelSdkContext.onStart(appActivity);
    }

    public static void onRestart() {
        ChannelSdkContext.onRestart(appActivity);
    }

    public static void onPause() {
        ChannelSdkContext.onPause(appActivity);
    }

    public static void onStop() {
        ChannelSdkContext.onStop(appActivity);
    }

    public static void onDestroy() {
        ChannelSdkContext.onDestroy(appActivity);
    }

    public static void onNewIntent(Intent intent) {
        ChannelSdkContext.onNewIntent(appActivity, intent);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        ChannelSdkContext.onConfigurationChanged(appActivity, newConfig);
    }

    public static void onSaveInstanceState(Bundle outState) {
        ChannelSdkContext.onSaveInstanceState(appActivity, outState);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        ChannelSdkContext.onActivityResult(appActivity, requestCode, resultCode, data);
        // The channel SDK gets the result first, then the trading manager gets the same result.
        TradingSDKManager.INSTANCE.onActivityResult(appActivity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        ChannelSdkContext.onRequestPermissionsResult(appActivity, requestCode, permissions, grantResults);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        ChannelSdkContext.onWindowFocusChanged(appActivity, hasFocus);
    }

    /**
     * 是否初始化成功
     */
    public static boolean getIsInitSdkSucceed() {
        // This class never writes the flag, so the value returned is whatever package code set.
        return initSdkSucceed;
    }

    public static boolean isHasPermission() {
        return hasPermission;
    }

    //**********************************************登录*******************************************
    public static void onSDKLogout() {
        // Clears the user id and the last game id at once, but the restart check runs later on the
        // UI thread and reads needRestart at that point.
        info_lastGameID = "";
        uid = "";
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (needRestart) {
                    restartGame("{\"restartMode\":\"hot\"}");
                }
            }
        });
    }


    public static void restartGame(String pMes) {
        Log.d(TAG, "restartGame" + " - begin");
        try {
            JSONObject jsonObj = new JSONObject(pMes);
            // A missing restartMode throws and is only printed, so neither restart runs; any value
            // other than "cold" means a hot restart.
            String restartMode = jsonObj.getString("restartMode");
            if (restartMode.equals("cold")) {
                // Cold restart: finishes the activity, launches the package's launch intent in a
                // new task with CLEAR_TOP, then System.exit(0) ends this process so the new launch
                // starts fresh.
                appActivity.finish();
                Intent i = appActivity.getBaseContext().getPackageManager().
                        getLaunchIntentForPackage(appActivity.getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appActivity.startActivity(i);
                System.exit(0);
            } else {
                // Hot restart: a thread checks every 1 ms until the window has focus, then sends
                // NG_Logout with an empty object once and lets the game reset itself.
                Runnable logOut = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            while (true) {
                                Thread.sleep(1);
                                synchronized (this) {
                                    if (appActivity.hasWindowFocus()) {
                                        Log.d(TAG, "Delay Logout");
                                        NativeHelper.sendNGMethod("NG_Logout", new JSONObject());
                                        break;
                                    }
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };

                new Thread(logOut).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void exitGame() {
        // When the channel supplies its own exit prompt it is used; confirming finishes the
        // activity and kills the process, and cancelling does nothing.
        if (SdkFunction.isChannelExit()) {
            SdkFunction.exit(new ExitListener() {
                @Override
                public void onConfirm() {
                    appActivity.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // Fallback prompt: the positive button only closes the dialog, the neutral button
            // finishes the activity and kills the process, and tapping outside also dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(appActivity);
            builder.setTitle("确定退出游戏吗");
            builder.setCancelable(true);
            builder.setPositiveButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.setNeutralButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    appActivity.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            builder.show();
        }

    }

    /**
     * Shallow copy: nested objects and arrays stay as JSON values in the map, a key whose read
     * throws is skipped, and an empty object gives an empty map.
     */
    public static Map<String, Object> jsonToMap(JSONObject json) {
        // convert JSONObject into a Map
        Map<String, Object> outMap = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                outMap.put(key, json.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return outMap;
    }


    public static void GN_ReportCustomEvent(String pMes) {//自定义事件上报
        try {
            // Invalid outer JSON or a missing event_name is only printed and sends nothing.
            JSONObject parameter = new JSONObject(pMes);
            String eventName = parameter.getString("event_name");
            try {
                // map holds a JSON string, not an object, so it is read as text and parsed again;
                // without map no event is sent. Example: {"event_name":"e","map":"{\"a\":1}"}
                // reports event e with {a=1}.
                if (parameter.has("map")) {
                    StatisManager.setOnEvent(eventName, jsonToMap(new JSONObject(parameter.getString("map"))));
                }
            } catch (JSONException e) {
                // An invalid inner map string is rethrown as a RuntimeException, which the outer
                // catch for JSONException does not catch.
                throw new RuntimeException(e);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void GN_customRePortData(String pMes) {

        Map<String, Object> gameProp = new HashMap<>();
        try {
            JSONObject parameter = new JSONObject(pMes);
            // game_event is required; a missing name reports an empty event name, and a missing
            // game_properities reports the empty gameProp map. Any JSON error is rethrown
            // unchecked.
            JSONObject gameEvent = parameter.getJSONObject("game_event");
            //游戏事件名称
            StatisManager.setOnEvent(gameEvent.has("name") ? gameEvent.getString("name") : "", parameter.has("game_properities") ? jsonToMap(parameter.getJSONObject("game_properities")) : gameProp);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    public static void sendDeviceInfoToLua(Map<String, Object> pMes) {
        // The map becomes the message unchanged and goes back through NG_SDKLoginCB with the same
        // wait-for-focus thread that the login callback uses.
        final JSONObject message = new JSONObject(pMes);
        Log.d(TAG, "sendDeviceInfoToLua: message = " + message.toString());

        Runnable loginRun = new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Thread.sleep(100);
                        synchronized (this) {
                            if (appActivity.hasWindowFocus()) {
                                Log.d(TAG, "Delay login");
                                NativeHelper.sendNGMethod("NG_SDKLoginCB", message);
                                break;
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(loginRun).start();

    }

    private static void throttleLogin() {
        long time = System.currentTimeMillis();
        long elapsed = time - timeOld;
        // The first call logs in at once, since timeOld is still 0.
        if (timeOld == 0) {
            timeOld = time;
            SdkFunction.login(appActivity);
            return;
        }
        // Later calls log in only after more than 3000 ms since the last attempt that went
        // through, and they reset isLogining so the SDK takes the new attempt. Example: calls at
        // 0, 1000 and 3500 ms log in at 0 and 3500; the call at 1000 is dropped, not queued.
        if (elapsed > 3000) {
            timeOld = time;
            SdkFunction.isLogining = false;
            SdkFunction.login(appActivity);
        }
    }

    public static void GN_accountLogin(String pMes) {//账号登录
        // pMes is not read; each request only goes through the throttle.
        throttleLogin();
    }

    public static void GN_deleteAccount(String pMes) {//账号注销
        // On the UI thread, onSDKLogout may post one hot restart and the explicit call below
        // starts another, so two NG_Logout threads can run.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSDKLogout();
                restartGame("{\"restartMode\":\"hot\"}");
            }
        });
    }

    public static void GN_sendGameInfo(String pMes) {
        Log.d(TAG, "GN_SendGameInfo: parameters = " + pMes);
    }

    public static void GN_LoadGameInfo(String pMes) {
    }

    public static void GN_accountLogout(String pMes) {//账号退出登录
        // Cleared before logging out so the SDK's logout result, which reaches onSDKLogout, does
        // not also restart the game.
        needRestart = false;
        SdkFunction.logout();
    }


    public static void GN_SDKCustomPostEx(String pMes) {
    }

    public static void GN_onSelectServer(String pMes) {//选服
        Log.d("OK", "onSelectServer: " + pMes);

        try {
            JSONObject pMessage = new JSONObject(pMes);
            // serverId is stored before serverName is read, so if only serverName is missing the
            // id is updated and the name is not; the exception is swallowed.
            serverID = pMessage.getString("serverId");
            serverName = pMessage.getString("serverName");
            String promoteId = pMessage.has("promoteId") ? pMessage.getString("promoteId") : "";
            Log.d("OK", "onSelectServer: " + serverID + "," + serverName);
            Log.d(TAG, "GN_onSelectServer: promoteId = " + promoteId);
        } catch (JSONException e) {

        }

    }

    public static void GN_onNewRole(String pMes) {//创建角色
        Log.d(TAG, "GN_onNewRole: str = " + pMes);
        try {
            JSONObject pMessage = new JSONObject(pMes);
            // The getString keys are required and read in order; a missing one stops here, leaving
            // earlier fields updated and skipping the create report.
            serverID = pMessage.getString("serverId");
            serverName = pMessage.getString("serverName");
            roleId = pMessage.getString("roleId");
            roleName = pMessage.getString("roleName");
            // roleCreateTime arrives as a string and is parsed as an int; text that is not a
            // number throws NumberFormatException, which this catch does not handle.
            roleCTime = Integer.valueOf(pMessage.getString("roleCreateTime"));
            roleLevel = pMessage.getString("roleLevel");
            roleGuild = pMessage.getString("roleGuildId");
            // The opt reads do not fail: a missing job name or vip becomes "", and a missing
            // roleJobId becomes "0".
            roleJobName = pMessage.optString("roleJobName");
            roleVIP = pMessage.optString("vip");
            roleJobId = String.valueOf(pMessage.optInt("roleJobId"));
            if (pMessage.has("promoteId")) {
                pMessage.getString("promoteId");
            }
            if (pMessage.has("power")) {
                power = pMessage.getString("power");
            }
            // Missing main server values overwrite earlier ones with "".
            main_servid = pMessage.optString("mainServerID");
            main_server_name = pMessage.optString("mainServerName");
            uploadEvent("create");
            Log.d(TAG, "GN_onNewRole: succeed");
        } catch (JSONException e) {
        }
    }

    public static void GN_onEnterGame(String pMes) {//进入游戏
        Log.d(TAG, "onEnterGame: " + pMes);
        try {
            JSONObject pMessage = new JSONObject(pMes);
            serverID = pMessage.getString("serverId");
            serverName = pMessage.getString("serverName");
            roleId = pMessage.getString("roleId");
            roleName = pMessage.getString("roleName");
            // This message uses different keys from GN_onNewRole (roleCTime, roleGuild), and vip
            // and roleBalance are required; any missing key skips the start report.
            roleCTime = pMessage.getInt("roleCTime");
            roleLevel = pMessage.getString("roleLevel");
            roleVIP = pMessage.getString("vip");
            roleBalance = pMessage.getString("roleBalance");
            roleGuild = pMessage.getString("roleGuild");
            roleJobName = pMessage.optString("roleJobName");
            roleJobId = String.valueOf(pMessage.optInt("roleJobId"));
            main_servid = pMessage.optString("mainServerID");
            main_server_name = pMessage.optString("mainServerName");
            if (pMessage.has("power")) {
                power = pMessage.getString("power");
            }

            uploadEvent("start");
            Log.d(TAG, "GN_onEnterGame: succeed");
        } catch (JSONException e) {
        }
    }

    public static void GN_onLaunchGame(String pMes) {
    }

    public static void GN_selectGameMod(String pMes) {
    }

    public static void GN_Mission(String pMes) {//任务接受/完成
        Log.d(TAG, "GN_Mission parameters:" + pMes);

        try {
            JSONObject parameters = new JSONObject(pMes);
            Log.d(TAG, "GN_Mission parameters:" + parameters.toString());
            // Only flags "0", "2" and "3" are reported; a missing flag becomes "" and, like any
            // other value, is ignored.
            String flag = parameters.has("flag") ? parameters.getString("flag") : "";
            if (flag.equals("0") || flag.equals("2") || flag.equals("3")) {
                Log.d(TAG, "GN_Mission: flag = " + flag);
                String task_name = "";
                // head holds a JSON string whose content field is run through CQUtil.htmlUtils to
                // give the task name; without head the name stays "".
                if (parameters.has("head")) {
                    task_name = CQUtil.htmlUtils(new JSONObject(parameters.getString("head")).getString("content"));
                }
                // For flag "3" an oldHead content replaces the head one. Example: flag "3", head
                // content A, oldHead content B, taskid 7 reports task 7 with the name made from B.
                if (flag.equals("3")) {
                    if (parameters.has("oldHead")) {
                        task_name = CQUtil.htmlUtils(new JSONObject(parameters.getString("oldHead")).getString("content"));
                    }
                }

                if (parameters.has("main_servid")) {
                    main_servid = parameters.getString("main_servid");
                }
                if (parameters.has("main_server_name")) {
                    main_server_name = parameters.getString("main_server_name");
                }

                // taskid is required and must be an int; a JSON error here is rethrown unchecked
                // and nothing is reported.
                int id = parameters.getInt("taskid");
                Log.d(TAG, "GN_Mission: task_name = " + task_name);

                uploadEvent("role_task", String.valueOf(id), task_name, flag);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    public static void GN_SendIntValue(int pMesId, long pMes) {//角色升级
        // Only id 1 is handled: it sets the level and sends an upgrade report; other ids do
        // nothing.
        if (pMesId == 1) {
            roleLevel = String.valueOf(pMes);
            Log.d("OK", "onLevelChanged: " + serverID + "," + serverName + "," + roleId + "," + roleName + "," + roleCTime + "," + roleLevel + "," + roleBalance + "," + roleGuild);
            uploadEvent("upgrade");
        }
    }

    public static void GN_SendFloatValue(int pMesId, float pMes) {

    }

    public static void GN_SendStrValue(int pMesId, String pMes) {

    }

    /**
     * @param pMes 充值事件
     */
    public static void GN_onCallOF(String pMes) {
        Log.d(TAG, "rechargeMoney parameters:" + pMes);
        try {

            /**
             * productName: ,		%%[必传]商品名字
             * productPrice:  ,		%%[必传]商品价格
             * roleId:  ,			%%[必传]角色ID
             * roleName:  ,			%%[必传]角色名字
             * serverId:  ,			%%[必传]服务器ID
             * serverName:  ,		%%[必传]服务器名字
             * userId:		,		%%[必传]用户ID
             * productId:  ,		%%[必传]商品ID
             * gameId:  ,			%%[必传]游戏ID
             * srvDomain:  ,		%%[必传]游戏域
             * ext:  ,				%%[必传]游戏自定义参数(不需要透传的可以传空)
             * orderId :  ,			%%[必传]订单号
             * callbackUrl:			%%[必传]回调
             */
            JSONObject parameters = new JSONObject(pMes);
            // Every getString key is required, including those whose values are dropped; any
            // missing one stops the payment, but the role report after the catch still runs.
            String productName = parameters.getString("productName");
            String productId = parameters.getString("productId");
            String productPrice = parameters.getString("productPrice");

            String params_roleName = parameters.getString("roleName");
            String params_roleId = parameters.getString("roleId");
            String params_serverID = parameters.getString("serverId");
            String params_serverName = parameters.getString("serverName");
            parameters.getString("userId");
            parameters.getString("srvDomain");
            parameters.getString("ext");

            String orderId = parameters.getString("orderId");
            parameters.getString("gameId");

            // These local values go only into the payment request; the static mainServerId and
            // main_servid fields are not changed.
            String mainServerId = parameters.getString("mainServerId");
            String mainServerName = parameters.getString("mainServerName");
            // Overwrites the shared roleJobId, so this value is also used by later payment
            // reports.
            if (parameters.has("roleJobId")) {
                roleJobId = Integer.toString(parameters.getInt("roleJobId"));
            }

            String callbackUrl = parameters.getString("callbackUrl");
            // callbackUrl must contain "=", otherwise callbackParts[1] throws. Example:
            // "cb?p=abc_12" gives callbackBase "cb?p" and platform "abc", and the notify_url becomes
            // "cb?p=juhe".
            String[] callbackParts = callbackUrl.split("=");
            String callbackBase = callbackParts[0];
            String callbackValue = callbackParts[1];
            // The platform is the part of the callback value before the first "_", or the whole
            // value when there is no "_".
            String platform = callbackValue.split("_")[0];
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("role_id", params_roleId);
            jsonObject.put("server_id", params_serverID);
            jsonObject.put("product_id", productId);
            // coins is always 1 and coin_id repeats the product id; the object goes into the
            // request as a JSON string in extend.
            jsonObject.put("coins", 1);
            jsonObject.put("coin_id", productId);
            jsonObject.put("platform", platform);
            String extend = jsonObject.toString();
            HashMap params = new HashMap<>();
            params.put("role_id", params_roleId);
            params.put("server_id", params_serverID);
            params.put("order", orderId);
            params.put("amount", productPrice);
            params.put("product_id", productId);
            params.put("role_name", params_roleName);
            params.put("server_name", params_serverName);
            params.put("product_name", productName);
            params.put("extend", extend);
            // Level and profession come from the stored role fields, not from this message.
            params.put("level", roleLevel);
            params.put("main_servid", mainServerId);
            params.put("main_server_name", mainServerName);
            params.put("professionid", roleJobId);
            params.put("profession", roleJobName);
            params.put("notify_url", callbackBase + "=juhe");
            Log.d(TAG, callbackBase + "=juhe");
            SdkFunction.pay(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This report uses the stored role fields, not the order's values, and is sent whether or
        // not the payment request was built.
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("server_id", serverID);
        infoMap.put("server_name", serverName);
        infoMap.put("role_id", roleId);
        infoMap.put("role_name", roleName);
        infoMap.put("level", roleLevel);
        infoMap.put("balanceid", "0");
        infoMap.put("balancename", "灵符");
        infoMap.put("balancenum", roleBalance);
        infoMap.put("vip", roleVIP);
        infoMap.put("power", power);
        infoMap.put("gender", "0");
        infoMap.put("professionid", roleJobId);
        infoMap.put("profession", roleJobName);
        infoMap.put("turn_level", "1");
        infoMap.put("type", "pay");
        infoMap.put("partyid", "0");
        infoMap.put("create_time", roleCTime);
        infoMap.put("partyname", roleGuild);
        SdkFunction.uploadRole(infoMap);

    }

    /**
     * Builds a role snapshot from the stored fields with fixed placeholder values for balance id,
     * gender, profession, turn level and party id. The types sent are create, start, upgrade and
     * role_task.
     */
    public static void uploadEvent(String type, String... mission) {
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("server_id", serverID);
        infoMap.put("server_name", serverName);
        infoMap.put("role_id", roleId);
        infoMap.put("role_name", roleName);
        infoMap.put("level", roleLevel);
        infoMap.put("balanceid", "0");
        infoMap.put("balancename", "灵符");
        infoMap.put("balancenum", roleBalance);
        infoMap.put("vip", roleVIP);
        infoMap.put("power", power);
        infoMap.put("gender", "0");
        infoMap.put("professionid", "0");
        infoMap.put("profession", "无");
        infoMap.put("turn_level", "1");
        infoMap.put("create_time", roleCTime);
        infoMap.put("type", type);
        infoMap.put("partyid", "0");
        infoMap.put("partyname", roleGuild);
        infoMap.put("main_servid", main_servid);
        infoMap.put("main_server_name", main_server_name);
        // For role_task, mission must hold task id, task name and flag in that order, or the array
        // index throws; other types ignore mission.
        if (type.equals("role_task")) {
            infoMap.put("task_id", mission[0]);
            infoMap.put("task_name", mission[1]);
            infoMap.put("flag", mission[2]);
        }
        SdkFunction.uploadRole(infoMap);

    }

    public static JSONObject getSdkInfo() {
        JSONObject sdkInfoDict = new JSONObject();
        // If any read throws, the error is only printed and the object is returned with the keys
        // already added.
        try {
            sdkInfoDict.put("sdkver", SDKConfigure.getSDKVersionName());
            sdkInfoDict.put("channel", Configurationer.getChannelConf().getValue("sj_channel_id").toString());
            sdkInfoDict.put("appid", Configurationer.getChannelConf().getValue("sj_app_id").toString());
            sdkInfoDict.put("appver", appActivity.getVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sdkInfoDict;
    }

}
