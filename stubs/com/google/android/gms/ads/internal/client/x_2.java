// Stand-in for the Google Mobile Ads SDK's internals (not rebuilt): a lookup of the SDK's client
// helpers whose result the caller drops; here it does nothing.
package com.google.android.gms.ads.internal.client;

public final class x_2 {
    private x_2() {
    }

    public static void b() {
    }
}
