/*
 * Opens SDK URLs in an external app through a view intent, after passing them through a URL
 * builder that logs the URL and returns it unchanged.
 */
package com.ellaro.lib.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ellaro.lib.utils.Log91;

public class WebUtils {
    public static String constructWebUrlParam(Context context, String sdkUrl) {
        Uri uri = Uri.parse(sdkUrl);
        String host = uri.getHost();
        Log91.i("yq weburl：" + sdkUrl);
        return sdkUrl;
    }

    public static void toSdkUrl(Context context, String sdkUrl) {
        if (sdkUrl == null) {
            return;
        }
        toUri(context, constructWebUrlParam(context, sdkUrl));
    }

    public static void toUri(Context context, String sdkUrl) {
        Intent i = new Intent();
        // The new-task flag lets this start from a context that is not an activity, such as an
        // application context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse(sdkUrl));
        context.startActivity(i);
    }
}
