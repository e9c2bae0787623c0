/*
 * Builds a settings card with a label, a status text and a SwitchCompat bound to the boolean
 * preference LauncherState.preferenceSwitchKey, and returns it for the caller to attach. The
 * switch is restored from SharedPreferences before its listener is registered. After that, every
 * toggle updates the status text, writes the preference with apply() and sets
 * LauncherState.preferenceSwitchChanged to true.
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
 * PreferenceSwitchLayout - Создает макет настройки переключателя предпочтений
 */
public abstract class PreferenceSwitchLayout {

    public static RelativeLayout createPreferenceSwitchLayout(
            Context context, Activity activity,
            int bgWidth, Typeface typeface, int imageToTextMargine, int textColor,
            String dialogTextColor/*hex*/, String dialogBgColor/*hex*/
    ) {

        SharedPreferences prefs = LauncherUtils.getPrefs(context);

        // With bgWidth 1080 the padding is 27 and the card is 900 x 450 px, half as tall as it is
        // wide.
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
        // The label is limited to 60 % of the card width (540 of 900 px), so a long title wraps
        // before it reaches the switch on the right.
        RelativeLayout.LayoutParams layoutParams01 = new RelativeLayout.LayoutParams(bgWidth1 * 60 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams01.setMargins(padding, imageToTextMargine + margine1, padding, padding);
        text1.setLayoutParams(layoutParams01);
        layoutParams01.addRule(RelativeLayout.CENTER_VERTICAL);
        text1.setText(context.getResources().getString(StringRes.preferenceSwitchTitle));
        LauncherUtils.styleTextView(text1, 16, textColor, dialogTextColor, typeface, Typeface.NORMAL);
        background.addView(text1);
        // [End] --- Text1
        // [Start] --- Text2
        // Текст состояния
        final TextView text2 = new TextView(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(padding, imageToTextMargine + margine1, margine1/2, padding);
        text2.setLayoutParams(layoutParams2);
        // The status text and the switch are both vertically centred at the right edge. Shifting
        // the text down by imageToTextMargine and the switch left by one padding keeps them from
        // drawing over each other.
        text2.setY(imageToTextMargine);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        text2.setText(context.getResources().getString(StringRes.statusOff));
        LauncherUtils.styleTextView(text2, 12, textColor, dialogTextColor, typeface, Typeface.NORMAL);
        background.addView(text2);
        // [End] --- Text2
        // [Start] --- SWITCH
        final SwitchCompat switch2 = new SwitchCompat(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch2.setLayoutParams(params);
        switch2.setX(-padding);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        background.addView(switch2);
        // Определяем состояние переключателя в зависимости от текущих настроек
        // (значение хранится инвертированным: true — переключатель выключен)
        if (prefs.getBoolean(LauncherState.preferenceSwitchKey, true)) {
            switch2.setChecked(false);
        } else {
            text2.setText(context.getResources().getString(StringRes.statusOn));
            switch2.setChecked(true);
        }
        // Настраиваем цвета переключателя
        switch2.setThumbTintList(ColorStateList.valueOf(Color.LTGRAY));
        // ColorStateList uses the first entry whose states match. The disabled entry is tested
        // first, then checked, and the empty default array must stay last because it matches every
        // state.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{}  // default
        };
        // The thumb is blue when disabled, dialogTextColor when checked and light grey otherwise.
        // parseColor throws if dialogTextColor is not valid hex.
        int[] colors = new int[]{
                Color.BLUE,
                Color.parseColor("#" + dialogTextColor),
                Color.parseColor("#D0D0D0")
        };
        int[] colors2 = new int[]{
                Color.BLUE,
                Color.GRAY,
                Color.GRAY
        };
        ColorStateList thumbList = new ColorStateList(states, colors);
        ColorStateList trackList = new ColorStateList(states, colors2);

        // These tints are set on the drawables after setThumbTintList above, so they replace its
        // single light-grey thumb tint.
        switch2.getThumbDrawable().setTintList(thumbList);
        switch2.getTrackDrawable().setTintList(trackList);
        // Обработчик изменения состояния переключателя
        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked stores false and unchecked stores true, the same inversion the restore
                // branch reads. apply() updates memory at once and writes to disk without blocking
                // the UI thread.
                if (isChecked) {
                    text2.setText(context.getResources().getString(StringRes.statusOn));
                    prefs.edit().putBoolean(LauncherState.preferenceSwitchKey, false).apply();
                } else {
                    text2.setText(context.getResources().getString(StringRes.statusOff));
                    prefs.edit().putBoolean(LauncherState.preferenceSwitchKey, true).apply();
                }
                // Set on every change, including a switch back to the starting value, and never
                // reset in this code.
                LauncherState.preferenceSwitchChanged = true;
            }
        });
        return background;
    }

}
