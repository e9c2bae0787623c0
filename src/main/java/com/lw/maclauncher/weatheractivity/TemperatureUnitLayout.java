/*
 * Builds a rounded, centered panel where the user picks Celsius or Fahrenheit, starting from the
 * unit saved under LauncherState.temperatureUnitKey, which defaults to "C". When
 * LauncherUtils.isNetworkAvailable reports a connection, each radio button's listener saves the
 * unit and a pending-refresh flag to the given preferences, relabels WeatherActivity.unitView and
 * calls WeatherActivity.refreshTemperatureViews. Offline, it only shows a toast. Both paths then
 * hide LauncherState.overlayView, so that view must exist before the user taps.
 */
package com.lw.maclauncher.weatheractivity;

import res.StringRes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

abstract class TemperatureUnitLayout {

    /**
     * Shared by both listeners and by every panel built here; it is set just before being saved
     * and is not read anywhere else in this class.
     */
    private static String temperatureUnit;

    /**
     * Color strings are hex without the leading '#', which is added before Color.parseColor, so a
     * malformed one makes parseColor throw. The returned panel is not attached to any parent, so
     * the caller must add it.
     */
    static RelativeLayout buildTemperatureUnitView(final Context context, int screenWidth, final String greyColor, Typeface typeface, final SharedPreferences sp, int fontColor, final String fontBlueColor, String lightGreyColor) {

        // Sizes scale with screen width using integer division: 1080 gives paddingSize 27,
        // viewWidth 1080 - 162 = 918 and viewHeight 918 * 4 / 5 = 734, truncated from 734.4.
        int paddingSize = screenWidth / 40;
        int viewWidth = screenWidth - paddingSize * 6;
        int viewHeight = viewWidth * 4 / 5;

        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        layout.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Because it is clickable, the panel consumes touches inside it rather than passing them
        // to views behind it.
        layout.setClickable(true);
        layout.setBackgroundColor(Color.parseColor("#" + lightGreyColor));

        //set rounded background
        LauncherUtils.setRoundedBackgroundForGroup(layout, lightGreyColor, "FFFFFF", paddingSize / 5, 0);

        TextView titleView = new TextView(context);
        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewWidth / 6);
        titleView.setLayoutParams(titleParam);
        titleView.setText(context.getResources().getString(StringRes.temperatureUnitTitle));
        titleView.setY((float) screenWidth / 40);
        titleView.setGravity(Gravity.CENTER);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        titleView.setPadding(paddingSize * 2, 0, paddingSize * 2, 0);
        LauncherUtils.styleTextView(titleView, 24, fontColor, fontBlueColor, typeface, 0);
        layout.addView(titleView);

        RadioGroup radioGroup = new RadioGroup(context);
        // For the example sizes the group is 918 - 162 = 756 wide. It is shifted 27 * 9 / 2 =
        // 121.5 right, using float math because the cast comes first, and 734 / 2 - 54 = 313 down.
        radioGroup.setLayoutParams(new RadioGroup.LayoutParams(viewWidth - (paddingSize * 6), ViewGroup.LayoutParams.WRAP_CONTENT));
        radioGroup.setX((float) paddingSize * 9 / 2);
        radioGroup.setY(((float) viewHeight / 2) - (paddingSize * (float) 2));
        layout.addView(radioGroup);


        final AppCompatRadioButton celsius = new AppCompatRadioButton(context);
        celsius.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        celsius.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + fontBlueColor)));

        if ("C".equals(sp.getString(LauncherState.temperatureUnitKey, "C"))) {
            celsius.setChecked(true);
        } else {
            celsius.setChecked(false);
        }

        celsius.setText(context.getResources().getString(StringRes.celsius));
        celsius.setPadding(0, 0, 40, 0);
        LauncherUtils.styleTextView(celsius, 16, fontColor, fontBlueColor, typeface, 0);
        radioGroup.addView(celsius);

        final AppCompatRadioButton fahrenheit = new AppCompatRadioButton(context);
        RadioGroup.LayoutParams params1 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, 50, 0, 0);

        fahrenheit.setLayoutParams(params1);
        fahrenheit.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#" + fontBlueColor)));

        // This repeats the Celsius test inverted, so exactly one button starts checked, and any
        // saved value other than "C" selects Fahrenheit.
        if ("C".equals(sp.getString(LauncherState.temperatureUnitKey, "C"))) {
            fahrenheit.setChecked(false);
        } else {
            fahrenheit.setChecked(true);
        }

        fahrenheit.setText(context.getResources().getString(StringRes.fahrenheit));
        fahrenheit.setPadding(0, 0, 40, 0);
        LauncherUtils.styleTextView(fahrenheit, 16, fontColor, fontBlueColor, typeface, 0);
        radioGroup.addView(fahrenheit);

        // The listeners are attached after the initial setChecked calls, so restoring the saved
        // state does not write preferences, refresh the views or hide the overlay.
        celsius.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The listener also runs on uncheck. Celsius being unchecked means Fahrenheit was
                // picked, hence "F" in the else branch. Offline, the stored preference is left
                // unchanged.
                if (LauncherUtils.isNetworkAvailable(context)) {
                    if (buttonView.isChecked()) {
                        // Unchecking the other button re-enters that button's listener, so one tap
                        // saves and refreshes twice, and the tapped button's listener writes last.
                        fahrenheit.setChecked(false);
                        temperatureUnit = "C";

                    }else temperatureUnit = "F";
                    WeatherActivity.unitView.setText(context.getResources().getString(StringRes.celsius));

                    // apply updates the in-memory values at once and writes to disk later, so
                    // refreshTemperatureViews, called after both writes, reads the new unit and
                    // flag from sp.
                    sp.edit().putString(LauncherState.temperatureUnitKey, temperatureUnit).apply();
                    sp.edit().putBoolean(LauncherState.KEY_PENDING_REFRESH, true).apply();
                    WeatherActivity.refreshTemperatureViews(sp);


                } else {
                    Toast.makeText(context, context.getResources().getString(StringRes.noNetworkMessage), Toast.LENGTH_SHORT).show();
                }

                LauncherState.overlayView.setVisibility(View.GONE);

            }
        });

        fahrenheit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (LauncherUtils.isNetworkAvailable(context)) {
                    if (buttonView.isChecked()) {
                        celsius.setChecked(false);
                        temperatureUnit = "F";

                    }else temperatureUnit = "C";
                    WeatherActivity.unitView.setText(context.getResources().getString(StringRes.fahrenheit));

                    sp.edit().putString(LauncherState.temperatureUnitKey, temperatureUnit).apply();
                    sp.edit().putBoolean(LauncherState.KEY_PENDING_REFRESH, true).apply();
                    WeatherActivity.refreshTemperatureViews(sp);


                } else {
                    Toast.makeText(context, context.getResources().getString(StringRes.noNetworkMessage), Toast.LENGTH_SHORT).show();
                }

                LauncherState.overlayView.setVisibility(View.GONE);

            }
        });

//        colors for RadioButton
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled}, //disabled
                        new int[]{android.R.attr.state_enabled} //enabled
                },
                new int[]{
                        Color.parseColor("#" + greyColor), //disabled
                        Color.parseColor("#" + fontBlueColor) //enabled
                }
        );

        // Applied after the plain blue tint, this list keeps enabled buttons blue and makes
        // disabled ones grey.
        fahrenheit.setSupportButtonTintList(colorStateList);
        celsius.setSupportButtonTintList(colorStateList);

        return layout;

    }
}
