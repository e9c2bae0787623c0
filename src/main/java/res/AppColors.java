/*
 * Exposes the ACCENT colour resource id as a static field.
 */
package res;

import com.lw.maclauncher.R;

/**
 * The app's colours.
 */
public abstract class AppColors {
    public static int ACCENT = R.color.ACCENT;
}
