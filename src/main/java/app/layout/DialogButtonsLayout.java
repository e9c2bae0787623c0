/*
 * Builds a confirmation card as a RelativeLayout sized from bgWidth and returns it without
 * attaching it to a parent, so the caller must add it to a container that honours RelativeLayout
 * params. The card holds a bold title, a message and two outlined text buttons. Colours arrive as
 * hex strings without a leading "#". OK sets the shared LauncherState.layoutChanged flag and
 * finishes the given activity, while No empties and hides the static SettingActivity.overlay.
 */
package app.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.maclauncher.setting.SettingActivity;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.StringRes;

/**
 * DialogButtonsLayout - Создает макет диалога кнопок
 */
public abstract class DialogButtonsLayout {

    public static RelativeLayout createDialogButtonsLayout(
            Context context, final Activity activity,
            int bgWidth, Typeface typeface, int imageToTextMargine, int textColor,
            String dialogTextColor/*hex*/, String dialogBgColor/*hex*/
    ) {

        LauncherUtils.getPrefs(context);

        // Every size scales from bgWidth. With bgWidth 1080, padding = 27, bgWidth1 = 1080 - 180 =
        // 900 and bgHeight1 = 900 * 70 / 100 = 630. Integer division truncates, so a very small
        // width can give a padding of 0.
        int padding = bgWidth / 40;
        int bgWidth1 = bgWidth - bgWidth / 6;
        int bgHeight1 = bgWidth1 * 70 / 100;

        final RelativeLayout background = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bgWidth1, bgHeight1);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        background.setLayoutParams(layoutParams);
        // A clickable view consumes touches, so taps on the card do not pass through to views
        // behind it.
        background.setClickable(true);
        // Color.parseColor throws IllegalArgumentException unless dialogBgColor is six or eight
        // hex digits, so a malformed colour fails here before any child is built.
        background.setBackgroundColor(Color.parseColor("#" + dialogBgColor));
        LauncherUtils.setRoundedBackgroundForGroup(background, dialogBgColor, "FFFFFF", padding / 10, 0);
        // [Start] --- Text1
        //Header Text
        TextView text1 = new TextView(context);
        RelativeLayout.LayoutParams layoutParams01 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams01.setMargins(padding, imageToTextMargine, padding, padding);
        text1.setLayoutParams(layoutParams01);
        // The rule is added after setLayoutParams but still applies, because the view holds this
        // same params object and reads it at layout time.
        layoutParams01.addRule(RelativeLayout.CENTER_HORIZONTAL);
        text1.setGravity(Gravity.CENTER_HORIZONTAL);
        text1.setText(context.getResources().getString(StringRes.dialogTitle));
        LauncherUtils.styleTextView(text1, 18, textColor, dialogTextColor, typeface, Typeface.BOLD);
        background.addView(text1);
        // [End] --- Text1
        // [Start] --- Text2
        TextView text2 = new TextView(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        text2.setLayoutParams(layoutParams2);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        text2.setGravity(Gravity.CENTER_HORIZONTAL);
        // CENTER_IN_PARENT puts the message at the card's middle, and the translation draws it one
        // padding higher (27 px for padding 27) without changing its measured position.
        text2.setY(-padding);
        text2.setText(context.getResources().getString(StringRes.dialogMessage));
        LauncherUtils.styleTextView(text2, 14, textColor, dialogTextColor, typeface, Typeface.NORMAL);
        background.addView(text2);
        // [End] --- Text2
        // [Start] --- Button Ok
        TextView btnOK = new TextView(context);

        RelativeLayout.LayoutParams btnParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        btnOK.setLayoutParams(btnParams1);
        btnOK.setPadding(padding * 2, padding, padding * 2, padding);
        // Both buttons share the same bottom-centre anchor and are split apart only by opposite X
        // offsets of 2 * imageToTextMargine. With a margin of 20, OK is drawn 40 px left of centre
        // and No 40 px right, and the negative Y lifts both off the bottom edge.
        btnOK.setY(-imageToTextMargine);
        btnOK.setX(-imageToTextMargine * 2);
        btnParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnOK.setText(context.getResources().getString(StringRes.buttonOk));
        LauncherUtils.styleTextView(btnOK, 14, textColor, dialogTextColor, typeface, Typeface.NORMAL);
        background.addView(btnOK);
        LauncherUtils.setRoundedBackground(btnOK, "00000000", dialogTextColor, padding / 5, 5);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a flag is set here; the layout itself is not rebuilt inside this handler.
                LauncherState.layoutChanged = true;
                activity.finish();
            }
        });
        // [End] --- Button Ok

        // [Start] --- Button No
        TextView btnNO = new TextView(context);

        RelativeLayout.LayoutParams btnParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        btnNO.setLayoutParams(btnParams2);
        btnNO.setPadding(padding * 2, padding, padding * 2, padding);


        btnNO.setY(-imageToTextMargine);
        btnNO.setX(imageToTextMargine * 2);
        btnParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);

        btnNO.setText(context.getResources().getString(StringRes.buttonNo));
        LauncherUtils.styleTextView(btnNO, 14, textColor, dialogTextColor, typeface, Typeface.NORMAL);
        background.addView(btnNO);
        LauncherUtils.setRoundedBackground(btnNO, "00000000", dialogTextColor, padding / 5, 5);
        btnNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the overlay is null the click does nothing. Otherwise every child of the
                // overlay is removed, whatever views they are, and GONE makes the overlay stop
                // taking space and touches.
                if (SettingActivity.overlay != null) {
                    SettingActivity.overlay.removeAllViews();
                    SettingActivity.overlay.setVisibility(View.GONE);
                }

            }
        });


        // [End] --- Button No

        return background;
    }

}
