/*
 * Checks that WebUtils.toSdkUrl does nothing for a null URL and otherwise starts an ACTION_VIEW
 * intent whose data is the given URL.
 */
package com.ellaro.lib.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebUtilsTest {
    @Test
    public void toSdkUrlOpensViewIntentUnlessNull() {
        Application app = RuntimeEnvironment.getApplication();
        WebUtils.toSdkUrl(app, null);
        // A null URL starts no activity, so the queue of started activities is still empty here.
        assertNull(shadowOf(app).getNextStartedActivity());
        WebUtils.toSdkUrl(app, "http://127.0.0.1/page");
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://127.0.0.1/page", i.getDataString());
    }
}
