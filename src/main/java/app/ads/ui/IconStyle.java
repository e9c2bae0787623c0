package app.ads.ui;

/**
 * Marker type of a constructor parameter of AdOptions, always passed as null.
 */
final class IconStyle {
    private IconStyle() {
    }
}
