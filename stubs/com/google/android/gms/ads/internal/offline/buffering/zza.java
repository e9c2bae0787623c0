// Stand-in for the Google Mobile Ads SDK's internals (not rebuilt): the parameters of an offline
// buffered ping, three strings.
package com.google.android.gms.ads.internal.offline.buffering;

public final class zza {
    public final String zza;
    public final String zzb;
    public final String zzc;

    public zza(String zza, String zzb, String zzc) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
    }
}
