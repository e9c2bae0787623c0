// Stand-in for Google Play services' internals (play-services-base, not rebuilt): the feature a
// telemetry call needs.
package com.google.android.gms.internal.base;

import com.google.android.gms.common.Feature;

public final class zad {
    public static final Feature zaa = new Feature("telemetry");

    private zad() {
    }
}
