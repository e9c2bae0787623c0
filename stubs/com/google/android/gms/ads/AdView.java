// Stand-in for the Google Mobile Ads SDK (not rebuilt): a banner that stays empty. It has no
// child, so it takes no room; loadAd loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Accepts repeat calls; the SDK throws IllegalStateException on a second.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
