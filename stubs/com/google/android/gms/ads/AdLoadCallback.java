// Stand-in for the Google Mobile Ads SDK (not rebuilt): the callback of a full-screen ad load.
// Here every load ends in onAdFailedToLoad; onAdLoaded is never called.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
