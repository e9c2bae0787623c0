// Stand-in for the Google Mobile Ads SDK's runtime (not rebuilt): the SDK's own resources are not
// here, so zze gives none.
package adcore;

import android.content.res.Resources;

public final class AdRuntime {
    private static final AdRuntime instance = new AdRuntime();

    private AdRuntime() {
    }

    public static AdRuntime resourceProvider() {
        return instance;
    }

    public Resources zze() {
        return null;
    }
}
