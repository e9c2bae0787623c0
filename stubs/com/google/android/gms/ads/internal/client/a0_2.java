// Stand-in for the Google Mobile Ads SDK's flag store (not rebuilt): no flags are fetched, so
// each flag reads its default.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbeg;

public final class a0_2 {
    private static final a0_2 instance = new a0_2();

    private a0_2() {
    }

    public static a0_2 c() {
        return instance;
    }

    public Object zza(zzbeg flag) {
        return flag.zze();
    }
}
