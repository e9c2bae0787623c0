/*
 * Builds a full-width terms dialog at the bottom of a transparent, full-height RelativeLayout. In
 * it, a white vertical LinearLayout stacks a title, the body text, a message, two link rows and an
 * accept button. Each link row pairs a plain prefix with a colored clickable label, which opens a
 * web page in an external activity and catches any launch failure. Accepting hides
 * LauncherState.overlayContainer, sets the IS_TERM_CONDITION_DIALOG_OPEN flag in prefs to false
 * and puts back the system bar colors changed at build time.
 */
package app.ui.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

public abstract class TermsDialogLayout {
    /**
     * Spacing comes from screenW: margin5 is a fortieth of it, so screenW 1080 gives 27 px.
     * Padding of two margins (54 px) keeps each text row in from both edges. dialogBgColor reaches
     * only the styleTextView call for the accept button.
     */
    public static RelativeLayout buildTermsDialog(final Context context, final Activity activity, final SharedPreferences prefs, int screenW, Typeface typeface, String dialogBgColor, int dialogFlags) {
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        int margin5 = screenW / 40;

        final RelativeLayout root = new RelativeLayout(context);
        RelativeLayout.LayoutParams rowLp = new RelativeLayout.LayoutParams(screenW, MATCH_PARENT);
        root.setLayoutParams(rowLp);
        // BOTTOM gravity on a MATCH_PARENT-high root pushes the white group to the bottom of the
        // screen, and the transparent root fills the space above it.
        root.setGravity(Gravity.BOTTOM);
        // A clickable root takes the taps on the transparent area, so they do not reach the views
        // behind the dialog.
        root.setClickable(true);
        root.setBackgroundColor(Color.parseColor("#00000000"));

        LinearLayout group = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenW, WRAP_CONTENT);
        group.setLayoutParams(lp);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setGravity(Gravity.CENTER_VERTICAL);
        group.setBackgroundColor(Color.parseColor("#FFFFFF"));
        root.addView(group);

        TextView tvHeader = new TextView(context);
        LinearLayout.LayoutParams lpHeader = new LinearLayout.LayoutParams(screenW, WRAP_CONTENT);
        tvHeader.setLayoutParams(lpHeader);
        // The margins are set after setLayoutParams. The view keeps this same params object, so
        // the margins still apply at the next layout pass.
        lpHeader.setMargins(0,margin5 * 3, 0, 0);
        tvHeader.setText(context.getResources().getString(StringRes.termsTitle));
        LauncherUtils.styleTextView(tvHeader, 18, dialogFlags, "000000", typeface, 1);
        tvHeader.setPadding(margin5 * 2,0,margin5 * 2,0);
        group.addView(tvHeader);


        TextView tvBody = new TextView(context);

        LinearLayout.LayoutParams lpHeaderBody = new LinearLayout.LayoutParams(screenW, WRAP_CONTENT);
        tvBody.setLayoutParams(lpHeaderBody);
        lpHeaderBody.setMargins(0,margin5 / 2, 0, margin5 * 2);
        tvBody.setText(context.getResources().getString(StringRes.termsConditions));
        LauncherUtils.styleTextView(tvBody, 15, dialogFlags, "000000", typeface, 0);
        tvBody.setPadding(margin5 * 2,0,margin5 * 2,0);
        group.addView(tvBody);

        TextView tvVersion = new TextView(context);

        LinearLayout.LayoutParams lpVersion = new LinearLayout.LayoutParams(screenW, WRAP_CONTENT);
        tvVersion.setLayoutParams(lpVersion);
        lpVersion.setMargins(0,margin5 * 2, 0, 0);
        // The termsTitle string shows again here, joined to termsMessage by a single space.
        tvVersion.setText(context.getResources().getString(
                StringRes.termsTitle) +
                " " +
                context.getResources().getString(StringRes.termsMessage));
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the extra spacing is 10 dip turned into pixels
        // for the current density, with a 0.8 line multiplier.
        tvVersion.setLineSpacing(TypedValue.applyDimension(1,
                10.0f,
                context.getResources().getDisplayMetrics()), 0.8f);
        LauncherUtils.styleTextView(tvVersion, 14, dialogFlags, "000000", typeface, 0);
        tvVersion.setPadding(margin5 * 2,0,margin5 * 2,0);
        // Removes any line limit so the whole message wraps, however long it is.
        tvVersion.setMaxLines(Integer.MAX_VALUE);
        group.addView(tvVersion);

        LinearLayout layoutTerms = new LinearLayout(context);
        LinearLayout.LayoutParams lpGroup = new LinearLayout.LayoutParams(screenW, WRAP_CONTENT);
        layoutTerms.setLayoutParams(lpGroup);
        // This row has the prefix padded on the left and the link padded on the right, so the pair
        // stays two margins in from each side.
        lpGroup.setMargins(0,margin5 * 2, 0, 0);
        layoutTerms.setOrientation(LinearLayout.HORIZONTAL);
        group.addView(layoutTerms);


        TextView tvTermsHeader = new TextView(context);
        LinearLayout.LayoutParams lpTermsHeader = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        tvTermsHeader.setLayoutParams(lpTermsHeader);
        tvTermsHeader.setPadding(margin5 * 2, 0, 0, 0);
        LauncherUtils.styleTextView(tvTermsHeader, 14, dialogFlags, "000000", typeface, 0);
        tvTermsHeader.setText(context.getResources().getString(StringRes.termsPrefix));
        layoutTerms.addView(tvTermsHeader);

        TextView tvPolicyLink = new TextView(context);

        LinearLayout.LayoutParams lpTermsBody = new LinearLayout.LayoutParams( WRAP_CONTENT, WRAP_CONTENT);
        tvPolicyLink.setLayoutParams(lpTermsBody);
        // The leading space keeps the link label apart from the prefix, since the two sit side by
        // side in one horizontal row.
        tvPolicyLink.setText(" " + context.getResources().getString(StringRes.termsConditions));
        LauncherUtils.styleTextView(tvPolicyLink, 14, dialogFlags, "000000", typeface, 0);
        tvPolicyLink.setPadding(0, 0,margin5 * 2,0);
        tvPolicyLink.setTextColor(Color.parseColor("#FE4D00"));
        layoutTerms.addView(tvPolicyLink);
        // Opens the terms page in whatever activity handles an https VIEW intent. If none can, the
        // exception is printed and the dialog stays open.
        tvPolicyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://legal.example/terms-conditions")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        LinearLayout layoutPolicyLink = new LinearLayout(context);
        LinearLayout.LayoutParams lpPolicyLink = new LinearLayout.LayoutParams(screenW, WRAP_CONTENT);
        layoutPolicyLink.setLayoutParams(lpPolicyLink);
        layoutPolicyLink.setOrientation(LinearLayout.HORIZONTAL);
        group.addView(layoutPolicyLink);



        TextView tvPolicyHeader = new TextView(context);
        LinearLayout.LayoutParams lpTandC = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        tvPolicyHeader.setLayoutParams(lpTandC);
        tvPolicyHeader.setPadding(margin5 * 2, 0, 0, 0);
        // Here the space that separates the two trails the prefix, rather than leading the link as
        // in the terms row.
        tvPolicyHeader.setText(context.getResources().getString(StringRes.privacyPrefix) + " ");
        LauncherUtils.styleTextView(tvPolicyHeader, 14, dialogFlags, "000000", typeface, 0);
        layoutPolicyLink.addView(tvPolicyHeader);

        TextView tvPolicyBody = new TextView(context);

        LinearLayout.LayoutParams lpPP = new LinearLayout.LayoutParams( WRAP_CONTENT, WRAP_CONTENT);
        tvPolicyBody.setLayoutParams(lpPP);
        tvPolicyBody.setText(context.getResources().getString(StringRes.privacyPolicy));
        LauncherUtils.styleTextView(tvPolicyBody, 14, dialogFlags, "000000", typeface, 0);
        tvPolicyBody.setPadding(0, 0,margin5 * 2,0);
        tvPolicyBody.setTextColor(Color.parseColor("#FE4D00"));
        layoutPolicyLink.addView(tvPolicyBody);
        // The privacy page uses the same launch-and-catch pattern as the terms link.
        tvPolicyBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://legal.example/privacy-policy")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LinearLayout btnRow = new LinearLayout(context);
        // The button row is four margins narrower than the screen and has a right margin of two.
        // END gravity pushes the button to the right. At 1080 the row is 972 px wide.
        LinearLayout.LayoutParams lyBtn = new LinearLayout.LayoutParams(screenW - (margin5 * 4), WRAP_CONTENT);
        btnRow.setLayoutParams(lyBtn);
        lyBtn.setMargins(0, margin5 * 2, margin5 * 2, margin5 * 4);
        btnRow.setGravity(Gravity.END);
        btnRow.setBackgroundColor(0);
        group.addView(btnRow);


        TextView button = new TextView(context);
        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        button.setLayoutParams(buttonLp);

        button.setText(context.getResources().getString(StringRes.accept));
        button.setPadding(margin5 * 3, 0,margin5 * 3, 0);
        LauncherUtils.styleTextView(button, 14, dialogFlags, dialogBgColor, typeface, 0);
        button.setBackgroundColor(Color.parseColor("#FE4D00"));
        button.setTextColor(Color.WHITE);
        button.setPadding(margin5, margin5, margin5, margin5);
        button.setGravity(Gravity.CENTER);
        btnRow.addView(button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the overlay and then stores the flag as false with apply(), which updates
                // prefs in memory at once and writes to disk in the background. The bar colors are
                // put back last.
                LauncherState.overlayContainer.setVisibility(View.GONE);
                prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).apply();
                LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
            }
        });
        return root;
    }

}
