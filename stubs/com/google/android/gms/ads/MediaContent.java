// Stand-in for the Google Mobile Ads SDK (not rebuilt): the media of a native ad; nothing here.
package com.google.android.gms.ads;

public interface MediaContent {
}
