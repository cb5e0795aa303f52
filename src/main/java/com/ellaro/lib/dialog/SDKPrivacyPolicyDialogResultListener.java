package com.ellaro.lib.dialog;

import android.os.Bundle;

/**
 * Told by SDKPrivacyPolicyDialog when the user agrees to the privacy policy.
 */
public interface SDKPrivacyPolicyDialogResultListener {
    void onSuccess(Bundle bundle);
}
