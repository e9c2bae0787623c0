// Stand-in for the Google Mobile Ads SDK (not rebuilt): the size asked of a banner.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    public static AdSize forWidth(Context context, int widthDp) {
        return new AdSize();
    }
}
