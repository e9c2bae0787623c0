// Stand-in for the Google Mobile Ads SDK's flags (not rebuilt): the stock close icon, no fade-in,
// no animation listener, no background load.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbep {
    public static final zzbeg zzbc = new zzbeg("default");
    public static final zzbeg zzbd = new zzbeg(0L);
    public static final zzbeg zzbe = new zzbeg(false);
    public static final zzbeg zzlg = new zzbeg(false);

    private zzbep() {
    }

    /** Loads the flags; here there are only the defaults. */
    public static void zza(Context context) {
    }
}
