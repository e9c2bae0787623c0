/*
 * Builds a white panel half the screen wide, with a 4 px black border, holding one centred title.
 * Tapping the title opens the ResetPassword screen and hides the overlay view shared through
 * LockedAppsActivity.overlay when that view is set.
 */
package lockedapps.ui;

import res.StringRes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.maclauncher.setting.lockedapps.activity.LockedAppsActivity;
import com.lw.maclauncher.setting.lockedapps.activity.ResetPassword;

import app.launcher.page.LauncherUtils;

public abstract class ResetPasswordLayouts {
    public static LinearLayout buildResetLayout(final Context context, int screenWidth, Typeface typeface, int textSize) {
        // Padding scales with screen width: 1080 gives 21 px on every side of the title.
        int pad = screenWidth / 50;
        LinearLayout resetLayout = new LinearLayout(context);
        resetLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        resetLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(0);
        gd.setColor(Color.parseColor("#FFFFFF"));
        gd.setStroke(4, Color.parseColor("#000000"));
        resetLayout.setBackgroundDrawable(gd);

        TextView resetTitle = new TextView(context);
        resetTitle.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        resetTitle.setText(context.getResources().getString(StringRes.d_locked_app_reset_title));
        resetTitle.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(resetTitle, 16, textSize, "000000", typeface, 0);
        resetTitle.setPadding(pad, pad, pad, pad);
        resetLayout.addView(resetTitle);

        // Only the title is clickable, not the panel around it.
        resetTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, ResetPassword.class));
                // The overlay is a static field that may be null, so it is checked before it is
                // hidden; the activity is started first either way.
                View overlay = LockedAppsActivity.overlay;
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }
            }
        });
        return resetLayout;
    }
}
