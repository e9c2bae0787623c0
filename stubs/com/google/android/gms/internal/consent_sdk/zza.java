// Stand-in for the internals of the User Messaging Platform (consent) SDK, which is not rebuilt:
// no consent server is asked. Consent is not required, ads may be requested, privacy options
// are not required, and an info update succeeds at once.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

import consent.ConsentInformation;
import consent.ConsentRequestParameters;

public final class zza {
    private static final zza instance = new zza();

    private final ConsentInformation consentInformation = new ConsentInformation() {
        @Override
        public boolean canRequestAds() {
            return true;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters, ConsentInfoUpdateSuccessListener successListener, ConsentInfoUpdateFailureListener failureListener) {
            // Ignores the activity and parameters, so debug settings change nothing; the UMP SDK
            // uses them for its request.
            successListener.onConsentInfoUpdateSuccess();
        }
    };

    private final zzbn formLoader = new zzbn();

    public static zza zza(Context context) {
        return instance;
    }

    public ConsentInformation zzb() {
        return consentInformation;
    }

    public zzbn zzc() {
        return formLoader;
    }
}
