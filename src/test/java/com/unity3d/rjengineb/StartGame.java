package com.unity3d.rjengineb;

import android.os.Looper;

import com.galravex.lib.network.net.HttpConstant;
import com.galravex.lib.network.net.LocalHttpServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric and plays the engine's part: each line of the file named by
 * -Dcalls is an SDKUtil method and its argument (e.g. `GN_accountLogin {}`), or `back` for the back
 * key. Prints what the game and the statistics server receive after each line.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    private int printed;

    @Test
    public void start() throws Exception {
        LocalHttpServer statis = new LocalHttpServer();
        HttpConstant.STATIS_URL = statis.url("/statis");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
                .create().start().resume().visible();
        controller.windowFocusChanged(true);
        settle(statis);
        String file = System.getProperty("calls");
        List<String> lines = file == null ? List.of() : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("back")) {
                controller.get().onBackPressed();
            } else {
                call(line);
            }
            settle(statis);
        }
        statis.stop();
    }

    /** Calls the public static SDKUtil method named first, converting the rest to its parameters. */
    private static void call(String line) throws Exception {
        String[] parts = line.split(" ", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        for (Method m : SDKUtil.class.getMethods()) {
            if (!m.getName().equals(parts[0])) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            Object[] args = new Object[types.length];
            String[] words = types.length == 1 ? new String[]{rest} : rest.split("\\s+");
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == int.class ? Integer.valueOf(words[i])
                        : types[i] == long.class ? Long.valueOf(words[i])
                        : types[i] == float.class ? (Object) Float.valueOf(words[i]) : words[i];
            }
            m.invoke(null, args);
            return;
        }
        System.out.println("  no such call: " + parts[0]);
    }

    /** Lets the main looper and the SDK's threads run for about half a second, then prints. */
    private void settle(LocalHttpServer statis) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(UnityPlayer.TAG);
        for (; printed < logs.size(); printed++) {
            System.out.println("  game <- " + logs.get(printed).msg);
        }
        for (LocalHttpServer.Received r; (r = statis.take(0)) != null; ) {
            System.out.println("  statistics server <- " + r.method + " " + r.uri + " " + r.text());
        }
    }
}
