/*
 * Presents a non-cancelable privacy consent dialog whose body text turns the bracketed agreement
 * title into a red, clickable link. Clicking it shows a nested SDKNoticeDialog preloaded with a
 * fixed policy URL. Agreeing dismisses the dialog and reports success to the result listener with
 * an empty Bundle. Declining only shows a toast, so agreeing is the only way to close it.
 */
package com.ellaro.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaro.lib.R;
import com.ellaro.lib.utils.Log91;
import com.ellaro.lib.utils.ToastUtil;

public class SDKPrivacyPolicyDialog extends Dialog {
    /**
     * Needed by the agree button; only the public constructor sets it.
     */
    private SDKPrivacyPolicyDialogResultListener sdkResultListener;
    private Button agreeBt;
    private Button disAgreeBt;
    private LinearLayout main;
    private Context context;
    /**
     * Created in onCreate with its URL already set, so its own onCreate, run on first show, loads
     * the policy page.
     */
    private SDKNoticeDialog userDialog;

    public SDKPrivacyPolicyDialog(Context context,
                                  SDKPrivacyPolicyDialogResultListener sdkResultListener) {
        this(context, R.style.sim_common_Mdialog);
        this.context = context;
        this.sdkResultListener = sdkResultListener;
    }

    SDKPrivacyPolicyDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext().setTheme(R.style.sim_common_Mdialog);
        setContentView(R.layout.sdkgyln_privacy_policy_view);
        this.agreeBt = findViewById(R.id.sdkgyln_p_confirm);
        this.disAgreeBt = findViewById(R.id.sdkgyln_p_cancel);
        this.main = findViewById(R.id.sdkgyln_p_layout);
        TextView textView = findViewById(R.id.sdkgyln_p_tv_content);
        CharSequence text = textView.getText();
        // Alpha 150 of 255 makes the layout background about 59% opaque; the layout must have a
        // background drawable or this call fails.
        this.main.getBackground().setAlpha(150);

        XyClickableSpan clickableUserSpan = new XyClickableSpan("user");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F44236"));
        String user = "《用户隐私协议》";
        // The layout text must contain the title literal. indexOf gives its first start and the
        // span ends 8 characters later, the literal's length, so a start of 20 covers 20 to 28. If
        // the literal is absent, indexOf returns -1 and setSpan rejects the negative start.
        spannableStringBuilder.setSpan(clickableUserSpan, spannableStringBuilder.toString().indexOf(
                user), spannableStringBuilder.toString().indexOf(user) + user.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan, spannableStringBuilder.toString().indexOf(
                user), spannableStringBuilder.toString().indexOf(user) + user.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not route touches to the clickable span.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder);
        userDialog = new SDKNoticeDialog(context, false);
        userDialog.setmUrl("https://h5.policy.example/personal");
        // Back presses and outside touches cannot close this dialog.
        setCancelable(false);

        setOnClick();
    }

    public void setOnClick() {
        View.OnClickListener lis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == agreeBt) {
                    // Dismissed before the callback, so the listener runs with this dialog already
                    // closing.
                    dismiss();
                    sdkResultListener.onSuccess(new Bundle()); // 通过这个监听回调回隐私协议通过的消息
                }
                if (v == disAgreeBt) {
                    // The dialog stays open after the toast, so the user must still agree.
                    ToastUtil.makeText(context,
                            "您需要同意用户隐私政策才能使用本产品");
                }
            }
        };

        this.agreeBt.setOnClickListener(lis);
        this.disAgreeBt.setOnClickListener(lis);
    }

    public class XyClickableSpan extends ClickableSpan {
        String tagString;

        public XyClickableSpan(String string) {
            tagString = string;
        }

        public void onClick(View widget) {
            // Only the "user" tag opens the policy dialog; repeated clicks reuse the same
            // instance, whose onCreate ran on the first show.
            if (tagString.equals("user")) {
                Log91.e("click");
                userDialog.show();
            }
        }

        /**
         * Uses the same red as the foreground span and removes the default link underline.
         */
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#F44236"));
            ds.setUnderlineText(false);
        }
    }
}
