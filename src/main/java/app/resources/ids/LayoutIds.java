/*
 * Holds one static integer resource id for a layout.
 */
package app.resources.ids;

public abstract class LayoutIds {
    public static int layoutMain = 2131427476;
}
