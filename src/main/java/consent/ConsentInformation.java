/*
 * Describes consent state a caller can query and refresh. It covers whether ads may be requested,
 * whether privacy options are needed, and an update whose outcome goes to one success or one
 * failure listener.
 */
package consent;

import android.app.Activity;

public interface ConsentInformation {
    /**
     * ConsentForms.loadConsentForm skips loading a form when this returns true.
     */
    boolean canRequestAds();

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters consentRequestParameters, ConsentInfoUpdateSuccessListener consentInfoUpdateSuccessListener, ConsentInfoUpdateFailureListener consentInfoUpdateFailureListener);

    public interface ConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(ConsentResult consentResult);
    }

    public interface ConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED
    }

}
