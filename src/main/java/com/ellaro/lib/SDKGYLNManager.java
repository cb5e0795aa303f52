/*
 * Acts as the game-facing singleton that starts the channel SDK, keeps one listener per operation
 * and relays each call to ChannelSDKUtil. initApp hooks the application's activity lifecycle, and
 * initSDK records the game activity; lifecycle events reach the channel SDK only for that
 * activity. Each of login, pay and exit stores its callback before invoking the channel, so the
 * latest call's listener replaces any earlier one. Results come back asynchronously through the
 * SdkInterfaceAdapter built in initValue, which reads these package-private listener fields
 * directly at callback time.
 */
package com.ellaro.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.ellaro.lib.channel.ChannelSDKUtil;
import com.ellaro.lib.channel.utils.TokenPresenter;
import com.ellaro.lib.core.SDKCore;
import com.ellaro.lib.cp.LogoutResult;
import com.ellaro.lib.cp.UserResult;
import com.ellaro.lib.listener.OnExitListener;
import com.ellaro.lib.listener.OnInitListener;
import com.ellaro.lib.listener.OnLoginListener;
import com.ellaro.lib.listener.OnLogoutListener;
import com.ellaro.lib.listener.PayCallback;
import com.ellaro.plugin.bridge.HostToPluginBridge;
import com.ellaro.plugin.bridge.LaunchParameter;
import com.ellaro.plugin.bridge.SDKInterface;

import java.util.Map;

/**
 * sdk 管理器
 */

public class SDKGYLNManager {
    /**
     * Activity passed to initSDK; the lifecycle observer compares against it by identity, and the
     * onStart to onDestroy methods do nothing while it is null.
     */
    Activity mContext;
    /**
     * Set by initSDK and invoked by the adapter when the plugin reports init success or failure.
     */
    OnInitListener mOnInitListener;
    private static boolean sdkInit = false;
    /**
     * Replaced on every login call, so only the most recent listener receives a login result.
     */
    OnLoginListener mLoginCallback;
    /**
     * Replaced on every pay call; a result for an earlier payment reaches whichever callback was
     * stored last.
     */
    PayCallback mPayCallback;
    /**
     * Replaced on every exit call, like the login and pay callbacks.
     */
    OnExitListener mExitListener;
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static SDKGYLNManager instance;
    private Application mApplication;
    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private SDKGYLNManager() {
    }

    /**
     * Checks once without the lock for the common case, then again inside the class lock so two
     * threads racing on first use create a single instance.
     */
    public static SDKGYLNManager getInstance() {
        if (instance == null) {
            synchronized (SDKGYLNManager.class) {
                if (instance == null) {
                    instance = new SDKGYLNManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers one lifecycle observer on the application; calling this twice registers two
     * observers, and each event would then be forwarded twice. Events that arrive before initSDK
     * sets mContext are ignored.
     */
    public void initApp(Application app){
        this.mApplication = app;
        mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Identity comparison, so only events from the activity given to initSDK are
                // forwarded and the app's other activities are ignored.
                if (mContext != null && mContext == activity) {
                    onStart();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (mContext != null && mContext == activity) {
                    onResume();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (mContext != null && mContext == activity) {
                    onPause();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (mContext != null && mContext == activity) {
                    onStop();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mContext != null && mContext == activity) {
                    onDestroy();
                }
            }
        });
    }


    private HostToPluginBridge bridge = new HostToPluginBridge() {
        @Override
        public void pluginMessage(Object msgJson) {
            ChannelSDKUtil.pluginMessage(msgJson);
        }
    };
    private SDKInterface sdkInterface = new SDKInterface() {
        @Override
        public void initSuccess() {
            if (mOnInitListener != null) {
                mOnInitListener.onSuccess();
            }
        }

        @Override
        public void initFail() {
            if (mOnInitListener != null) {
                mOnInitListener.onFail("初始化失败");
            }
        }

        @Override
        public void loginResult(int code, String message, Bundle userResult) {
            if (mLoginCallback != null) {
                UserResult result = new UserResult();
                result.setResultCode(code);
                result.setResultMsg(message);
                if (userResult != null) {
                    result.setUserId(userResult.getString("plugin_userId"));
                    result.setToken(userResult.getString("plugin_token"));
                    result.setAuth(userResult.getString("plugin_auth"));
                    result.setTimeStamp(userResult.getString("plugin_timeStamp"));
                    result.setAgeStatus(userResult.getInt("plugin_ageStatus"));
                    result.setBirthday(userResult.getString("plugin_birthday"));
                    result.setExtra_param(userResult.getString("plugin_extra_param"));
                    result.setLoginUrl(userResult.getString("plugin_loginUrl"));
                }
                mLoginCallback.onFinish(result);
            }
        }

        @Override
        public void logoutResult(int code, String message) {
            if (mOnLogoutListener != null) {
                mOnLogoutListener.onLogoutResult(new LogoutResult(code, message));
            }
            //关闭token请求
            TokenPresenter.getPresenter().stopSDKPolling();
        }

        @Override
        public void exitResult(int exit) {
            if (mExitListener != null) {
                if (exit == 1) {//退出成功
                    mExitListener.onSuccess();
                } else {//取消退出
                    mExitListener.onFail("取消退出");
                }
            }
        }

        @Override
        public void payResult(int code, String message, Bundle bundle) {
            if (mPayCallback != null) {
                if (code == 1) {
                    mPayCallback.onSuccess(bundle);
                } else {
                    mPayCallback.onFailure(code, message);
                }
            }
        }
    };

    /**
     * 初始化
     */
    public void initSDK(Activity context, final OnInitListener init) {
        // Stored before the channel call because the adapter reports init results through this
        // field.
        this.mOnInitListener = init;
        this.mContext = context;
        // Launch parameters carry the host event observable, a HostBridgeAdapter for plugin
        // messages and a SdkInterfaceAdapter for results; see initValue.
        LaunchParameter parameter = initValue(context, new HostBridgeAdapter(this));
        // The wrapper reads mOnInitListener when the callback fires, so a later initSDK call
        // redirects a pending result to the newer listener.
        ChannelSDKUtil.initSDK(context, parameter, new OnInitListener() {
            @Override
            public void onSuccess() {
                mOnInitListener.onSuccess();
            }

            @Override
            public void onFail(String errMsg) {
                mOnInitListener.onFail(errMsg);
            }
        });
    }

    /**
     * The callback is stored before ChannelSDKUtil.login so that a result delivered during the
     * call still finds it; the result arrives through SdkInterfaceAdapter.loginResult.
     */
    public void login(OnLoginListener call) {
        this.mLoginCallback = call;
        ChannelSDKUtil.login();
    }

    /**
     * 登出
     */
    public void logout() {
        // Takes no listener; the outcome goes to whatever setOnLogoutListener registered, and the
        // adapter stops token polling whether or not one is set.
        ChannelSDKUtil.logout();
    }


    /**
     * 支付
     */
    public void pay(Map<String, String> payInfos, PayCallback payCallback) {
        // The adapter calls onSuccess for result code 1 and onFailure with the plugin's code and
        // message for any other code.
        this.mPayCallback = payCallback;
        ChannelSDKUtil.pay(payInfos);
    }

    /**
     * 退出
     */
    public void exit(final OnExitListener exitListener) {
        // The adapter maps exit code 1 to onSuccess and any other value to onFail with a cancel
        // message.
        this.mExitListener = exitListener;
        ChannelSDKUtil.exit();
    }

    /**
     * Unlike the other listeners, this one is set through its own setter rather than per call, so
     * it stays in place across logouts.
     */
    OnLogoutListener mOnLogoutListener;

    public void setOnLogoutListener(OnLogoutListener onLogout) {
        this.mOnLogoutListener = onLogout;
    }

    /**
     * 设置角色信息
     */
    public void setRoleInfo(Map<String, String> gameAccount) {
        // The role map is forwarded unchanged to the channel SDK.
        ChannelSDKUtil.setRoleInfo(gameAccount);
    }

//    ------------------------------------------------------------------------------------
//                              sdk生命周期代码
//    -----------------------------------------------------------------------------------
    public void onStart() {
        // Reads the field once into a local so the null check and the call use the same reference
        // even if initSDK replaces it in between.
        Activity mContext = this.mContext;
        if (mContext == null) {
            return;
        }
        ChannelSDKUtil.onStart(mContext);
    }

    /**
     * Reached from the lifecycle observer for the tracked activity and can also be called
     * directly; both paths pass the stored activity.
     */
    public void onResume() {
        Activity mContext = this.mContext;
        if (mContext == null) {
            return;
        }
        ChannelSDKUtil.onResume(mContext);
    }


    public void onPause() {
        Activity mContext = this.mContext;
        if (mContext == null) {
            return;
        }
        ChannelSDKUtil.onPause(mContext);
    }


    public void onStop() {
        Activity mContext = this.mContext;
        if (mContext == null) {
            return;
        }
        ChannelSDKUtil.onStop(mContext);
    }


    public void onDestroy() {
        Activity mContext = this.mContext;
        if (mContext == null) {
            return;
        }
        ChannelSDKUtil.onDestroy(mContext);
    }

    /**
     * Not covered by the lifecycle observer and forwarded without an activity check, so the host
     * activity must call this from its own onActivityResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ChannelSDKUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Likewise not covered by the observer; the host activity must relay permission results
     * itself.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ChannelSDKUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 初始化 渠道参数
     *
     * @param context 上下文
     * @param bridge  渠道与sdk 数据交互接口
     * @return LaunchParameter
     */
    private LaunchParameter initValue(Activity context, HostToPluginBridge bridge) {
        // The adapter receives this manager rather than copies of the listeners, so it always
        // reads the current listener fields when a result arrives.
        LaunchParameter parameter = new LaunchParameter(context);
        parameter.setHostObservable(SDKCore.getEventObservable());
        parameter.setHostToPluginBridge(bridge);
        parameter.setSdkInterface(new SdkInterfaceAdapter(this));
        return parameter;
    }

    /**
     * Returns the activity from the latest initSDK call, or null before any.
     */
    public Activity getContext() {
        return this.mContext;
    }
}
