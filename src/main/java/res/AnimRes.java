/*
 * Gives the app's animation resource ids field names that screens read instead of going to R.anim
 * directly.
 */
package res;

import com.lw.maclauncher.R;

/**
 * The app's animations; keyPress, key_press and c are one key-press animation.
 */
public abstract class AnimRes {
    public static int c = R.anim.key_press;
    public static int keyPress = R.anim.key_press;
    public static int key_press = R.anim.key_press;
    public static int overlayExit = R.anim.overlay_exit;
    /**
     * slideIn and slide_in both hold slide_in.
     */
    public static int slideIn = R.anim.slide_in;
    public static int slide_in = R.anim.slide_in;
    public static int slide_out = R.anim.slide_out;
}
