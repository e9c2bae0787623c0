// Stand-in for the Google Mobile Ads SDK (not rebuilt): events of a shown full-screen ad. No ad
// is shown here, so none of them is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
