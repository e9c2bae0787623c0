// Stand-in for an API-level check of the Google Mobile Ads SDK (not rebuilt), which decides
// whether the SDK's own close icons may be used. There are none here: always false.
package platform;

public final class ApiLevels {
    private ApiLevels() {
    }

    public static boolean isSupported() {
        return false;
    }
}
