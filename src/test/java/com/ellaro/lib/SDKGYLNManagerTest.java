/*
 * Drives the SDKGYLNManager singleton under Robolectric with a real Activity, recording listener
 * calls as strings in one shared list and reading the media side's effects from log lines tagged
 * AppLog. Each test calls start() first, then logs in, pays or exits through small helpers that
 * turn callbacks into return values. reset() runs before every test and clears the paid flag and
 * the plugin's stored preferences, because the singleton and those preferences live longer than
 * any one test.
 */
package com.ellaro.lib;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;

import com.ellaro.lib.core.SDKCore;
import com.ellaro.lib.cp.UserResult;
import com.ellaro.lib.listener.*;
import com.ellaro.plugin.ChannelPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SDKGYLNManagerTest {
    /**
     * getInstance hands back the same object in every test, so only state that reset() or the test
     * itself clears starts fresh.
     */
    final SDKGYLNManager manager = SDKGYLNManager.getInstance();
    final List<String> got = new ArrayList<>();

    @Before
    public void reset() {
        // The unpaid flag makes pay() fail unless a test sets it; the cleared "channel_plugin"
        // preferences make the next login count as a first login.
        ChannelPlugin.setPaid(false);
        RuntimeEnvironment.getApplication().getSharedPreferences("channel_plugin", 0).edit().clear().commit();
    }

    OnInitListener init = new OnInitListener() {
        public void onSuccess() { got.add("init"); }
        public void onFail(String reason) { got.add("initFail " + reason); }
    };

    void start() {
        manager.initSDK(Robolectric.buildActivity(Activity.class).setup().get(), init);
    }

    UserResult login() {
        // A one-slot array lets the lambda store its result; the helper returns null unless login
        // answers before manager.login returns.
        UserResult[] user = new UserResult[1];
        manager.login(r -> user[0] = r);
        return user[0];
    }

    Bundle pay(String money) {
        Map<String, String> order = new HashMap<>();
        order.put("money", money);
        order.put("cpOrderId", "cp1");
        // paid[0] stays null when the channel reports failure, which adds "payFail" to got
        // instead.
        Bundle[] paid = new Bundle[1];
        manager.pay(order, new PayCallback() {
            public void onSuccess(Bundle b) { paid[0] = b; }
            public void onFailure(int code, String msg) { got.add("payFail"); }
        });
        return paid[0];
    }

    /**
     * Keeps only AppLog messages that begin with prefix, in the order they were logged.
     */
    List<String> appLog(String prefix) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            if (item.msg.startsWith(prefix)) out.add(item.msg);
        }
        return out;
    }

    @Test
    public void channelCallsReachListeners() {
        start();
        UserResult user = login();
        assertEquals(1, user.getResultCode());
        assertTrue(user.getUserId().startsWith("guest_"));
        assertNotNull(user.getAuth());
        // Payment is unpaid after reset(), so the callback fails and "payFail" is recorded between
        // "init" and "exit".
        assertNull(pay("600"));
        manager.exit(new OnExitListener() {
            public void onSuccess() { got.add("exit"); }
            public void onFail(String reason) { got.add("exitFail"); }
        });
        manager.setOnLogoutListener(r -> got.add("logout " + r.getCode()));
        manager.logout();
        // The expected order is init, payFail, exit, then the logout listener's result code 1.
        assertEquals(List.of("init", "payFail", "exit", "logout 1"), got);
    }

    @Test
    public void onlyFirstLoginRegistersWithMedia() {
        start();
        String id = login().getUserId();
        assertEquals(List.of("onEventRegister: GYLN, true"), appLog("onEventRegister"));
        // A second login returns the same guest id but adds no new onEventRegister; the unique id
        // is still set once per login, hence two setUserUniqueID lines.
        assertEquals(id, login().getUserId());
        assertEquals(1, appLog("onEventRegister").size());
        assertEquals(2, appLog("setUserUniqueID: " + id).size());
    }

    @Test
    public void paidOrderReportsPriceToMedia() {
        start();
        ChannelPlugin.setPaid(true);
        // Money "700" comes back as a plugin_pay_price of "7", and the same 7 ends the purchase
        // line logged for the media side.
        assertEquals("7", pay("700").getString("plugin_pay_price"));
        assertTrue(appLog("onEventPurchase").get(0).endsWith(", true, 7"));
    }

    @Test
    public void initAppForwardsOnlyInitActivityLifecycle() {
        // initApp takes the Application, yet the asserts show that lifecycle events reach the
        // observer only for the Activity passed to initSDK.
        manager.initApp(RuntimeEnvironment.getApplication());
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).create();
        manager.initSDK(host.get(), init);
        // Removes the "init" entry so got ends up holding only lifecycle event names.
        got.clear();
        SDKCore.getEventObservable().addObserver((o, e) -> got.add(((Bundle) e).getString("event")));
        // This second Activity goes through its whole lifecycle while no event from it is
        // expected.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        // Only these five host callbacks are expected; the host's onCreate ran before the observer
        // was added, so it is absent.
        host.start().resume().pause().stop().destroy();
        assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onDestroy"), got);
    }
}
