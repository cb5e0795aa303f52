/*
 * Checks the privacy-policy consent dialog through its views. Disagreeing shows a toast and keeps
 * the dialog open without calling back; agreeing closes it and hands a Bundle to the callback. The
 * body text holds exactly one clickable span, and clicking it opens a notice dialog that loads the
 * policy page.
 */
package com.ellaro.lib.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ellaro.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKPrivacyPolicyDialogTest {
    /**
     * One-slot holder for the Bundle the dialog passes back; it stays null until the user agrees.
     */
    private final Bundle[] result = new Bundle[1];
    private final SDKPrivacyPolicyDialog dialog = new SDKPrivacyPolicyDialog(
            Robolectric.buildActivity(Activity.class).setup().get(), b -> result[0] = b);

    @Test
    public void disagreeKeepsOpenAgreeReports() {
        dialog.show();
        // Cancel neither closes the dialog nor calls the callback; it only shows the toast checked
        // next.
        dialog.findViewById(R.id.sdkgyln_p_cancel).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("您需要同意用户隐私政策才能使用本产品", ShadowToast.getTextOfLatestToast());
        assertNull(result[0]);
        dialog.findViewById(R.id.sdkgyln_p_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertNotNull(result[0]);
    }

    @Test
    public void policyLinkOpensNoticeDialog() {
        dialog.show();
        TextView tv = dialog.findViewById(R.id.sdkgyln_p_tv_content);
        Spanned text = (Spanned) tv.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one clickable region is expected, and its text must be the bracketed policy
        // title.
        assertEquals(1, spans.length);
        assertEquals("《用户隐私协议》", text.subSequence(
                text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        // The span is clicked directly, not by a touch; the dialog it opens is then fetched as the
        // latest dialog Robolectric saw.
        spans[0].onClick(tv);
        SDKNoticeDialog notice = (SDKNoticeDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("https://h5.policy.example/personal",
                shadowOf(notice.webview).getLastLoadedUrl());
    }
}
