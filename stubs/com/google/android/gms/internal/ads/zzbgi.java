// Stand-in for the Google Mobile Ads SDK's flags (not rebuilt): background loading is off.
package com.google.android.gms.internal.ads;

public final class zzbgi {
    public static final zzbeg zzl = new zzbeg(false);

    private zzbgi() {
    }
}
