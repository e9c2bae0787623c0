/*
 * Builds a settings card whose SwitchCompat mirrors the boolean preference
 * LauncherState.DARK_THEME, with a label and a status text, and returns it for the caller to
 * attach. The switch is restored from SharedPreferences before its listener is set. Afterwards
 * every toggle updates the status text, stores isChecked with apply() and sets
 * LauncherState.toggleSwitchChanged. Unlike PreferenceSwitchLayout, the stored value is not
 * inverted: true means on.
 */
package app.layout;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.StringRes;

/**
 * ToggleSwitchLayout - Создает макет настройки переключателя переключения
 */
public abstract class ToggleSwitchLayout {

    public static RelativeLayout createToggleSwitchLayout(
            Context context, Activity activity,
            int bgWidth, Typeface typeface, int imageToTextMargine, int textColor,
            String dialogTextColor/*hex*/, String dialogBgColor/*hex*/
    ) {

        SharedPreferences prefs = LauncherUtils.getPrefs(context);

        // With bgWidth 1080 the padding is 27 and the card is 900 x 450 px. The label below gets
        // 60 % of that width, 540 px.
        int padding = bgWidth / 40;
        int bgWidth1 = bgWidth - bgWidth / 6;
        int bgHeight1 = bgWidth1 * 50 / 100;

        final RelativeLayout background = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bgWidth1, bgHeight1);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        background.setLayoutParams(layoutParams);
        background.setClickable(true);
        background.setBackgroundColor(Color.parseColor("#" + dialogBgColor));
        LauncherUtils.setRoundedBackgroundForGroup(background, dialogBgColor, "FFFFFF", padding / 10, 0);
        // [Start] --- Text1
        //Header Text
        int margine1 = padding * 3;
        TextView text1 = new TextView(context);
        RelativeLayout.LayoutParams layoutParams01 = new RelativeLayout.LayoutParams(bgWidth1 * 60 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams01.setMargins(padding, imageToTextMargine + margine1, padding, padding);
        text1.setLayoutParams(layoutParams01);
        layoutParams01.addRule(RelativeLayout.CENTER_VERTICAL);
        text1.setText(context.getResources().getString(StringRes.toggleSwitchTitle));
        LauncherUtils.styleTextView(text1, 16, textColor, dialogTextColor, typeface, Typeface.NORMAL);
        background.addView(text1);
        // [End] --- Text1
        //[Start] --- Text2
        // Текст состояния
        final TextView text2 = new TextView(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(padding, imageToTextMargine + margine1, margine1/2, padding);
        text2.setLayoutParams(layoutParams2);
        // Both the status text and the switch centre vertically on the right edge. The text is
        // drawn imageToTextMargine lower and the switch one padding further left, so the two do
        // not overlap.
        text2.setY(imageToTextMargine);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        text2.setText(context.getResources().getString(StringRes.statusOff));
        LauncherUtils.styleTextView(text2, 12, textColor, dialogTextColor, typeface, Typeface.NORMAL);
        background.addView(text2);
        //[End] --- Text2
        //[Start] --- SWITCH
        final SwitchCompat switch2 = new SwitchCompat(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch2.setLayoutParams(params);
        switch2.setX(-padding);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        background.addView(switch2);
        // Текст состояния переключения
        switch2.setTextOff(context.getResources().getString(StringRes.switchTextOff));
        switch2.setTextOn(context.getResources().getString(StringRes.switchTextOn));

        // Определяем текущее состояние переключателя
        if (prefs.getBoolean(LauncherState.DARK_THEME, false)) {
            switch2.setChecked(true);
            text2.setText(context.getResources().getString(StringRes.statusOn));
        } else {
            switch2.setChecked(false);
        }

        // Настройка цвета переключателя
        switch2.setThumbTintList(ColorStateList.valueOf(Color.LTGRAY));
        // ColorStateList takes the first matching entry, so disabled is tested before checked. The
        // empty default array must stay last because it matches any state.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{}  // default
        };
        int[] colors = new int[]{
                Color.BLUE,
                Color.parseColor("#" + dialogTextColor),
                Color.parseColor("#D0D0D0")
        };
        // The track is blue when disabled and grey otherwise, so the checked state shows only
        // through the thumb colour.
        int[] colors2 = new int[]{
                Color.BLUE,
                Color.GRAY,
                Color.GRAY
        };
        ColorStateList thumbList = new ColorStateList(states, colors);
        ColorStateList trackList = new ColorStateList(states, colors2);

        // These drawable tints come after setThumbTintList above and replace its single light-grey
        // thumb tint.
        switch2.getThumbDrawable().setTintList(thumbList);
        switch2.getTrackDrawable().setTintList(trackList);
        // Слушатель изменений состояния переключателя
        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    text2.setText(context.getResources().getString(StringRes.statusOn));
                    // The value is stored as is, with no inversion. apply() updates memory
                    // immediately and writes to disk without blocking the UI thread.
                    prefs.edit().putBoolean(LauncherState.DARK_THEME, true).apply();
                } else {
                    text2.setText(context.getResources().getString(StringRes.statusOff));
                    prefs.edit().putBoolean(LauncherState.DARK_THEME, false).apply();
                }
                // Set on every change, even when the switch returns to its starting value, and
                // never cleared in this code.
                LauncherState.toggleSwitchChanged = true;
            }
        });
        return background;
    }

}
