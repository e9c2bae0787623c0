/*
 * Builds a rate-the-app prompt as a rounded RelativeLayout sized from the screen width, holding a
 * header, a message body and two text buttons placed by absolute x/y offsets. Building it changes
 * the system bar colors. Each button stores a rating state through LauncherUtils, hides
 * LauncherState.overlayContainer when it is set, and puts the bar colors back. The right button
 * also tries to open the store listing through openStoreListing.
 */
package app.ui.dialog;

import android.graphics.Color;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

public abstract class RatePromptLayout {
    /**
     * All geometry comes from screenW: margin5 is a fortieth of it and the height is 80% of it.
     * For example, screenW 1080 gives margin5 27 and dialogH 864. The listeners capture prefs,
     * context and activity.
     */
    public static RelativeLayout buildRatePrompt(final Context context, final Activity activity, final SharedPreferences prefs, int screenW, String themeColor, Typeface typeface, int dialogFlags) {
        int dialogW = screenW;
        int margin5 = dialogW / 40;
        int dialogH = (dialogW * 80) / 100;
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        final RelativeLayout root = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootLp = new RelativeLayout.LayoutParams(dialogW, dialogH);
        root.setLayoutParams(rootLp);
        rootLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A clickable root takes the touches inside the dialog, so they do not reach the views
        // behind it.
        root.setClickable(true);
        LauncherUtils.setRoundedBackgroundForGroup(root, "FFFFFF", "00000000", 0, 25);

        TextView header = new TextView(context);
        // The header is eight margins narrower than the dialog and starts four margins in, which
        // centers it. At 1080 it is 864 px wide and starts at x 108.
        header.setLayoutParams(new RelativeLayout.LayoutParams(dialogW - (margin5 * 8), dialogH / 7));
        header.setText(context.getResources().getString(StringRes.rateApp));
        header.setX(margin5 * 4);
        header.setY(dialogH / 11);
        header.setGravity(Gravity.CENTER);
        header.setMaxLines(1);
        header.setPadding(10, 0, 10, 0);
        LauncherUtils.styleTextView(header, 18, dialogFlags, "000000", typeface, 0);
        root.addView(header);

        TextView body = new TextView(context);

        body.setLayoutParams(new LinearLayout.LayoutParams((dialogW - (margin5 * 10)), WRAP_CONTENT));
        body.setText(context.getResources().getString(StringRes.rateMessage));
        body.setLineSpacing(TypedValue.applyDimension(1,
                10.0f,
                context.getResources().getDisplayMetrics()), 0.8f);
        body.setX(margin5 * 5);
        // The body starts five margins in and just above mid-height. With dialogH 864 and margin5
        // 27, y = 432 - 297/2 = 432 - 148 = 284, using integer division.
        body.setY((dialogH / 2) - (margin5 * 11 / 2));
        body.setTextColor(Color.WHITE);
        body.setEllipsize(TextUtils.TruncateAt.END);
        body.setGravity(Gravity.START);
        body.setPadding(20, 15, 15, 15);
        LauncherUtils.styleTextView(body, 14, dialogFlags, "000000", typeface, 0);
        body.setMaxLines(5);
        root.addView(body);

        final int halfW = dialogW / 2;
        // Each button is half the width minus an eighth of it. At 1080 that gives halfW 540, btnW
        // 405 and btnH 135.
        final int btnW = halfW - ( dialogW / 8);
        final int btnH = dialogW / 8;
        LinearLayout btnLeft = new LinearLayout(context);
        btnLeft.setLayoutParams(new LinearLayout.LayoutParams( btnW, btnH));
        btnLeft.setOrientation(LinearLayout.HORIZONTAL);
        // Both buttons share this y, which lies 1.5 button heights plus two margins above the
        // bottom: 864 - 202.5 - 54 = 607.5.
        btnLeft.setY( (float) (dialogH - (btnH * 1.5f) - (margin5 * 2)));
        // The left button ends one margin left of center and the right one starts one margin right
        // of it, leaving a gap of two margins. At 1080 this gives x 108 and x 567.
        btnLeft.setX( halfW - btnW - margin5);
        btnLeft.setGravity(Gravity.CENTER_VERTICAL);
        btnLeft.setBackgroundColor(0);
        root.addView(btnLeft);
        TextView tvApplyLeft = new TextView(context);
        tvApplyLeft.setLayoutParams(new RelativeLayout.LayoutParams( btnW, btnH));
        tvApplyLeft.setText(context.getResources().getString(StringRes.notNow));
        tvApplyLeft.setGravity(Gravity.CENTER);
        btnLeft.addView(tvApplyLeft);
        LauncherUtils.styleTextView(tvApplyLeft, 14, dialogFlags, "000000", typeface, 0);
        tvApplyLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // This dismiss path stores rating state (0, 1) before it hides the overlay, and it
                // runs the same null check as the other button.
                LauncherUtils.updateRatingState( 0, 1, prefs);
                View dialog = LauncherState.overlayContainer;
                if (dialog != null) {
                    dialog.setVisibility(View.GONE);
                }
                LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
            }
        });

        LinearLayout btnRight = new LinearLayout(context);
        btnRight.setLayoutParams(new LinearLayout.LayoutParams( btnW, btnH));
        btnRight.setOrientation(LinearLayout.HORIZONTAL);
        btnRight.setY( (float) (dialogH - (btnH * 1.5f) - (margin5 * 2)));
        btnRight.setX( halfW + margin5);
        btnRight.setGravity(Gravity.CENTER_VERTICAL);
        btnRight.setBackgroundColor(0);
        root.addView(btnRight);
        TextView tvCancelRight = new TextView(context);
        tvCancelRight.setLayoutParams(new RelativeLayout.LayoutParams(btnW, btnH));
        tvCancelRight.setText(context.getResources().getString(StringRes.rateApp));
        tvCancelRight.setGravity(Gravity.CENTER);
        btnRight.addView(tvCancelRight);
        LauncherUtils.styleTextView(tvCancelRight, 14, dialogFlags, "000000", typeface, 1);

        tvCancelRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The store launch comes first, and the overlay is hidden even when the launch
                // failed and only printed its exception.
                openStoreListing(context, prefs);
                View dialog = LauncherState.overlayContainer;
                if (dialog != null) {
                    dialog.setVisibility(View.GONE);
                }
                LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
            }
        });
        return root;
    }

    // Opens the store page and records the rater state only if the page could be opened
    private static void openStoreListing(Context context, SharedPreferences prefs) {
        try {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.lw.maclauncher")));
            // Reached only when startActivity did not throw. An ActivityNotFoundException, for
            // instance when no app handles the market scheme, skips this line.
            LauncherUtils.updateRatingState( 0, 3, prefs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
