// Stand-in for the Google Mobile Ads SDK (not rebuilt): video options of a native ad; carries
// nothing.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }
}
