/*
 * Checks that SDKNoticeDialog shows with only a title and leaves its WebView unset, and that when
 * a URL is set before show() the URL is loaded. The dialog then closes either through its close
 * button or when the page asks its chrome client to close the window.
 */
package com.ellaro.lib.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ellaro.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKNoticeDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showWithoutAddressLeavesWebViewUnbound() {
        SDKNoticeDialog dialog = SDKNoticeDialog.show(activity, "title");
        assertTrue(dialog.isShowing());
        assertNull(dialog.webview);
    }

    @Test
    public void loadsUrlAndClosesByButtonOrPage() {
        // The dialog is built directly so setUrl can run before show().
        SDKNoticeDialog dialog = new SDKNoticeDialog(activity, false);
        dialog.setUrl("http://127.0.0.1/notice");
        dialog.show();
        assertEquals("http://127.0.0.1/notice", shadowOf(dialog.webview).getLastLoadedUrl());
        dialog.findViewById(R.id.sdkgyln_notice_close).performClick();
        assertFalse(dialog.isShowing());

        // The same dialog is shown again to check the second way of closing, where the page itself
        // closes the window.
        dialog.show();
        shadowOf(dialog.webview).getWebChromeClient().onCloseWindow(dialog.webview);
        assertFalse(dialog.isShowing());
    }
}
