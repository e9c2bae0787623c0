// Stand-in for the Google Mobile Ads SDK (not rebuilt): the answer of every ad load here,
// "no ad".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
