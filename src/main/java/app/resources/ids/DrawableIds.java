/*
 * Static integer resource ids for two drawables, read as plain fields.
 */
package app.resources.ids;

public abstract class DrawableIds {
    public static int drawablePrimary = 2131231113;
    public static int drawableSecondary = 2131231114;
}
