// Stand-in for the internals of the User Messaging Platform (consent) SDK (not rebuilt): there is
// no consent form. Loading one ends at once in the failure listener with no error (null); the
// privacy options form is dismissed at once with no error.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.ConsentForm;
import consent.ConsentForms;

public final class zzbn {
    public void zzb(ConsentForms.ConsentFormLoadSuccessListener successListener, ConsentForms.ConsentFormLoadFailureListener failureListener) {
        // Null here; the UMP SDK always passes a FormError.
        failureListener.onConsentFormLoadFailure(null);
    }

    public void zze(Activity activity, ConsentForm.DismissListener dismissListener) {
        dismissListener.onDismissed(null);
    }
}
