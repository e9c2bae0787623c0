// Stand-in: the Google Mobile Ads SDK's load callback (AdLoadCallback) under the name the tree
// uses.
package app.ads.base;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdCallback extends AdLoadCallback<Object> {
}
