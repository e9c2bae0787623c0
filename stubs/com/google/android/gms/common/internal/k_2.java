// Stand-in for Google Play services' argument checks under another name: the same as
// Preconditions.checkNotNull.
package com.google.android.gms.common.internal;

public final class k_2 {
    private k_2() {
    }

    public static <T> T h(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
