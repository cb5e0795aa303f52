/*
 * Starts MainActivity through resume and window focus, then calls SDKUtil's static entry points as
 * the game would and watches three outputs. Messages to the game are read back from UnityPlayer
 * log lines, SDK events from an observer on SDKCore's event observable, and channel and media
 * activity from log tags. start() resets SDKUtil's private timeOld field by reflection, since
 * login throttling keeps that static value between tests. settle() drains the main looper several
 * times so that work passed between threads has time to post its results.
 */
package com.unity3d.rjengineb;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.ellaro.lib.core.SDKCore;
import com.galravex.lib.network.net.HttpConstant;
import com.galravex.lib.network.net.LocalHttpServer;
import com.shjuhe.sdk.SdkFunction;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's jobs, with the test in the engine's place, from MainActivity through SDKUtil. */
@RunWith(RobolectricTestRunner.class)
public class SDKUtilTest {
    /**
     * A full order request; its callbackUrl contains an underscore-separated part, which the last
     * part of the pay test removes.
     */
    private static final String ORDER = "{\"productName\":\"60灵符\",\"productId\":\"p6\",\"productPrice\":\"6\","
            + "\"roleId\":\"1001\",\"roleName\":\"小明\",\"serverId\":\"1\",\"serverName\":\"一区\",\"userId\":\"u1\","
            + "\"gameId\":\"1\",\"srvDomain\":\"s\",\"ext\":\"\",\"orderId\":\"o1\",\"mainServerId\":\"1\","
            + "\"mainServerName\":\"一区\",\"callbackUrl\":\"cb?p=abc_12\"}";
    private ActivityController<MainActivity> controller;
    /**
     * Only events raised after the observer is added in start() are collected, so startup events
     * are not included.
     */
    private final List<Bundle> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        Field timeOld = SDKUtil.class.getDeclaredField("timeOld");
        timeOld.setAccessible(true);
        // Resets the throttle timestamp so the first login in each test is not treated as a repeat
        // of an earlier test's login.
        timeOld.setLong(null, 0);
        ShadowLog.clear();
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible();
        controller.windowFocusChanged(true);
        SDKCore.getEventObservable().addObserver((Observer) (o, arg) -> events.add((Bundle) arg));
    }

    private static void settle() throws InterruptedException {
        // Eight rounds of idling the main looper and sleeping 50 ms, about 400 ms in total, give
        // background work time to post back.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static List<String> game(String method) {
        // Keeps lines of the form "NativeHelper.<method> <message>" and returns the text after the
        // first space, which is the JSON sent to the game.
        return logs(UnityPlayer.TAG).stream().filter(m -> m.startsWith(NativeHelper.GAME_OBJECT + "." + method + " "))
                .map(m -> m.substring(m.indexOf(' ') + 1)).collect(Collectors.toList());
    }

    private List<Bundle> events(String name) {
        return events.stream().filter(b -> name.equals(b.getString("event"))).collect(Collectors.toList());
    }

    @Test
    public void startInitialisesChannelAndStoresAppId() {
        assertTrue(logs("ChannelSdk").contains("onResult code=1 message=init success"));
        // The app id is stored under "sj_app_id" in the "juhe_sdk" preferences.
        String appId = controller.get().getSharedPreferences("juhe_sdk", Context.MODE_PRIVATE).getString("sj_app_id", null);
        assertNotNull(appId);
        assertTrue(logs("AppLog").contains("onEventV3: active_app"));
    }

    @Test
    public void loginSendsUserToGameAndIsThrottled() throws Exception {
        // Two logins in a row produce only one login event and one message to the game, because
        // the second falls within the throttle window.
        SDKUtil.GN_accountLogin("{}");
        SDKUtil.GN_accountLogin("{}");
        settle();
        assertEquals(1, events("login").size());
        List<String> sent = game("NG_SDKLoginCB");
        assertEquals(1, sent.size());
        JSONObject message = new JSONObject(sent.get(0));
        // userName and sessionId are the channel's uid and token; sdkInfo is a JSON object nested
        // inside the message as a string.
        assertEquals(SdkFunction.getLoginData().get("uid"), message.getString("userName"));
        assertEquals(SdkFunction.getLoginData().get("token"), message.getString("sessionId"));
        assertEquals(1, message.getInt("state"));
        assertEquals("1.0.0", new JSONObject(message.getString("sdkInfo")).getString("appver"));
    }

    @Test
    public void gameLogoutDoesNotRestart() throws Exception {
        SDKUtil.GN_accountLogin("{}");
        settle();
        // A logout started by the game reaches the channel (result code 7) but sends no NG_Logout
        // back to the game.
        SDKUtil.GN_accountLogout("{}");
        settle();
        assertEquals(1, events("logout").size());
        assertTrue(logs("ChannelSdk").contains("onResult code=7 message=logout"));
        assertTrue(game("NG_Logout").isEmpty());
    }

    @Test
    public void deleteAccountLogsTheGameOut() throws Exception {
        SDKUtil.GN_deleteAccount("{}");
        settle();
        assertFalse(game("NG_Logout").isEmpty());
    }

    @Test
    public void channelLogoutAfterLoginAndBoxGameRestartHot() throws Exception {
        SDKUtil.GN_accountLogin("{}");
        settle();
        // A channel logout result with code 10 after a login sends one NG_Logout to the game.
        ChannelListenerContainer.getInstance().onResult(10, "logout", null);
        settle();
        assertEquals(1, game("NG_Logout").size());
        // env 1 without lastcopy sends no further logout; adding lastcopy 1 sends at least one
        // more.
        SDKUtil.isBoxGame("{\"env\":1}");
        settle();
        assertEquals(1, game("NG_Logout").size());
        SDKUtil.isBoxGame("{\"env\":1,\"lastcopy\":1}");
        settle();
        assertTrue(game("NG_Logout").size() > 1);
    }

    @Test
    public void deviceInfoGoesToGame() throws Exception {
        // The map is sent to the game as JSON through the same NG_SDKLoginCB method that login
        // uses.
        SDKUtil.sendDeviceInfoToLua(Map.of("device", "x"));
        settle();
        assertEquals(List.of("{\"device\":\"x\"}"), game("NG_SDKLoginCB"));
    }

    @Test
    public void lifecycleAndResultsReachAggregatorTradingAndPlugin() {
        // The activity result is forwarded to both the trading manager and the channel, and the
        // later lifecycle calls reach the channel as well.
        controller.get().onActivityResult(3, 4, null);
        controller.pause().stop().destroy();
        assertTrue(logs("TradingSDKManager").contains("onActivityResult requestCode=3 resultCode=4"));
        assertTrue(logs("ChannelSdk").containsAll(List.of("onPause", "onStop", "onDestroy",
                "onActivityResult requestCode=3 resultCode=4")));
    }

    @Test
    public void backOpensChannelExitAndConfirmFinishes() {
        // Back press asks the channel to exit, and the confirmed exit finishes the activity.
        controller.get().onBackPressed();
        assertEquals(1, events("exit").size());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void payReachesBillingInFenAndFailsUnpaid() throws Exception {
        SDKUtil.GN_onCallOF(ORDER);
        settle();
        Bundle pay = events("pay").get(0);
        // productPrice "6" (yuan) reaches billing as money "600", meaning ×100; orderId becomes
        // cpOrderId.
        assertEquals("600", pay.getString("money"));
        assertEquals("p6", pay.getString("productId"));
        assertEquals("o1", pay.getString("cpOrderId"));
        assertTrue(logs("ChannelSdk").stream().anyMatch(m -> m.endsWith("message=pay failed")));
        assertTrue(logs("ChannelSdk").stream().anyMatch(m -> m.startsWith("uploadRole: ") && m.contains("type=pay")));

        // Without the underscore part in callbackUrl the call throws before any pay event is
        // raised, so the count stays at 1.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> SDKUtil.GN_onCallOF(ORDER.replace("cb?p=abc_12", "cb")));
        assertEquals(1, events("pay").size());
    }

    @Test
    public void roleReportsReachChannelRoleInfo() throws Exception {
        SDKUtil.GN_onNewRole("{\"serverId\":\"1\",\"serverName\":\"一区\",\"roleId\":\"1001\",\"roleName\":\"小明\","
                + "\"roleCreateTime\":\"1700000000\",\"roleLevel\":\"1\",\"roleGuildId\":\"0\",\"power\":\"50\"}");
        SDKUtil.GN_onEnterGame("{\"serverId\":\"1\",\"serverName\":\"一区\",\"roleId\":\"1001\",\"roleName\":\"小明\","
                + "\"roleCTime\":1700000000,\"roleLevel\":\"1\",\"vip\":\"0\",\"roleBalance\":\"0\",\"roleGuild\":\"0\"}");
        // GN_SendIntValue passes only two ints, yet the third event carries level 30 with role id
        // 1001, the id given in the earlier role reports.
        SDKUtil.GN_SendIntValue(1, 30);
        // The task title is nested JSON with font markup; the channel upload then holds the plain
        // text with the tags removed.
        SDKUtil.GN_Mission("{\"flag\":\"2\",\"taskid\":101,\"head\":\"{\\\"content\\\":\\\"<font color='#ff0'>主线</font>任务\\\"}\"}");
        SDKUtil.GN_Mission("{\"flag\":\"1\",\"taskid\":102}");
        List<Bundle> roles = events("setRoleInfo");
        // Four events are expected: action 1 for the new role with power as combat_number, action
        // 2 for entering the game, action 3 for the level value, then a fourth with no
        // role_action.
        assertEquals(4, roles.size());
        assertEquals("1", roles.get(0).getString("role_action"));
        assertEquals("50", roles.get(0).getString("combat_number"));
        assertEquals("2", roles.get(1).getString("role_action"));
        assertEquals("3", roles.get(2).getString("role_action"));
        assertEquals("30", roles.get(2).getString("role_level"));
        assertEquals("1001", roles.get(2).getString("role_id"));
        assertFalse(roles.get(3).containsKey("role_action"));
        String task = logs("ChannelSdk").stream().filter(m -> m.contains("type=role_task")).findFirst().get();
        assertTrue(task.contains("task_name=主线任务") && task.contains("task_id=101") && task.contains("flag=2"));
    }

    @Test
    public void customEventReachesStatisticsServer() throws Exception {
        LocalHttpServer server = new LocalHttpServer();
        // The static statistics URL is pointed at the local server and is not restored afterwards.
        HttpConstant.STATIS_URL = server.url("/statis");
        try {
            // map is a JSON string nested inside the event; its pairs are expected in the posted
            // body as JSON fields.
            SDKUtil.GN_ReportCustomEvent("{\"event_name\":\"open_shop\",\"map\":\"{\\\"shop\\\":\\\"main\\\"}\"}");
            LocalHttpServer.Received r = server.take(5000);
            assertEquals("POST", r.method);
            assertTrue(r.text().contains("open_shop") && r.text().contains("\"shop\":\"main\""));
        } finally {
            server.stop();
        }
    }
}
