/*
 * Wraps the consent information from ConsentForms in a shared static instance. requestConsent asks
 * for a consent information update. On success it records whether privacy options are required and
 * moves on to loading the form; on failure it hands the error straight to the listener.
 * canRequestAds reads the current consent state.
 */
package core;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.FormError;

import consent.ConsentForms;
import consent.ConsentInformation;
import consent.ConsentRequestParameters;

/**
 * Gathers the user's consent for ads: updates the consent information, then loads and shows the
 * consent form if one is needed. Whether the privacy options row is offered in settings is
 * stored in SHOW_PRIVACY_SETTINGS.
 */
public final class ConsentManager {
    private static ConsentManager instance;
    private final Context context;
    private final ConsentInformation consentInformation;

    private ConsentManager(Context context) {
        this.context = context;
        this.consentInformation = ConsentForms.getConsentInformation(context);
    }

    public static ConsentManager getInstance(Context context) {
        // Only the first caller's context is kept; later contexts are ignored until release.
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    /**
     * The listener is called once, with null when consent was gathered without error.
     */
    public void requestConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        // Default parameters, built with no options set.
        ConsentRequestParameters params = new ConsentRequestParameters.ConsentRequestParametersBuilder().build();
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> {
                    // apply writes the flag asynchronously before the form is loaded, so the flag
                    // is saved even if the form step fails.
                    context.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE).edit()
                            .putBoolean("SHOW_PRIVACY_SETTINGS", consentInformation.getPrivacyOptionsRequirementStatus()
                                    == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)
                            .apply();
                    // After a successful update the listener is handed on as the form step's
                    // callback; after a failed update it is called directly with the error.
                    ConsentForms.loadConsentForm(activity, listener::onConsentGatheringComplete);
                },
                listener::onConsentGatheringComplete);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * Drops the shared instance; the next getInstance makes a new one.
     */
    public void release() {
        instance = null;
    }

    public interface OnConsentGatheringCompleteListener {
        void onConsentGatheringComplete(FormError error);
    }
}
