// Stand-in for the Google Mobile Ads SDK (not rebuilt): the status handed to the
// initialization listener; it carries nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
