/*
 * Holds two static, non-final integer resource ids that any code can reassign at run time.
 */
package app.resids;

public abstract class ResourceIds {

    public static int titleResId = 2131099734;
    public static int subtitleResId = 2131099735;
}
