/*
 * Static integer resource ids for three dimension values, read directly.
 */
package app.resources.ids;

public abstract class DimenIds {
    public static int dimenSmall = 2131165305;
    public static int dimenMedium = 2131165306;
    public static int dimenLarge = 2131165307;
}
