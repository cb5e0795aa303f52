/*
 * Shows a full-screen dialog whose web view loads a URL set through setUrl or setmUrl before the
 * dialog is first shown. onCreate reads that URL only once, so setting it afterwards has no
 * effect. When a URL is present, onCreate sets up the page: it cancels loads on certificate
 * errors, hides the first icon-fanhui element after each page finishes, and hands downloads to a
 * view intent. It also lets the web view's close callback dismiss the dialog. Back goes through
 * the base dialog first and then steps back in web history.
 */
package com.ellaro.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.ellaro.lib.R;
import com.ellaro.lib.utils.Log91;

public class SDKNoticeDialog extends Dialog {
    private Context context;
    private String mUrl;
    private CharSequence mTitle;
    /**
     * Null until onCreate runs with a non-empty URL, because the layout's web view is only looked
     * up in that branch; the close button and back handling both check for null.
     */
    public ProgressWebView webview;
    private Boolean cancelable;

    /**
     * Always uses the sim_Mdialog style. The boolean is only stored in a field; the dialog's own
     * cancel behaviour comes from setCancelable, which the static show helper calls with the same
     * value.
     */
    public SDKNoticeDialog(Context context, boolean cancelable) {
        this(context, R.style.sim_Mdialog);
        this.context = context;
        this.cancelable = cancelable;
    }

    SDKNoticeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    SDKNoticeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the window attributes and writes them straight back before super.onCreate, so the
        // window settings stay as the theme gave them.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        dialogWindow.setAttributes(p);
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.sdkgyln_notice_dialog, null);
        ImageButton btnImage = v.findViewById(R.id.sdkgyln_notice_close);
        btnImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing first and then loading a fixed personal-page URL means the retained
                // web view already shows that page the next time this same dialog is shown.
                dismiss();
                if (webview != null) {
                    webview.loadUrl("https://h5.portal.example/personal");
                }
            }
        });
        // An empty or null URL skips all web setup, leaving webview null and showing only the
        // layout with its close button; "".equals(null) is false, so a null URL still reaches the
        // second test.
        if (!"".equals(mUrl) && mUrl != null) {
            webview = v.findViewById(R.id.sim_webview_notice);
            webview.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling abandons the request on any certificate error instead of
                    // proceeding with the load.
                    if (handler != null)
                        handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs after every finished page; if no element has that class, the indexed
                    // lookup is undefined and the script fails inside the page, and with a null
                    // callback nothing reaches Java.
                    String jsRemoveClass = "document.getElementsByClassName('icon-fanhui')[0].style = \"display: none;\"";
                    view.evaluateJavascript(jsRemoveClass, null);
                }
            });

            // Hand downloads started in the page over to an external viewer
            DownloadListener listener = new DownloadListener() {
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype, long contentLength) {
                    // The download URL is opened with a plain ACTION_VIEW intent on the dialog's
                    // context, so whichever app handles that URI receives it.
                    System.out.println("SDKNoticeDialog收到web下载请求，url：" + url);
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                }
            };
            webview.setDownloadListener(listener);
            Log91.e("SDKNoticeDialog mUrl：" + mUrl);
            webview.loadUrl(mUrl);

            // Received titles are ignored; onClose lets the web view close the dialog.
            webview.setOnReceivedTitleListener(new ProgressWebView.OnReceivedTitleListener() {
                public void onReceived(String title) {
                }

                public void onClose() {
                    dismiss();
                }
            });
        }
        // The inflated view is attached even when no URL was set.
        setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static SDKNoticeDialog show(Context context, CharSequence msg) {
        return show(context, msg, false);
    }

    public static SDKNoticeDialog show(Context context, int id) {
        return show(context, context.getResources().getString(id), false);
    }

    /**
     * Creates, configures and shows in one step, so onCreate runs before any URL can be set and
     * the returned dialog never sets up its web view; the message or resource string only reaches
     * setTitle.
     */
    public static SDKNoticeDialog show(Context context, CharSequence title,
                                       boolean cancelable) {
        SDKNoticeDialog dialog = new SDKNoticeDialog(context, cancelable);
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only stores the title and does not call the base setTitle, so no window title is shown.
        mTitle = title;

    }

    public void setUrl(String url) {
        // WebUtils.constructWebUrlParam returns its input unchanged; setmUrl below stores the raw
        // URL instead. Either call must come before the first show.
        this.mUrl = WebUtils.constructWebUrlParam(getContext(), url);
        Log91.w("SDKNoticeDialog mUrl:" + mUrl);
    }

    public void setmUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public void onBackPressed() {
        // The base call cancels the dialog when it is cancelable, and the web view still steps
        // back one history entry afterwards; on a non-cancelable dialog, back only navigates
        // pages.
        super.onBackPressed();
        if (webview != null) {
            if (webview.canGoBack()) {
                webview.goBack();
            }
        }
    }
}
