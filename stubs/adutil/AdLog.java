// Stand-in for the Google Mobile Ads SDK's logger (not rebuilt): writes to the Android log.
package adutil;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void log(String message) {
        Log.d("Ads", message);
    }
}
