/*
 * Checks that SharedPreferencesUtils returns an empty OAID before one is stored and returns the
 * stored value after putOAID.
 */
package com.ellaro.lib.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {
    @Test
    public void storesOaid() {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        assertEquals("", prefs.getOAID(ctx));
        prefs.putOAID(ctx, "oaid-1");
        assertEquals("oaid-1", prefs.getOAID(ctx));
    }
}
