// Stand-in for the Google Mobile Ads SDK (not rebuilt): an Ad Manager request; carries nothing.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest() {
    }
}
