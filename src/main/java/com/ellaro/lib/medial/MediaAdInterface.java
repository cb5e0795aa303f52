/*
 * Declares the reporting operations MediaAdHelper forwards to: init returns a channel id, and the
 * rest report activation, registration, the user id and payments.
 */
package com.ellaro.lib.medial;

import android.app.Activity;
import android.content.Context;

public interface MediaAdInterface {
    String init(Context context);

    void activateApp(Activity activity);

    void registerEvent(Activity activity);

    void setUserUniqueId(String uniqueId);

    void payEvent(String orderAmount, String productName, String productDesc, String payWay, String outTradeNo);

}
