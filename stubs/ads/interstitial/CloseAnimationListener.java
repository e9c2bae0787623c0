// Stand-in for the Google Mobile Ads SDK's internals (not rebuilt): listens to the close button's
// fade-in. The flag that attaches it is off here, and it does nothing.
package ads.interstitial;

import android.animation.AnimatorListenerAdapter;

final class CloseAnimationListener extends AnimatorListenerAdapter {
    CloseAnimationListener(InterstitialCloseButton button) {
    }
}
