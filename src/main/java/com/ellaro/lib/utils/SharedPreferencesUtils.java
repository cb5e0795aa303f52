/*
 * Keeps a single string value in a private preferences file, under a key of the same name. The
 * shared instance is created on the first getInstance call, and the Context is passed in on each
 * call rather than held.
 */
package com.ellaro.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private static SharedPreferencesUtils instance;

    public static SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    /**
     * Uses commit, so the value is written to disk before the method returns; the boolean result
     * of commit is ignored.
     */
    public void putOAID(Context context, String oaid) {
        final SharedPreferences preferences = context.getSharedPreferences("gyln_oaid", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = preferences.edit();
        mEditor.putString("gyln_oaid", oaid);
        mEditor.commit();
    }

    /**
     * Returns an empty string when nothing has been stored yet.
     */
    public String getOAID(Context context) {
        String oaid;
        final SharedPreferences preferences = context.getSharedPreferences("gyln_oaid", Context.MODE_PRIVATE);
        oaid = preferences.getString("gyln_oaid", "");
        return oaid;
    }
}
