// Stand-in for the Google Mobile Ads SDK's response info of a loaded ad (not rebuilt), under the
// name the tree uses; not the app's theme settings. No ad is loaded here.
package app.ads.base;

public final class ThemeSettings {
    private ThemeSettings() {
    }
}
