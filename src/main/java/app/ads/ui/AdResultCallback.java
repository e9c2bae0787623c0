/*
 * Single-method listener interface whose onResult receives a zzbiq ad together with an error
 * string.
 */
package app.ads.ui;

import com.google.android.gms.internal.ads.zzbiq;

public interface AdResultCallback {
    void onResult(zzbiq ad, String error);
}
