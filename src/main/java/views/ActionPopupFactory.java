/*
 * Builds the panel in code as a half-width vertical box with a white fill and a theme-coloured
 * border, holding one item. Clicking the item hides HiddenAppsActivity.popupOverlay. It then
 * starts the system credential screen if the device has a secure lock, or shows a toast saying
 * there is none.
 */
package views;

import res.StringRes;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.maclauncher.hiddenapps.activities.HiddenAppsActivity;

import app.launcher.page.LauncherUtils;

/**
 * Overflow panel of the hidden apps screen. Its one item asks for the device credential; a pass
 * turns on the credential check for the screen (HiddenAppsActivity.onActivityResult).
 */
public abstract class ActionPopupFactory {

    public static View create(final Context context, final Activity activity, int screenWidth, SharedPreferences prefs, Typeface typeface, String themeColor, int textSize) {
        // Spacing follows screen width: a screen 1080 px wide gives padding of 21 and a panel 540
        // px wide.
        int pad = screenWidth / 50;
        LinearLayout popup = new LinearLayout(context);
        popup.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        popup.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#FFFFFF"));
        // The border is a fixed 4 px, and the white fill and black text stay the same on any
        // theme.
        gd.setStroke(4, Color.parseColor("#" + themeColor));
        popup.setBackgroundDrawable(gd);

        TextView lockItem = new TextView(context);
        lockItem.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        lockItem.setText(context.getResources().getString(StringRes.protectWithDeviceLock));
        lockItem.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(lockItem, 16, textSize, "000000", typeface, 0);
        lockItem.setPadding(pad, pad, pad, pad);
        popup.addView(lockItem);
        lockItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay is a static field of HiddenAppsActivity and is hidden only when it
                // is set.
                if (HiddenAppsActivity.popupOverlay != null) {
                    HiddenAppsActivity.popupOverlay.setVisibility(View.GONE);
                }
                KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                // A null KeyguardManager and a device with no secure lock both lead to the toast,
                // since there is no credential to confirm.
                if (km != null && km.isKeyguardSecure()) {
                    // A null title and description let the system use its own text; the result
                    // returns to the given activity under authRequestCode.
                    activity.startActivityForResult(km.createConfirmDeviceCredentialIntent(null, null), HiddenAppsActivity.authRequestCode);
                } else {
                    Toast.makeText(context, context.getResources().getString(StringRes.noDeviceLock), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return popup;
    }
}
