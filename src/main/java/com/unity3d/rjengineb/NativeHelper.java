package com.unity3d.rjengineb;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * Sends messages to the game through the engine.
 */
public class NativeHelper {
    /**
     * Name of the game object that receives the SDK's messages.
     */
    static final String GAME_OBJECT = "NativeHelper";

    public static void sendNGMethod(String method, JSONObject message) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message.toString());
    }
}
