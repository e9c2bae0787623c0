// Stand-in for the Google Mobile Ads SDK's flags (not rebuilt): a flag holding only its default.
package com.google.android.gms.internal.ads;

public final class zzbeg {
    private final Object defaultValue;

    zzbeg(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object zze() {
        return defaultValue;
    }
}
