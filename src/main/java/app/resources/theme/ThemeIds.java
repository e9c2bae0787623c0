/*
 * Holds one static integer resource id for a theme.
 */
package app.resources.theme;

public abstract class ThemeIds {
    public static int themeResource = 2131755089;
}
