package app.attrs;

/**
 * Theme attributes read by StyleContextWrapper.
 */
public abstract class ThemeAttrs {
    public static int WINDOW_THEME = androidx.appcompat.R.attr.theme;
    public static int STYLE_ID = com.google.android.material.R.attr.materialThemeOverlay;
}
