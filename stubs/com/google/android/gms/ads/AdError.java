// Stand-in for the Google Mobile Ads SDK (not rebuilt): an ad error; carries nothing.
package com.google.android.gms.ads;

/**
 * Has no getCode, getMessage or getDomain, unlike the SDK's AdError.
 */
public class AdError {
}
