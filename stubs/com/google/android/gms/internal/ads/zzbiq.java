// Stand-in for the Google Mobile Ads SDK's internals (not rebuilt): a loaded native ad; none is
// loaded here.
package com.google.android.gms.internal.ads;

public interface zzbiq {
}
