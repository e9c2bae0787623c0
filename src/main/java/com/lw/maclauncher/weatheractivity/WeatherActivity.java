/*
 * Shows a full-screen weather page built in code: a header bar, the stored city, temperature,
 * description and a low–high range, and three tappable rows for the refresh time, city and
 * temperature unit. The values come from SharedPreferences, where temperatures are kept in Celsius
 * and converted only when text is set. WeatherTask fetches the current weather on a background
 * thread, and its result is applied on the UI thread, either written to preferences and pushed
 * into the views or shown in the city-search overlay. The page views, the loading cover and the
 * preferences are held in static fields so the static apply and refresh methods, and the task, can
 * reach the views the last onCreate built.
 */
package com.lw.maclauncher.weatheractivity;

import android.view.Window;
import res.DrawableIds;
import res.Ids;
import res.LayoutIds;
import res.StringRes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

import org.json.JSONException;
import org.json.JSONObject;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Activity hosting the weather page; onCreate must run initialize before building any view,
 * because every builder reads the sizes, colors, typeface and cached values it sets.
 */
public class WeatherActivity extends AppCompatActivity {

    /**
     * Static view handles that the static update methods write into; each onCreate replaces them
     * with freshly built views.
     */
    private static TextView temperatureView;
    private static TextView rangeView;
    private static TextView descriptionView;
    private static TextView updateTimeView;
    private static Typeface typeface;
    private static RelativeLayout loadingView;
    /**
     * Set in initialize and shared with WeatherTask and the helper layouts handed it by the row
     * click handlers.
     */
    static SharedPreferences preferences;
    /**
     * Holds the raw response of the last successful city lookup, set by applyCityLookup.
     */
    static String lastResponse = "";
    private static String locationKey;
    private static TextView titleView;
    private static TextView cityNameView;
    public static TextView unitView;
    /**
     * Hex color strings without the leading '#', chosen by theme in initialize; every use prepends
     * '#' before Color.parseColor.
     */
    private String backgroundColor, textColor, accentColor, dividerColor;
    boolean isDarkTheme;
    private String cityName = "";
    /**
     * screenHeight excludes the status bar, and spacing is one fortieth of the width; both drive
     * every size and offset below.
     */
    int screenWidth, screenHeight, spacing, fontSize;
    private String weatherDescription = "";
    private String temperatureUnit = "";
    /**
     * Cached temperature in Celsius; addTemperatureSection overwrites it with the converted figure
     * when the unit is not C.
     */
    private int temperature;
    private Context context;
    private Activity activity;
    private final int requestCode = 1;

    /**
     * activity is assigned in initialize, so back presses rely on onCreate having run.
     */
    @Override
    public void onBackPressed() {
        // Back first dismisses the loading cover, then an open overlay, and
        // only then closes the activity.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        } else if (LauncherState.overlayView != null && LauncherState.overlayView.getVisibility() == View.VISIBLE) {
            LauncherState.overlayView.setVisibility(View.GONE);
        } else {
            activity.finish();
        }
    }

    /**
     * Adds a divider and then the city row, whose tap opens the city-search layout in the shared
     * overlay once a network check passes.
     */
    private void addCityRow(RelativeLayout relativeLayout, LinearLayout linearLayout, int availableHeight) {

        addDivider(linearLayout, context, screenWidth - (spacing * 4));

        // availableHeight is already a third of the screen, so each row gets a ninth; with a 1800
        // px screen and 1080 px width that is 600 / 3 = 200, minus a 1080 / 200 = 5 px allowance,
        // giving 195.
        int itemHeight = availableHeight / 3;
        int dividerHeight = screenWidth / 200;
        LinearLayout mainLayout = new LinearLayout(context);

        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(screenWidth - (spacing * 4), itemHeight - dividerHeight);
        mainLayout.setLayoutParams(mainLayoutParams);
        mainLayout.setGravity(Gravity.CENTER);

        linearLayout.addView(mainLayout);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);
        // The row's top three fifths hold the title and the bottom two fifths the value; with
        // itemHeight 200 that is 197 * 3 / 5 = 118 and 197 * 2 / 5 = 78.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (itemHeight - 3) * 3 / 5);

        title.setLayoutParams(titleParams);
        title.setText(context.getResources().getString(StringRes.city_name));
        title.setPadding(20, 0, 0, 0);
        title.setGravity(Gravity.BOTTOM);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMaxLines(1);
        LauncherUtils.styleTextView(title, 20, fontSize, this.textColor, typeface, 0);
        mainLayout.addView(title);


        LinearLayout dynamicLayoutBottom = new LinearLayout(context);
        LinearLayout.LayoutParams dynamicLayoutBottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (itemHeight - 3) * 2 / 5);
        dynamicLayoutBottom.setLayoutParams(dynamicLayoutBottomParams);
        dynamicLayoutBottom.setOrientation(LinearLayout.HORIZONTAL);

        // Kept in a static field so applyWeatherJsonWithCity can rename the city here after a
        // search.
        cityNameView = new TextView(context);
        LinearLayout.LayoutParams cityParams = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);

        cityParams.setMargins(25, 0, 0, 0);
        cityNameView.setLayoutParams(cityParams);
        cityNameView.setText(this.cityName);
        cityNameView.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(cityNameView, 12, fontSize, "80" + this.textColor, typeface, 0);

        dynamicLayoutBottom.addView(cityNameView);

        mainLayout.addView(dynamicLayoutBottom);

        // The click handler reads the overlay from LauncherState, so setupOverlay must have run
        // before the first tap.
        mainLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Without a connection the overlay is not opened; a snackbar is shown on the
                // page's root layout instead.
                if (!LauncherUtils.isNetworkAvailable(context)) {
                    String message = context.getResources().getString(StringRes.no_internet_connection);
                    LauncherUtils.showSnackbar(context, relativeLayout, message, backgroundColor);
                    return;
                }
                // Old overlay content is cleared first so only one panel is ever shown in it.
                LauncherState.overlayView.removeAllViews();
                LauncherState.overlayView.addView(WeatherSearchLayout.createSearchLayout(context, screenWidth, locationKey, typeface, preferences, activity, fontSize, textColor, backgroundColor));
                LauncherState.overlayView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Adds a divider and the temperature-unit row; its tap opens the unit picker in the overlay,
     * and the current unit text is stored in the static unitView.
     */
    private void addUnitRow(RelativeLayout relativeLayout, LinearLayout linearLayout, int availableHeight) {

        addDivider(linearLayout, context, screenWidth - (spacing * 4));

        int itemHeight = availableHeight / 3;
        int dividerHeight = screenWidth / 200;

        LinearLayout mainLayout = new LinearLayout(context);

        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(screenWidth - (spacing * 4), itemHeight - dividerHeight);
        mainLayout.setLayoutParams(mainLayoutParams);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.addView(mainLayout);

        TextView unitText = new TextView(context);
        LinearLayout.LayoutParams unitTextParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (itemHeight - 3) * 3 / 5);

        unitText.setLayoutParams(unitTextParams);
        unitText.setText(context.getResources().getString(StringRes.enter_temperature_city_name));
        unitText.setEllipsize(TextUtils.TruncateAt.END);
        unitText.setMaxLines(1);
        unitText.setPadding(20, 0, 0, 0);
        unitText.setGravity(Gravity.BOTTOM);
        LauncherUtils.styleTextView(unitText, 20, fontSize, this.textColor, typeface, 0);
        mainLayout.addView(unitText);

        LinearLayout linearBottom = new LinearLayout(context);
        LinearLayout.LayoutParams linearBottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (itemHeight - 3) * 2 / 5);
        linearBottom.setLayoutParams(linearBottomParams);
        linearBottom.setOrientation(LinearLayout.HORIZONTAL);

        unitView = new TextView(context);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        textViewParams.setMargins(25, 0, 0, 0);
        unitView.setLayoutParams(textViewParams);

        // Only an exact "C" shows Celsius here; any other stored unit shows Fahrenheit.
        if ("C".equals(preferences.getString(LauncherState.temperatureUnitKey, LauncherState.defaultTemperatureUnit))) {
            unitView.setText(context.getResources().getString(StringRes.celcius));
        } else {
            unitView.setText(context.getResources().getString(StringRes.fahrenheit));
        }

        unitView.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(unitView, 12, fontSize, "80" + this.textColor, typeface, 0);
        linearBottom.addView(unitView);
        mainLayout.addView(linearBottom);

        mainLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Same offline guard as the city row: no picker, just a snackbar.
                if (!LauncherUtils.isNetworkAvailable(context)) {
                    String message = context.getResources().getString(StringRes.no_internet_connection);
                    LauncherUtils.showSnackbar(context, relativeLayout, message, backgroundColor);
                    return;
                }

                LauncherState.overlayView.removeAllViews();
                LauncherState.overlayView.addView(TemperatureUnitLayout.buildTemperatureUnitView(context, screenWidth, backgroundColor, typeface, preferences, fontSize, textColor, backgroundColor));
                LauncherState.overlayView.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Draws a one-pixel-high line in the divider color; each row builder calls it first, so a line
     * sits above each of the three rows.
     */
    private void addDivider(LinearLayout linearLayout, Context context, int dividerWidth) {
        RelativeLayout newRelativeView = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dividerWidth, 1);
        newRelativeView.setLayoutParams(layoutParams);
        newRelativeView.setBackgroundColor(Color.parseColor("#" + dividerColor));
        linearLayout.addView(newRelativeView);
    }

    /**
     * Adds a divider and the last-updated row; tapping it either refetches the weather or, while
     * the cache is fresh, only restamps the shown time.
     */
    private void addUpdateTimeRow(RelativeLayout relativeLayout, LinearLayout linearLayout, int availableHeight) {

        addDivider(linearLayout, context, screenWidth - (spacing * 4));

        int itemHeight = availableHeight / 3;
        int dividerHeight = screenWidth / 200;
        LinearLayout mainLayout = new LinearLayout(context);

        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(screenWidth - (spacing * 4), itemHeight - dividerHeight);
        mainLayout.setLayoutParams(mainLayoutParams);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setOrientation(LinearLayout.VERTICAL);


        linearLayout.addView(mainLayout);

        TextView title = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (itemHeight - 3) * 3 / 5);

        title.setLayoutParams(titleParams);
        title.setText(context.getResources().getString(StringRes.last_updated));
        title.setPadding(20, 0, 0, 0);
        title.setGravity(Gravity.BOTTOM);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMaxLines(1);
        LauncherUtils.styleTextView(title, 20, fontSize, this.textColor, typeface, 0);
        mainLayout.addView(title);

        LinearLayout dynamicLayoutBottom = new LinearLayout(context);
        LinearLayout.LayoutParams dynamicLayoutBottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (itemHeight - 3) * 2 / 5);
        dynamicLayoutBottom.setLayoutParams(dynamicLayoutBottomParams);
        dynamicLayoutBottom.setOrientation(LinearLayout.HORIZONTAL);


        TextView updatedOnLabel = new TextView(context);
        LinearLayout.LayoutParams updatedOnLabelParams = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);

        updatedOnLabelParams.setMargins(25, 0, 0, 0);
        updatedOnLabel.setLayoutParams(updatedOnLabelParams);
        updatedOnLabel.setText(context.getResources().getString(StringRes.updated_on));
        updatedOnLabel.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(updatedOnLabel, 12, fontSize, "80" + this.textColor, typeface, 0);
        dynamicLayoutBottom.addView(updatedOnLabel);

        // Shows the display stamp, which can be newer than the fetch stamp used by isCacheExpired.
        String updatedTime = preferences.getString(LauncherState.updateTimeKey, LauncherState.emptyString);
        updateTimeView = new TextView(context);
        LinearLayout.LayoutParams updateTimeViewParams = new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);

        updateTimeViewParams.setMargins(10, 0, 0, 0);
        updateTimeView.setLayoutParams(updateTimeViewParams);
        updateTimeView.setText(updatedTime);
        updateTimeView.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(updateTimeView, 12, fontSize, "80" + this.textColor, typeface, 0);
        dynamicLayoutBottom.addView(updateTimeView);

        mainLayout.addView(dynamicLayoutBottom);

        mainLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (!LauncherUtils.isNetworkAvailable(context)) {
                    String message = context.getResources().getString(StringRes.no_internet_connection);
                    LauncherUtils.showSnackbar(context, relativeLayout, message, backgroundColor);
                    return;
                }

                // Refetches only when the last real fetch is over two hours old; the task gets
                // savePreferences true and showCity false, so its result goes to applyWeatherJson.
                if (isCacheExpired(preferences)) {
                    String cityName = preferences.getString(LauncherState.cityNameKey, LauncherState.defaultCityName);
                    // The city array is passed as the whole varargs array, which keeps its runtime
                    // type String[] for the cast in doInBackground.
                    new WeatherTask(context, preferences, true, false).execute(new String[]{cityName});
                } else {
                    // Fresh cache: only updateTimeKey is rewritten, lastUpdateKey keeps the real
                    // fetch time, so expiry is still measured from the last fetch.
                    Date currentDate = Calendar.getInstance().getTime();
                    String currentDateString = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(currentDate);
                    preferences.edit().putString(LauncherState.updateTimeKey, currentDateString).apply();
                    updateTimeView.setText(currentDateString);
                    animateScaleViews(temperatureView, descriptionView, rangeView);
                }
            }
        });

    }

    /**
     * Flips each of the three views horizontally: scaleX goes 1 to 0 in 100 ms, and the end
     * listener starts the 0 to 1 run, so each flip takes about 200 ms and all three run at once.
     */
    public static void animateScaleViews(View view, View view2, View view3) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);

        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(100);
        fadeOut.setDuration(100);
        fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
        // The grow animator is started from the shrink animator's end callback, which is what
        // chains the two halves.
        fadeIn.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                fadeOut.start();
            }
        });

        fadeIn.start();

        ObjectAnimator fadeIn2 = ObjectAnimator.ofFloat(view2, "scaleX", 1f, 0f);
        ObjectAnimator fadeOut2 = ObjectAnimator.ofFloat(view2, "scaleX", 0f, 1f);

        fadeIn2.setInterpolator(new DecelerateInterpolator());
        fadeIn2.setDuration(100);
        fadeOut2.setDuration(100);
        fadeOut2.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeIn2.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                fadeOut2.start();

            }
        });

        fadeIn2.start();

        ObjectAnimator fadeIn3 = ObjectAnimator.ofFloat(view3, "scaleX", 1f, 0f);
        ObjectAnimator fadeOut3 = ObjectAnimator.ofFloat(view3, "scaleX", 0f, 1f);

        fadeIn3.setInterpolator(new DecelerateInterpolator());
        fadeIn3.setDuration(100);
        fadeOut3.setDuration(100);
        fadeOut3.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeIn3.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                fadeOut3.start();
            }
        });

        fadeIn3.start();

    }

    /**
     * Builds the top bar: a square back button that finishes the activity, a centered title, and a
     * one-pixel divider under the bar.
     */
    private void addHeaderBar(Context context, RelativeLayout relativeLayout) {

        // Bar height is an eighth of the width, e.g. 1080 / 8 = 135 px, with a padding of 135 / 4
        // = 33 px around the arrow icon.
        int headerHeight = screenWidth / 8;
        LinearLayout headerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(screenWidth, headerHeight);
        headerLayout.setLayoutParams(headerLayoutParams);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        relativeLayout.addView(headerLayout);

        int headerPadding = headerHeight / 4;
        ImageView backArrow = new ImageView(context);
        LinearLayout.LayoutParams backArrowParams = new LinearLayout.LayoutParams(headerHeight, headerHeight);
        backArrow.setLayoutParams(backArrowParams);
        backArrow.setPadding(headerPadding, headerPadding, headerPadding, headerPadding);
        backArrow.setImageResource(DrawableIds.ic_arrow_back);
        backArrow.setColorFilter(Color.parseColor("#" + this.accentColor));
        headerLayout.addView(backArrow);

        backArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        TextView headerText = new TextView(context);
        // Weight 1 lets the title take the space left after the arrow, and the right margin equal
        // to the arrow's width keeps the text centered on the screen rather than in the leftover
        // space.
        LinearLayout.LayoutParams headerTextParams = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1f);

        headerTextParams.setMargins(0, 0, headerHeight, 0);
        headerText.setLayoutParams(headerTextParams);
        headerText.setText(context.getResources().getString(StringRes.weather_report));
        LauncherUtils.styleTextView(headerText, 18, fontSize, this.textColor, typeface, 1);
        headerText.setGravity(Gravity.CENTER);

        headerLayout.addView(headerText);

        View headerDivider = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(screenWidth, 1);
        headerDivider.setLayoutParams(dividerParams);
        headerDivider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        // The divider is added to the root layout and moved down by the bar height so it sits just
        // under the bar.
        headerDivider.setY(headerHeight);
        relativeLayout.addView(headerDivider);

    }

    /**
     * Places the city line, the large temperature, the description and the min–max range at fixed
     * vertical offsets on the root layout, using the cached values from initialize.
     */
    private void addTemperatureSection(RelativeLayout relativeLayout) {

        LinearLayout locationLayout = new LinearLayout(context);
        LinearLayout.LayoutParams locationParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        locationLayout.setLayoutParams(locationParams);
        locationLayout.setGravity(Gravity.CENTER);
        locationLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With spacing 27 (1080 / 40) the city line sits at y = 270.
        locationLayout.setY(spacing * 10);
        relativeLayout.addView(locationLayout);

        ImageView locationPin = new ImageView(context);
        locationPin.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 14, screenWidth / 14));
        locationPin.setImageResource(DrawableIds.ic_pin_drop);
        locationLayout.addView(locationPin);
        locationPin.setColorFilter(Color.parseColor("#" + this.accentColor));


        titleView = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(this.cityName);
        titleView.setTextColor(Color.BLACK);
        LauncherUtils.styleTextView(titleView, 20, fontSize, this.textColor, typeface, 0);
        locationLayout.addView(titleView);

        temperatureView = new TextView(context);
        RelativeLayout.LayoutParams temperatureViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        temperatureView.setLayoutParams(temperatureViewParams);
        temperatureView.setGravity(Gravity.CENTER);
        // With a 1800 px usable height and spacing 27: y = 300 + 135 = 435.
        temperatureView.setY(((screenHeight / 6f) + (spacing * 5)));
        LauncherUtils.styleTextView(temperatureView, 100, fontSize, this.textColor, typeface, 0);
        relativeLayout.addView(temperatureView);

        // Temperatures are stored in Celsius, so only a non-C unit needs conversion before
        // display.
        if ("C".equalsIgnoreCase(temperatureUnit)) {
            temperatureView.setText((temperature + "°" + temperatureUnit));
        } else {
            // The converted value replaces the field, so after this the field holds the displayed
            // Fahrenheit figure.
            temperature = LauncherUtils.celsiusToFahrenheit(temperature);
            temperatureView.setText((temperature + "°" + temperatureUnit));
        }

        descriptionView = new TextView(context);

        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(MATCH_PARENT, (screenWidth / 14));

        descriptionView.setLayoutParams(descriptionParams);

        descriptionView.setText(this.weatherDescription);
        descriptionView.setGravity(Gravity.CENTER);

        // With the same sizes: 300 + 360 + 270 = 930, below the temperature.
        descriptionView.setY(((screenHeight / 6f) + (screenHeight / 5f)) + (spacing * 10));
        LauncherUtils.styleTextView(descriptionView, 20, fontSize, this.textColor, typeface, 0);
        relativeLayout.addView(descriptionView);

        // Min and max come from preferences rather than fields, so they are always the stored
        // Celsius values.
        int tempMin = preferences.getInt(LauncherState.minTempKey, LauncherState.defaultMinTemp);
        int tempMax = preferences.getInt(LauncherState.maxTempKey, LauncherState.defaultMaxTemp);
        rangeView = new TextView(context);
        RelativeLayout.LayoutParams rangeViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        rangeView.setLayoutParams(rangeViewParams);
        rangeView.setGravity(Gravity.CENTER);
        rangeView.setTextColor(Color.WHITE);

        // Integer division here: 300 + 360 + 1080 / 14 (77) + 270 = 1007, which puts the range
        // just under the description line.
        rangeView.setY(((screenHeight / 6) + (screenHeight / 5)) + (screenWidth / 14) + (spacing * 10));
        LauncherUtils.styleTextView(rangeView, 22, fontSize, this.textColor, typeface, 0);
        relativeLayout.addView(rangeView);

        if ("C".equalsIgnoreCase(temperatureUnit)) {
            rangeView.setText((tempMin + " - " + tempMax + "°" + this.temperatureUnit));
        } else {
            rangeView.setText((LauncherUtils.celsiusToFahrenheit(tempMin) + " - " + LauncherUtils.celsiusToFahrenheit(tempMax) + "°" + this.temperatureUnit));

        }
    }

    /**
     * Builds a bottom-aligned vertical stack holding the last-updated, city and unit rows in that
     * order, top to bottom.
     */
    private void addWeatherSections(RelativeLayout relativeLayout) {

        RelativeLayout weatherLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams weatherLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        weatherLayout.setLayoutParams(weatherLayoutParams);
        // Pins the three rows to the bottom of the screen.
        weatherLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        weatherLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(weatherLayout);

        LinearLayout linearLayout = new LinearLayout(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the stack spans the width and is as tall
        // as its rows.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-1, -2);

        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);

        weatherLayout.addView(linearLayout);

        // A third of the height is handed to each row builder, which divides it by three again, so
        // the three rows share about a third of the screen.
        int itemHeight = screenHeight / 3;

        addUpdateTimeRow(relativeLayout, linearLayout, itemHeight);

        addCityRow(relativeLayout, linearLayout, itemHeight);
        addUnitRow(relativeLayout, linearLayout, itemHeight);


    }

    /**
     * Sets up the window, shared preferences, screen metrics, font, language, theme colors and
     * cached weather values that every builder reads; onCreate calls it before setContentView.
     */
    private void initialize() {

        // The feature has to be requested before setContentView, which is why
        // onCreate calls initialize first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // context and activity both point at this activity; the click handlers and the back
        // handler use them.
        context = this;
        activity = this;
        preferences = getSharedPreferences("com.lw.maclauncher", 0);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The status bar height is taken away so vertical offsets are computed in the area below
        // it.
        screenHeight = getResources().getDisplayMetrics().heightPixels - LauncherUtils.getStatusBarHeight(context);
        spacing = screenWidth / 40;

        // Font path and size come from preferences, with Roboto Regular and 10 as fallbacks.
        String fontPath = preferences.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        typeface = Typeface.createFromAsset(getAssets(), fontPath);
        fontSize = preferences.getInt("FONT_SIZE", 10);
        LauncherUtils.applySavedLanguage(activity, preferences);

        // The dark-theme flag picks one of two fixed palettes; every later color call uses these
        // strings.
        if (preferences.getBoolean(LauncherState.DARK_THEME, false)) {

            this.backgroundColor = "000000";
            this.textColor = "FFFFFF";
            this.accentColor = "D3D3D3";
            this.dividerColor = "282828";
            this.isDarkTheme = true;

        } else {

            this.backgroundColor = "FFFFFF";
            this.textColor = "000000";
            this.accentColor = "000000";
            this.dividerColor = "E8E8E8";
            this.isDarkTheme = false;

        }

        int version = Build.VERSION.SDK_INT;
        int flags;

        // The existing system UI flags are read and OR-ed into so other flags already set are
        // kept.
        flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        if (!isDarkTheme) {

            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            // The light navigation bar flag is only added on Android O (API 26) and newer.
            if (version >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        // Status and navigation bars take the page background color.
        activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
        activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));


        // Cached values for the city, description, unit and temperature; the temperature is stored
        // in Celsius.
        this.cityName = preferences.getString(LauncherState.cityNameKey, LauncherState.defaultCityName);
        this.weatherDescription = preferences.getString(LauncherState.descriptionKey, LauncherState.defaultDescription);
        this.temperatureUnit = preferences.getString(LauncherState.temperatureUnitKey, LauncherState.defaultTemperatureUnit);
        this.temperature = preferences.getInt(LauncherState.temperatureKey, LauncherState.defaultTemperature);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(); // Initialize variables for building UI

        // The layout must be set before findViewById can return the root, overlay and loading
        // views.
        setContentView(LayoutIds.weather);

        // All the code-built sections are added to this root layout.
        RelativeLayout relativeLayout = findViewById(Ids.weather);
        relativeLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        // --- OVERLAY VIEW (appears on top of UI) ---
        setupOverlay();

        // --- LOADING VIEW (shown while fetching weather data) ---
        setupLoadingView();

        // --- HEADER BAR (title + back button) ---
        addHeaderBar(context, relativeLayout);

        // --- TEMPERATURE SECTION (city name + weather info) ---
        addTemperatureSection(relativeLayout);

        // --- BOTTOM SECTIONS (last update time, city, temperature unit) ---
        addWeatherSections(relativeLayout);
    }

    // Overlay view setup: when clicked, hides itself and clears content
    private void setupOverlay() {
        // The overlay is stored in LauncherState so the row click handlers and any code holding
        // that state can fill and show it.
        LauncherState.overlayView = (RelativeLayout) findViewById(Ids.overlay);

        LauncherState.overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset overlay background and hide
                LauncherState.overlayView.setBackgroundColor(Color.parseColor("#D9000000"));
                LauncherState.overlayView.setVisibility(View.GONE);

                // Clear overlay contents
                LauncherState.overlayView.removeAllViews();

                // Hide keyboard if open
                LauncherUtils.hideKeyboard(activity);
            }
        });

        // Hide overlay initially
        LauncherState.overlayView.setVisibility(View.GONE);
    }

    // Loading view setup: just consumes click to avoid passing events through
    private void setupLoadingView() {
        // Stored statically so WeatherTask can show it in onPreExecute and hide it when the result
        // arrives.
        loadingView = (RelativeLayout) findViewById(Ids.loading);

        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No action — just blocks background clicks while loading
            }
        });
    }

    /**
     * Returns true when the last fetch stamp is more than two hours old, cannot be parsed, or is
     * missing; returns false when it is at or after the cutoff.
     */
    public static boolean isCacheExpired(SharedPreferences preferences) {
        // Reads lastUpdateKey, which only applyWeatherJson and applyWeatherJsonWithCity write, not
        // the display stamp.
        String lastUpdated = preferences.getString(LauncherState.lastUpdateKey, LauncherState.emptyString);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        // Calendar.HOUR shifts the time back two hours, e.g. 10:00:00 AM becomes 08:00:00 AM.
        cal.add(Calendar.HOUR, -2);
        Date date = cal.getTime();
        try {
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
            String dt = sdf2.format(date);
            // Formatting and parsing back drops the milliseconds, so the cutoff matches the
            // second-level precision of the stored stamp.
            Date date2 = sdf.parse(dt);
            // An empty or malformed stamp throws ParseException here, which the catch treats as
            // expired.
            Date savedDateTime = sdf.parse(lastUpdated);
            // Example: cutoff 08:00:00 AM and saved 09:30:00 AM gives a comparison of -1, so the
            // cache is still fresh; saved 07:59:59 AM gives 1 and falls through to true.
            if (date2 == null || date2.compareTo(savedDateTime) <= 0) {
                return false;
            }
            return true;
        } catch (ParseException pe) {
            pe.printStackTrace();
            // A stamp that cannot be read forces a refetch.
            return true;
        }
    }

    /**
     * Parses a weather response, stores its values in Celsius with fresh time stamps, and updates
     * the page views if they exist; an empty string, as returned on any fetch failure, does
     * nothing.
     */
    private static void applyWeatherJson(SharedPreferences pref, String str) {
        if (!str.equals("")) {
            try {
                JSONObject responseJsonObject = new JSONObject(str);
                String name = responseJsonObject.get("name").toString();
                // Only the first entry of the "weather" array is used for the description.
                String description = ((JSONObject)responseJsonObject.getJSONArray("weather").get(0)).get("main").toString();
                // The temperature is read as a whole number with getInt.
                int temp = ((JSONObject)responseJsonObject.get("main")).getInt("temp");
                // Min and max are derived from the current temperature by the helpers, not read
                // from the response.
                int tempmin = LauncherUtils.randomDecrease(temp);
                int tempmax = LauncherUtils.randomIncrease(temp);
                Date currentDate = Calendar.getInstance().getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                // Both stamps use the same format that isCacheExpired parses.
                String currentDateString = sdf.format(currentDate.getTime());

                // Save weather data to SharedPreferences
                pref.edit().putString(LauncherState.cityNameKey, name).apply();
                // Each value is written with its own edit and apply.
                pref.edit().putString(LauncherState.descriptionKey, description).apply();
                pref.edit().putInt(LauncherState.temperatureKey, temp).apply();
                pref.edit().putInt(LauncherState.minTempKey, tempmin).apply();
                pref.edit().putInt(LauncherState.maxTempKey, tempmax).apply();
                pref.edit().putString(LauncherState.lastUpdateKey, currentDateString).apply();
                pref.edit().putString(LauncherState.updateTimeKey, currentDateString).apply();
                // Sets the pending-refresh flag in preferences after a new reading is stored.
                pref.edit().putBoolean(LauncherState.KEY_PENDING_REFRESH, true).apply();

                // Update UI views if they exist
                if (temperatureView != null && descriptionView != null && rangeView != null && updateTimeView != null) {
                    String unit = pref.getString(LauncherState.temperatureUnitKey, LauncherState.defaultTemperatureUnit);
                    // Only an F unit is converted here; stored values stay in Celsius.
                    if ("F".equalsIgnoreCase(unit)) {
                        temp = LauncherUtils.celsiusToFahrenheit(temp);
                        tempmin = LauncherUtils.celsiusToFahrenheit(tempmin);
                        tempmax = LauncherUtils.celsiusToFahrenheit(tempmax);
                    }
                    temperatureView.setText((temp + "°" + unit));
                    descriptionView.setText(description);
                    rangeView.setText((tempmin + " - " + tempmax + "°" + unit));
                    updateTimeView.setText(pref.getString(LauncherState.updateTimeKey, LauncherState.emptyString));
                }

                // Animate views to highlight change
                animateScaleViews(temperatureView, descriptionView, rangeView);
            } catch (JSONException e) {
                // A response missing any expected field lands here, and it happens before any
                // value is saved, so preferences keep their previous values.
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as applyWeatherJson, but also writes the returned city name into the title and the city
     * row; all six views must exist before any text is set.
     */
    public static void applyWeatherJsonWithCity(SharedPreferences pref, String str) {
        if (!str.equals("")) {
            try {
                JSONObject responseJsonObject = new JSONObject(str);
                // The name the service returns is what gets saved and shown, not the text the user
                // typed.
                String name = responseJsonObject.get("name").toString();

                // Extract weather description
                String description = ((JSONObject)responseJsonObject.getJSONArray("weather").get(0)).get("main").toString();

                // Extract current temperature
                int temp = ((JSONObject)responseJsonObject.get("main")).getInt("temp");

                // Min and max are again derived by the helpers from the single temperature.
                int tempmin = LauncherUtils.randomDecrease(temp);
                int tempmax = LauncherUtils.randomIncrease(temp);

                // Get current timestamp for last update
                Date currentDate = Calendar.getInstance().getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                String currentDateString = sdf.format(currentDate.getTime());

                // Save weather data in SharedPreferences
                pref.edit().putString(LauncherState.cityNameKey, name).apply();
                // The city name is saved as well, so a later refetch from the update-time row uses
                // the new city.
                pref.edit().putString(LauncherState.descriptionKey, description).apply();
                pref.edit().putInt(LauncherState.temperatureKey, temp).apply();
                pref.edit().putInt(LauncherState.minTempKey, tempmin).apply();
                pref.edit().putInt(LauncherState.maxTempKey, tempmax).apply();
                pref.edit().putString(LauncherState.lastUpdateKey, currentDateString).apply();
                pref.edit().putString(LauncherState.updateTimeKey, currentDateString).apply();
                pref.edit().putBoolean(LauncherState.KEY_PENDING_REFRESH, true).apply();

                // Update UI if all views are initialized
                if (temperatureView != null
                        && descriptionView != null
                        && rangeView != null
                        && updateTimeView != null
                        && titleView != null
                        && cityNameView != null) {

                    // Get preferred unit (C or F)
                    String unit = pref.getString(LauncherState.temperatureUnitKey, LauncherState.defaultTemperatureUnit);

                    // Convert temperature if unit is Fahrenheit
                    if ("F".equalsIgnoreCase(unit)) {
                        // Converted copies go only to the views; the saved values stay in Celsius.
                        temp = LauncherUtils.celsiusToFahrenheit(temp);
                        tempmin = LauncherUtils.celsiusToFahrenheit(tempmin);
                        tempmax = LauncherUtils.celsiusToFahrenheit(tempmax);
                    }

                    // titleView is the heading above the temperature and cityNameView the value in
                    // the city row.
                    temperatureView.setText((temp + "°" + unit));
                    titleView.setText(name);
                    cityNameView.setText(name);
                    descriptionView.setText(description);
                    rangeView.setText((tempmin + " - " + tempmax + "°" + unit));
                    updateTimeView.setText(pref.getString(LauncherState.updateTimeKey, LauncherState.emptyString));
                }

                // Animate updated views
                animateScaleViews(temperatureView, descriptionView, rangeView);

            } catch (JSONException e) {
                // Malformed JSON skips saving, the view updates and the animation.
                e.printStackTrace();
            }
        }
    }

    /**
     * Drives the search panel from a lookup result: a parsed name moves it to the found state, and
     * an empty result shows the not-found state with the search row and clear button.
     */
    private static void applyCityLookup(Context context, String str) {
        if (!str.equals("")) {
            try {
                JSONObject responseJsonObject = new JSONObject(str);
                // The response must hold a "name" field; without one the JSONException leaves the
                // panel unchanged.
                String name = responseJsonObject.get("name").toString();
                WeatherSearchLayout.statusText.setText(name);
                WeatherSearchLayout.resultText.setText(context.getResources().getString(StringRes.location_found));
                WeatherSearchLayout.optionsRow.setVisibility(View.VISIBLE);
                WeatherSearchLayout.searchButton.setVisibility(View.GONE);
                WeatherSearchLayout.searchRow.setVisibility(View.GONE);
                // Saved only after a successful parse, so lastResponse always holds a response
                // whose name field parsed.
                lastResponse = str;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // An empty result comes from fetchWeather on any failure, including no network and
            // error replies from the service.
            WeatherSearchLayout.statusText.setText(context.getResources().getString(StringRes.no_record_found));
            WeatherSearchLayout.resultText.setText("");
            WeatherSearchLayout.searchButton.setVisibility(View.GONE);
            WeatherSearchLayout.searchRow.setVisibility(View.VISIBLE);
            WeatherSearchLayout.clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the temperature and range from the stored Celsius values in the current unit; any
     * unit other than C is treated as Fahrenheit.
     */
    public static void refreshTemperatureViews(SharedPreferences preferences) {
        String unit = preferences.getString(LauncherState.temperatureUnitKey, LauncherState.defaultTemperatureUnit);
        int temp = preferences.getInt(LauncherState.temperatureKey, LauncherState.defaultTemperature);
        int tempMin = preferences.getInt(LauncherState.minTempKey, LauncherState.defaultMinTemp);
        int tempMax = preferences.getInt(LauncherState.maxTempKey, LauncherState.defaultMaxTemp);

        // Skips the text update if the page has not been built; the animation call below still
        // runs.
        if (temperatureView != null && rangeView != null) {
            if ("C".equalsIgnoreCase(unit)) {
                temperatureView.setText((temp + "°" + unit));
                rangeView.setText((tempMin + " - " + tempMax + "°" + unit));
            } else {
                temperatureView.setText((LauncherUtils.celsiusToFahrenheit(temp) + "°" + unit));
                rangeView.setText((LauncherUtils.celsiusToFahrenheit(tempMin) + " - " + LauncherUtils.celsiusToFahrenheit(tempMax) + "°" + unit));
            }
        }
        animateScaleViews(temperatureView, descriptionView, rangeView);
    }


    // Pref key of the weather service's base address, and the address used when it is unset.
    public static final String weatherBaseUrlKey = "WEATHER_BASE_URL";
    /**
     * Used by fetchWeather when weatherBaseUrlKey has no value.
     */
    public static final String defaultWeatherBaseUrl = "http://api.openweathermap.org";

    /**
     * Raw AsyncTask: the result is the response body or an empty string, and the two flags decide
     * where onPostExecute sends it.
     */
    public static class WeatherTask extends AsyncTask {
        SharedPreferences preferences;
        Context context;
        boolean savePreferences;
        boolean showCity;

        /**
         * savePreferences routes the result to applyWeatherJson, showCity to applyCityLookup; both
         * may be set.
         */
        WeatherTask(Context context, SharedPreferences preferences, boolean savePreferences, boolean showCity) {
            this.context = context;
            this.preferences = preferences;
            this.savePreferences = savePreferences;
            this.showCity = showCity;
        }

        /**
         * Runs on the background thread; without a network, or on any exception while connecting
         * or reading, it returns an empty string.
         */
        protected String fetchWeather(String... params) {
            if (LauncherUtils.isNetworkAvailable(this.context)) {
                try {
                    // params[0] is the city name and must be present. units=metric makes the API
                    // return Celsius, and every stored temperature stays in Celsius; conversion
                    // happens only when text is shown. The service's base address is a setting,
                    // so a run or a test can point it at a server on this machine.
                    String sample_url = this.preferences.getString(weatherBaseUrlKey, defaultWeatherBaseUrl) + "/data/2.5/weather?q=" + URLEncoder.encode(params[0], "UTF-8") + "&units=metric&APPID=" + LauncherState.apiKey;
                    // The connection is opened with default settings; an error reply makes
                    // getInputStream throw, which the catch turns into the empty result.
                    URLConnection uc = (HttpURLConnection) new URL(sample_url).openConnection();
                    uc.connect();
                    // The body is decoded as UTF-8.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(uc.getInputStream(), StandardCharsets.UTF_8));
                    StringBuffer response = new StringBuffer();
                    while (true) {
                        String inputLine = bufferedReader.readLine();
                        if (inputLine == null) {
                            // End of stream returns everything read so far; each line was followed
                            // by a newline, so the text ends with one.
                            return response.toString();
                        }
                        response.append(inputLine);
                        response.append("\n");
                    }
                } catch (Exception e) {
                    // The exception is only printed; the method then falls through to the empty
                    // return.
                    e.printStackTrace();
                }
            }
            return "";
        }

        /**
         * Runs on the UI thread from onPostExecute, so it can touch views directly.
         */
        protected void onWeatherResult(String result) {

            // The loading cover is hidden first, whatever the result.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (this.savePreferences) {
                applyWeatherJson(this.preferences, result);
            }
            if (this.showCity) {
                applyCityLookup(this.context, result);
            }
        }

        /**
         * Runs on a worker thread and only performs the network read.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            // The cast works only because callers pass a String[] as the whole varargs array;
            // passing separate strings would make an Object[] and throw ClassCastException.
            return fetchWeather((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // The result is always a String, since fetchWeather never returns anything else.
            onWeatherResult((String) result);
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the work starts; its click handler swallows taps until
            // the result hides it.
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }
}
