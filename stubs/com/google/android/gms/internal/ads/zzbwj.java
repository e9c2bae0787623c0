// Stand-in for the Google Mobile Ads SDK's error reporter (not rebuilt): nothing is reported.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbwj {
    private static final zzbwj instance = new zzbwj();

    private zzbwj() {
    }

    public static zzbwj zza(Context context) {
        return instance;
    }

    public void zzh(Throwable throwable, String tag) {
    }
}
