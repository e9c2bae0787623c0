/*
 * Builds the details card that FileMenu's details row places in LauncherState.overlayContainer.
 * The card is a square RelativeLayout centred in its parent. It holds four caption-plus-value
 * lines stacked at fixed fractions of its height and an OK label at the bottom right. Every size
 * and position comes from screenWidth, so the card scales with the screen. Only the OK label has a
 * listener: it hides the overlay container and passes setSystemBarColors a colour pair that
 * differs from the pair passed when the card is built.
 */
package app.dialogs;

import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

public abstract class FileDetailsDialog {
    /**
     * The four strings are appended after their captions as given, so a null value shows as the
     * text null through string concatenation.
     */
    public static RelativeLayout createDetailsDialog(final Context context, final Activity activity, SharedPreferences prefs, int screenWidth, String border, Typeface font, int fontWeight, String nameText, String sourceTarget, String event, String startTime) {

        // With screenWidth 1080, padding is 27 and lxy is 864. The card is lxy by lxy, so it stays
        // square at 80 percent of the width.
        int padding = screenWidth / 40;
        int lxy = screenWidth * 80 / 100;
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        RelativeLayout dialogLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(lxy, lxy);
        dialogLayout.setLayoutParams(layoutParams);
        // The rule is added after setLayoutParams but still applies, because the view holds this
        // same params object and reads its rules at layout time.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialogLayout.setBackgroundColor(Color.WHITE);
        // Being clickable, the card consumes taps on itself so they do not fall through to views
        // behind the overlay.
        dialogLayout.setClickable(true);
        LauncherUtils.setRoundedBackgroundForGroup(dialogLayout, "ECEBEB", border, padding / 4, padding);
        TextView titleTextView = new TextView(context);
        // The title is lxy minus two paddings wide and a seventh of lxy tall, 810 by 123 for lxy
        // 864.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(lxy - padding * 2, lxy / 7);
        titleTextView.setLayoutParams(textParams);

        titleTextView.setText(context.getResources().getString(StringRes.detailsLabel) + ": " + nameText);
        titleTextView.setX(padding * 2);
        // The four lines sit at 15, 30, 50 and 60 percent of the card side, which is 129.6, 259.2,
        // 432 and 518.4 pixels for lxy 864.
        titleTextView.setY(lxy * 15 / 100.0F);
        titleTextView.setGravity(Gravity.START);
        titleTextView.setMaxLines(2);
        titleTextView.setPadding(10, 0, 10, 0);
        LauncherUtils.styleTextView(titleTextView, 18, fontWeight, "000000", font, 1);
        dialogLayout.addView(titleTextView);

        TextView startrt = new TextView(context);
        // Each value line is lxy minus four paddings wide (756 for lxy 864) and starts three
        // paddings in (81), leaving one padding on the right.
        startrt.setLayoutParams(new LinearLayout.LayoutParams(lxy - padding * 0 - padding * 4, lxy / 7));
        startrt.setText(context.getResources().getString(StringRes.sourceTargetLabel) + ": " + sourceTarget);
        startrt.setX(padding * 3);
        startrt.setY(lxy * 30 / 100.0F);
        startrt.setTextColor(Color.WHITE);
        startrt.setGravity(Gravity.START);

        startrt.setPadding(20, 15, 15, 15); // Padding in pixels

        LauncherUtils.styleTextView(startrt, 14, fontWeight, "000000", font, 0);
        // This line has no line cap and no ellipsizing, while the event and start-time lines below
        // set TruncateAt.END.
        startrt.setMaxLines(Integer.MAX_VALUE);
        dialogLayout.addView(startrt);

        TextView name = new TextView(context);
        name.setLayoutParams(new LinearLayout.LayoutParams(lxy - padding * 0 - padding * 4, lxy / 7));
        name.setText(context.getResources().getString(StringRes.eventLabel) + ": " + event);
        name.setX(padding * 3);
        name.setY(lxy * 50 / 100.0F);
        name.setTextColor(Color.WHITE);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setGravity(Gravity.START);
        name.setPadding(20, 15, 15, 15); // Padding in pixels
        LauncherUtils.styleTextView(name, 14, fontWeight, "000000", font, 0);
        dialogLayout.addView(name);
        TextView start = new TextView(context);
        start.setLayoutParams(new LinearLayout.LayoutParams(lxy - padding * 0 - padding * 4, lxy / 7));
        start.setText(context.getResources().getString(StringRes.startTimeLabel) + ": " + startTime);
        start.setX(padding * 3);
        start.setY(lxy * 60 / 100.0F);
        start.setTextColor(Color.WHITE);
        start.setEllipsize(TextUtils.TruncateAt.END);
        start.setGravity(Gravity.START);
        start.setPadding(20, 15, 15, 15); // Padding in pixels
        LauncherUtils.styleTextView(start, 14, fontWeight, "000000", font, 0);
        dialogLayout.addView(start);
        RelativeLayout select = new RelativeLayout(context);
        // The OK area is lxy/2 - lxy/8 wide and lxy/8 tall, 324 by 108 for lxy 864, pinned to the
        // bottom right corner.
        RelativeLayout.LayoutParams cpmlayoutParams = new RelativeLayout.LayoutParams(lxy / 2 - lxy / 8, lxy / 8);
        select.setLayoutParams(cpmlayoutParams);
        cpmlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cpmlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        select.setBackgroundColor(Color.TRANSPARENT);

        dialogLayout.addView(select);
        TextView selectC = new TextView(context);
        select.addView(selectC);

        selectC.setLayoutParams(new RelativeLayout.LayoutParams(lxy / 2 - lxy / 8, lxy / 8));
        selectC.setText(context.getResources().getString(StringRes.okLabel));
        selectC.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(selectC, 14, fontWeight, "000000", font, 1);

        // The handler hides the container with GONE but leaves the card attached; FileMenu's
        // handlers call removeAllViews before adding the next view.
        selectC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }

                LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
            }
        });


        return dialogLayout;
    }
}
