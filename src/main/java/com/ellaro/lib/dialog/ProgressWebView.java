/*
 * Extends WebView by placing a horizontal ProgressBar as a child across its top and driving it
 * from a WebChromeClient set in the constructor. That same client also passes page titles and
 * window.close() to one optional OnReceivedTitleListener. Calling setWebChromeClient again would
 * replace all three behaviours at once.
 */
package com.ellaro.lib.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView with JavaScript on and a thin progress bar along its top that follows page loading.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressbar;
    private OnReceivedTitleListener onReceivedTitleListener;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3dp in pixels, rounded to nearest: at density 2.75, 3 x 2.75 + 0.5 = 8.75, cast to 8.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        // The four-argument params place the bar at x 0, y 0 in the WebView's absolute layout.
        progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        progressbar.setMax(100);
        addView(progressbar);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hide the bar once the page has loaded, show it again for the next load
                if (newProgress >= 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The listener is read on each callback, so it may be set or cleared at any time;
                // with none set, titles and close requests are dropped.
                if (onReceivedTitleListener != null) {
                    onReceivedTitleListener.onReceived(title);
                }
            }

            @Override
            public void onCloseWindow(WebView window) {
                // window.close() in the page
                if (onReceivedTitleListener != null) {
                    onReceivedTitleListener.onClose();
                }
            }
        });
    }

    public void setOnReceivedTitleListener(OnReceivedTitleListener listener) {
        this.onReceivedTitleListener = listener;
    }

    public interface OnReceivedTitleListener {
        void onReceived(String title);

        void onClose();
    }
}
