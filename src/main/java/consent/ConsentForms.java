/*
 * Static entry points that get consent state and forms from the object zza.zza(context) returns.
 * Loading a consent form is skipped when ads can already be requested.
 */
package consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbl;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzcr;

public abstract class ConsentForms {


    public static ConsentInformation getConsentInformation(Context context) {
        return zza.zza(context).zzb();
    }

    public static void loadConsentForm(Activity activity, ConsentForm.DismissListener dismissListener) {
        // When ads can already be requested, no form is loaded: the listener is called at once
        // with null and the method returns.
        if (zza.zza(activity).zzb().canRequestAds()) {
            dismissListener.onDismissed(null);
            return;
        }
        zzbn formLoader = zza.zza(activity).zzc();
        zzcr.zza();
        // The listener is passed twice: once wrapped with the activity in a zzbl, and once as a
        // direct onDismissed reference.
        formLoader.zzb((new zzbl(activity, dismissListener)), (dismissListener::onDismissed));
    }


    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.DismissListener dismissListener) {
        // Unlike loadConsentForm, this makes no canRequestAds check before handing off.
        zza.zza(activity).zzc().zze(activity, dismissListener);
    }


    public interface ConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(ConsentResult consentResult);
    }

    public interface ConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }
}
