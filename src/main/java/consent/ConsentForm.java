/*
 * A contract for showing a loaded consent form over an activity and reporting its dismissal
 * through DismissListener.
 */
package consent;

import android.app.Activity;

/**
 * A loaded consent form; the listener is called once it is dismissed, with the error if any.
 */
public interface ConsentForm {
    void show(Activity activity, DismissListener dismissListener);

    interface DismissListener {
        void onDismissed(ConsentResult consentResult);
    }
}
