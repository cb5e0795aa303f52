/*
 * Checks the amount that MediaAdHelper.payEvent reports as a purchase, read back from the last
 * word of each onEventPurchase line logged under AppLog.
 */
package com.ellaro.lib.medial;

import static org.junit.Assert.assertEquals;

import com.ellaro.lib.hezi.GameConfigGYLN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaAdHelperTest {
    @Test
    public void payEventRoundsAmountToWholeYuanAtLeastOne() {
        // An app id is set before init so that the helper gets as far as reporting purchases.
        GameConfigGYLN.tt_appId = "200001";
        MediaAdHelper media = MediaAdHelper.getInstance();
        media.init(RuntimeEnvironment.getApplication());
        // "6.5" is reported as 6, while "0.4" and the text "abc", which is not a number, are both
        // reported as 1.
        for (String amount : new String[]{"6.5", "0.4", "abc"}) {
            media.payEvent(amount, "gem", "gem pack", "pay", "o1");
        }
        List<String> amounts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            if (item.msg.startsWith("onEventPurchase")) {
                // The amount is the text after the last space in the log line.
                amounts.add(item.msg.substring(item.msg.lastIndexOf(' ') + 1));
            }
        }
        assertEquals(List.of("6", "1", "1"), amounts);
    }
}
