/*
 * Builds the square city-search panel for the weather screen and wires its buttons.
 * createSearchLayout creates the views and stores several of them in static fields. The listeners
 * read those fields to switch between a search state, where the search row is shown, and a result
 * state, where a confirm/cancel row takes its place. Searching hides the search row and runs
 * WeatherActivity.WeatherTask on the typed city. Cancel, Clear or editing the text bring the
 * search state back. Because the fields are static and rebound on each call, every listener acts
 * on the views of the most recently built panel.
 */
package com.lw.maclauncher.weatheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.DrawableIds;
import res.StringRes;

public abstract class WeatherSearchLayout {
    /**
     * All sizes come from the screen width. For example, width 1080 gives margin 27, bigsize 864
     * (panel side), smallsize 432 + 108 = 540, eighth 540 / 7 = 77 (row height) and half 13.
     */
    static RelativeLayout createSearchLayout(final Context context, int width, String themevalue, Typeface tf, final SharedPreferences prefs, final Activity activity, int textType, String textColorStr,String panelColor) {
        int margin = width / 40;
        int bigsize = width - width / 5;
        int smallsize = bigsize / 2 + bigsize / 8;
        int eighth = smallsize / 7;
        int half = margin / 2;

        // alignleft holds Gravity.CENTER, so every view given it is centred.
        int alignleft = Gravity.CENTER;
        int valignCenter = Gravity.CENTER_VERTICAL;

        RelativeLayout layout = new RelativeLayout(context);
        // The panel is a bigsize square centred in its parent and then raised by 2 * margin, e.g.
        // 54 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bigsize, bigsize);
        layout.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.setY(-margin * 2);
        // A clickable panel consumes taps, so they do not reach the views behind it.
        layout.setClickable(true);

        layout.setBackgroundColor(Color.parseColor("#" + panelColor));
        LauncherUtils.setRoundedBackgroundForGroup(layout, panelColor, "FFFFFF", margin / 5, 0);

        RelativeLayout topbar = new RelativeLayout(context);
        layoutParams = new RelativeLayout.LayoutParams(bigsize, bigsize / 6);
        topbar.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        topbar.setY(width / 40.0f);
        topbar.setGravity(alignleft);
        topbar.setPadding(margin * 2, 0, margin * 2, 0);
        topbar.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(topbar);

        TextView location = new TextView(context);
        location.setText(context.getResources().getString(StringRes.searchDialogTitle));
        location.setPadding(half, half, half, half);
        location.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        location.setTextColor(Color.WHITE);
        location.setEllipsize(TextUtils.TruncateAt.END);
        location.setMaxLines(1);
        LauncherUtils.styleTextView(location,24, textType, textColorStr, tf, 0);
        topbar.addView(location);

        // topbar is reused for each new row; each row is added to the panel before the variable is
        // pointed at the next one.
        topbar = new RelativeLayout(context);
        // The input box is bigsize - 8 * margin wide and eighth * 3 / 2 tall, e.g. 648 x 115. The
        // x on the next line centres it: 432 - 324 = 108. It sits at y = bigsize / 4, which is
        // 216.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(bigsize - margin * 8, eighth * 3 / 2);
        topbar.setLayoutParams(layoutParams2);
        topbar.setX(bigsize / 2.0f - layoutParams2.width / 2.0f);
        topbar.setY(bigsize / 4.0f);
        layout.addView(topbar);
        topbar.setBackgroundColor(Color.YELLOW);
        LauncherUtils.setRoundedBackgroundForGroup(topbar, "00000000", textColorStr, margin / 6, 100);

        cityInput = new EditText(context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        cityInput.setLayoutParams(layoutParams3);
        cityInput.setBackgroundColor(Color.TRANSPARENT);
        cityInput.setHint(context.getResources().getString(StringRes.searchLabel));
        // The "#40" prefix makes the #AARRGGBB form, giving the hint about 25% opacity, so
        // textColorStr must be six hex digits.
        cityInput.setHintTextColor(Color.parseColor("#40" + textColorStr));
        cityInput.setInputType(InputType.TYPE_CLASS_TEXT);
        cityInput.setEllipsize(TextUtils.TruncateAt.END);
        // Input is capped at 50 characters.
        cityInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        cityInput.setMaxLines(1);
        cityInput.setGravity(valignCenter);
        topbar.addView(cityInput);
        cityInput.setPadding(margin, 0, margin, 0);
        LauncherUtils.styleTextView(cityInput,14, textType, textColorStr, tf, 0);

        topbar = new RelativeLayout(context);
        topbar.setLayoutParams(new RelativeLayout.LayoutParams(bigsize, eighth));
        topbar.setGravity(Gravity.CENTER);
        // The status row sits at bigsize / 2 - bigsize / 14, e.g. 432 - 61.7 = 370.3, and the
        // result row below it at 432 - 54 + 154 = 532.
        topbar.setY(bigsize / 2.0f - bigsize / 14.0f);
        layout.addView(topbar);

        statusText = new TextView(context);
        layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        statusText.setLayoutParams(layoutParams2);
        statusText.setText("");
        statusText.setGravity(Gravity.CENTER);
        topbar.addView(statusText);
        LauncherUtils.styleTextView(statusText,18, textType, textColorStr, tf, 0);

        topbar = new RelativeLayout(context);
        topbar.setLayoutParams(new RelativeLayout.LayoutParams(bigsize, eighth));
        topbar.setGravity(Gravity.CENTER_VERTICAL | alignleft);
        topbar.setY(bigsize / 2.0f - margin * 2 + (eighth * 2));
        layout.addView(topbar);

        resultText = new TextView(context);
        layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        resultText.setLayoutParams(layoutParams2);
        resultText.setGravity(Gravity.CENTER);
        topbar.addView(resultText);
        LauncherUtils.styleTextView(resultText,14, textType, textColorStr, tf, 0);

        searchRow = new RelativeLayout(context);
        layoutParams = new RelativeLayout.LayoutParams(smallsize - smallsize / 4, eighth);
        searchRow.setLayoutParams(layoutParams);
        searchRow.setGravity(Gravity.CENTER);
        RelativeLayout rl = searchRow;
        // The search row is smallsize - smallsize / 4 wide, e.g. 405, centred at x = 432 - 202.5 =
        // 229.5, and placed at y = 432 + 3 * 77 = 663.
        rl.setX(bigsize / 2.0f - (smallsize - smallsize / 4.0f) / 2.0f);
        rl.setY(bigsize / 2.0f + eighth * 3);
        layout.addView(searchRow);

        topbar = new RelativeLayout(context);
        // The button background is smallsize - smallsize / 3 wide, e.g. 360, and the row's centre
        // gravity centres it in the 405 px row; Clear and Search both fill it and overlap.
        topbar.setLayoutParams(new RelativeLayout.LayoutParams(smallsize - smallsize / 3, eighth));
        topbar.setBackgroundColor(Color.TRANSPARENT);
        searchRow.addView(topbar);
        topbar.setBackgroundResource(DrawableIds.buttonBackground);

        clearButton = new TextView(context);
        layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        clearButton.setLayoutParams(layoutParams3);
        clearButton.setText(context.getResources().getString(StringRes.clearLabel));
        clearButton.setTextColor(Color.WHITE);
        clearButton.setGravity(valignCenter | Gravity.CENTER_HORIZONTAL);
        clearButton.setEllipsize(TextUtils.TruncateAt.END);
        clearButton.setMaxLines(1);
        clearButton.setPadding(half, 0, half, 0);
        // This padding replaces the one set on the line before.
        clearButton.setPadding(margin, 1, margin, 1);
        topbar.addView(clearButton);
        // Clear starts hidden, so only Search shows in the shared slot.
        clearButton.setVisibility(View.GONE);
        LauncherUtils.styleTextView(clearButton,12, textType, "000000", tf, 0);

        searchButton = new TextView(context);
        layoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        searchButton.setLayoutParams(layoutParams3);
        searchButton.setText(context.getResources().getString(StringRes.searchLabel));
        searchButton.setPadding(half, 0, half, 0);
        searchButton.setGravity(Gravity.CENTER);
        searchButton.setPadding(margin, 1, margin, 1);
        topbar.addView(searchButton);
        LauncherUtils.styleTextView(searchButton,12, textType, "000000", tf, 0);

        optionsRow = new LinearLayout(context);
        optionsRow.setLayoutParams(new LinearLayout.LayoutParams(bigsize, eighth));
        LinearLayout options = optionsRow;
        options.setOrientation(LinearLayout.HORIZONTAL);
        options.setGravity(Gravity.CENTER);
        // The options row uses the same y as the search row, so Confirm and Cancel take the slot
        // the search row leaves when it is hidden. It starts GONE.
        options.setY(bigsize / 2.0f + eighth * 3);
        options.setVisibility(View.GONE);
        layout.addView(options);

        topbar = new RelativeLayout(context);
        topbar.setLayoutParams(new RelativeLayout.LayoutParams(bigsize / 3, LayoutParams.MATCH_PARENT));
        // The two button containers are shifted -margin and +margin, which opens a 2 * margin gap
        // between Confirm and Cancel.
        topbar.setX(-margin);
        options.addView(topbar);
        topbar.setBackgroundResource(DrawableIds.buttonBackground);

        TextView option1 = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams(bigsize / 3, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        option1.setLayoutParams(layoutParams);
        option1.setText(context.getResources().getString(StringRes.confirmLabel));
        option1.setPadding(half / 3, 0, half / 3, 0);
        option1.setGravity(alignleft);
        LauncherUtils.styleTextView(option1,12, textType, "000000", tf, 0);
        topbar.addView(option1);

        option1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Confirming applies WeatherActivity.lastResponse and hides
                // LauncherState.overlayView. This panel's own rows are left as they are.
                WeatherActivity.applyWeatherJsonWithCity(prefs, WeatherActivity.lastResponse);
                LauncherState.overlayView.setVisibility(View.GONE);
            }
        });

        topbar = new RelativeLayout(context);
        topbar.setLayoutParams(new RelativeLayout.LayoutParams(bigsize / 3, LayoutParams.MATCH_PARENT));
        topbar.setX(margin);
        options.addView(topbar);
        topbar.setBackgroundResource(DrawableIds.buttonBackground);

        TextView option2 = new TextView(context);
        // option2 is given the same LayoutParams object as option1, so both are bigsize / 3 wide,
        // e.g. 288.
        layoutParams.setMargins(0, 0, 0, 0);
        option2.setLayoutParams(layoutParams);
        option2.setText(context.getResources().getString(StringRes.cancelLabel));
        option2.setPadding(half / 3, 0, half / 3, 0);
        option2.setGravity(alignleft);
        LauncherUtils.styleTextView(option2,12, textType, "000000", tf, 0);
        topbar.addView(option2);

        option2.setOnClickListener(new View.OnClickListener() {
            // Cancel returns the panel to the search state and clears the input and both message
            // lines.
            public void onClick(View view) {
                cityInput.setText("");
                optionsRow.setVisibility(View.GONE);
                searchButton.setVisibility(View.VISIBLE); searchRow.setVisibility(View.VISIBLE);
                resultText.setText("");
                statusText.setText("");
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only an exactly empty string is refused; text made only of spaces is still sent.
                query = cityInput.getText().toString();
                if (!query.equals("")) {
                    LauncherUtils.hideKeyboard(activity);
                    // Hiding Search and its row while the task runs stops a second search from
                    // starting here until something shows them again.
                    searchButton.setVisibility(View.GONE); searchRow.setVisibility(View.GONE);
                    new WeatherActivity.WeatherTask(context, WeatherActivity.preferences, false, true).execute(new String[]{query});
                }
                else
                    Toast.makeText(context, context.getResources().getString(StringRes.emptyCityMessage), Toast.LENGTH_SHORT).show();
            }
        });

        // Clear empties the input, hides itself and puts Search back in the shared slot.
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cityInput.setText("");
                clearButton.setVisibility(View.GONE);
                searchButton.setVisibility(View.VISIBLE); searchRow.setVisibility(View.VISIBLE);
            }
        });

        cityInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int lCount) {
                // Editing the query after a search resets the panel to its search state
                if(searchButton.getVisibility()!=View.VISIBLE) {
                    optionsRow.setVisibility(View.GONE);
                    searchButton.setVisibility(View.VISIBLE); searchRow.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.GONE);
                    resultText.setText("");
                    statusText.setText("");
                }
            }
        });

        return layout;
    }

    /**
     * Public static references to the latest panel's views; each call to createSearchLayout
     * replaces them, and they stay null until the first call.
     */
    public static TextView resultText;
    public static TextView statusText;
    public static RelativeLayout searchRow;
    public static TextView searchButton;
    public static TextView clearButton;
    private static String query;
    private static EditText cityInput;
    public static LinearLayout optionsRow;
}
