// Stand-in for the internals of the User Messaging Platform (consent) SDK (not rebuilt): shows a
// loaded consent form. The stand-in loads none, so this is never called.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.ConsentForm;
import consent.ConsentForms;

public final class zzbl implements ConsentForms.ConsentFormLoadSuccessListener {
    private final Activity activity;
    private final ConsentForm.DismissListener dismissListener;

    public zzbl(Activity activity, ConsentForm.DismissListener dismissListener) {
        this.activity = activity;
        this.dismissListener = dismissListener;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        consentForm.show(activity, dismissListener);
    }
}
