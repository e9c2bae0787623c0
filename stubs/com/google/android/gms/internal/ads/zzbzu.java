// Stand-in for the Google Mobile Ads SDK's rewarded interstitial loader (not rebuilt): no ad
// exists here, so a load answers "no ad" at once through onAdFailedToLoad.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public final class zzbzu {
    public zzbzu(Context context, String adUnitId) {
    }

    public void zza(Object requestData, AdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError());
    }
}
