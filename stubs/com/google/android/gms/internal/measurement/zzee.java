// Stand-in for the measurement (analytics) SDK's client, which is not rebuilt: nothing is
// measured or sent. Calls do nothing; reads give nothing (null, 0, empty).
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import analytics.AnalyticsWrapper;

public final class zzee {
    private zzee() {
    }

    /**
     * Ignores every argument and makes a new client on each call, unlike the SDK, which keeps one
     * shared client and builds it from these arguments.
     */
    public static zzee zzg(Context context, String appId, String name, String packageName, Bundle bundle) {
        return new zzee();
    }

    public AnalyticsWrapper zzd() {
        return new AnalyticsWrapper(this);
    }

    public int zza(String name) {
        return 0;
    }

    public long zzb() {
        return 0;
    }

    public Bundle zzc(Bundle bundle, boolean returnResult) {
        return null;
    }

    public String zzj() {
        return null;
    }

    public String zzl() {
        return null;
    }

    public String zzm() {
        return null;
    }

    public String zzn() {
        return null;
    }

    public String zzo() {
        return null;
    }

    public List zzp(String origin, String condition) {
        return Collections.emptyList();
    }

    public Map zzq(String origin, String key, boolean flag) {
        return Collections.emptyMap();
    }

    public void zzu(String value) {
    }

    public void zzv(String origin, String name, Bundle params) {
    }

    public void zzw(String value) {
    }

    public void zzy(String origin, String name, Bundle bundle) {
    }

    public void zzD(Bundle bundle) {
    }

    public void zzE(Bundle bundle) {
    }

    public void zzG(Activity activity, String name, String data) {
    }

    public void zzN(String origin, String name, Object value, boolean flag) {
    }
}
