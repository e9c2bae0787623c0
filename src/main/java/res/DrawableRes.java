/*
 * Maps drawable resource ids to the field names some screens read.
 */
package res;

import com.lw.maclauncher.R;

/**
 * More of the app's drawables, under the names some screens use.
 */
public abstract class DrawableRes {
    public static int animation = R.drawable.animation;
    public static int app_icon = R.drawable.app_icon;
    /**
     * back holds back_arrow, not a drawable named back.
     */
    public static int back = R.drawable.back_arrow;
    public static int headerIcon = R.drawable.header_icon;
}
