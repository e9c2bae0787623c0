/*
 * Shows stored weather values as right-aligned text beside a tinted icon, and calls
 * LauncherUtils.openWeatherActivity when tapped on the icon area or the right third. Nothing is
 * fetched here: loadWeather reads the description, city, unit and temperatures from shared
 * preferences and formats them into strings. scheduleRefresh runs loadWeather after a delay and
 * then redraws. The constructor schedules the first load and refresh schedules another, while
 * onDraw only draws the strings and icon last loaded. A long press sets a flag so that the
 * following release is not taken as a tap.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.lw.maclauncher.Launcher;

import res.DrawableIds;
import app.widget.base.BaseRelativeView;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

public class WeatherWidget extends BaseRelativeView implements View.OnTouchListener, View.OnLongClickListener {

    Activity activity;
    String conditionText = "";
    Context context;
    int high;
    int low;
    String highText = "";
    String locationText = "";
    String lowText = "";
    boolean longPressed;
    SharedPreferences preferences;
    Paint textPaint;
    Path textPath;
    Drawable tintedIcon;
    String temperatureText = "";
    Typeface typeface;
    String unitText = "";
    /**
     * Passed straight to Color.parseColor, so unlike the other widgets' colours it must include
     * its leading '#'; an unreadable value throws IllegalArgumentException while drawing.
     */
    String tintColor;
    private float downX;
    private float downY;
    float doubleUnit;
    float halfHeight;
    float halfWidth;
    float height;
    float quarterWidth;
    float thirdHeight;
    float tripleUnit;
    float unit;
    Drawable weatherIcon;
    float width;

    public WeatherWidget(Context context, Activity activity, float width, float height, String tintColor, Typeface typeface) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.unit = width / 30.0f;
        this.halfWidth = width / 2.0f;
        this.quarterWidth = width / 4.0f;
        this.doubleUnit = this.unit * 2.0f;
        this.tripleUnit = this.unit * 3.0f;
        this.halfHeight = height / 2.0f;
        this.thirdHeight = height / 3.0f;
        this.tintColor = tintColor;
        this.preferences = LauncherUtils.getPrefs(context);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPath = new Path();
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(this.unit);
        this.textPaint.setTextAlign(Paint.Align.RIGHT);
        this.textPaint.setTypeface(typeface);
        scheduleRefresh();
        setOnTouchListener(this);
        setOnLongClickListener(this);
    }

    // A tap counts only when no long press happened and the finger moved at most 200 px on each axis.
    private boolean isTapValid(float startX, float endX, float startY, float endY) {
        boolean z = false;
        if (this.longPressed) {
            return false;
        }
        if (Math.abs(startX - endX) <= 200.0f && Math.abs(startY - endY) <= 200.0f) {
            z = true;
        }
        return z;
    }

    private void scheduleRefresh() {
        // The Handler is bound to the calling thread's Looper. All text fields stay empty and
        // weatherIcon stays null until the first run, so the first frames draw nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WeatherWidget.this.loadWeather();
                WeatherWidget.this.invalidate();
            }
        }, LauncherState.REFRESH_DELAY);
    }

    @Override
    public void refresh() {
        scheduleRefresh();
    }

    /**
     * Each call replaces every text field from the current preference values, using the
     * LauncherState defaults for missing keys.
     */
    protected void loadWeather() {
        this.conditionText = this.preferences.getString(LauncherState.descriptionKey, LauncherState.defaultDescription);
        this.locationText = this.preferences.getString(LauncherState.cityNameKey, LauncherState.defaultCityName);
        this.unitText = this.preferences.getString(LauncherState.temperatureUnitKey, LauncherState.defaultTemperatureUnit);
        this.high = this.preferences.getInt(LauncherState.maxTempKey, LauncherState.defaultMaxTemp);
        this.low = this.preferences.getInt(LauncherState.minTempKey, LauncherState.defaultMinTemp);
        // The icon is reloaded from resources on every refresh.
        this.weatherIcon = this.context.getResources().getDrawable(DrawableIds.weather_icon);
        StringBuilder stringBuilder;
        // The unit check ignores case. temperatureKey is shown unchanged only for "C"; for any other
        // unit it goes through celsiusToFahrenheit first, so the stored value is taken to be
        // Celsius. In every branch the unit text is appended after the degree sign.
        if ("C".equalsIgnoreCase(this.unitText)) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.preferences.getInt(LauncherState.temperatureKey, LauncherState.defaultTemperature));
            stringBuilder.append("°");
            stringBuilder.append(this.unitText);
            this.temperatureText = stringBuilder.toString();
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.high);
            stringBuilder.append("°");
            stringBuilder.append(this.unitText);
            this.highText = stringBuilder.toString();
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.low);
            stringBuilder.append("°");
            stringBuilder.append(this.unitText);
            this.lowText = stringBuilder.toString();
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.high);
            stringBuilder.append("°");
            stringBuilder.append(this.unitText);
            this.highText = stringBuilder.toString();
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.low);
            stringBuilder.append("°");
            stringBuilder.append(this.unitText);
            this.lowText = stringBuilder.toString();
            String degreeSign = "°";
            stringBuilder = new StringBuilder();
            stringBuilder.append(LauncherUtils.celsiusToFahrenheit(this.preferences.getInt(LauncherState.temperatureKey, LauncherState.defaultTemperature)));
            stringBuilder.append(degreeSign);
            stringBuilder.append(this.unitText);
            this.temperatureText = stringBuilder.toString();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text size is set before each group of lines because one paint serves both sizes.
        this.textPaint.setTextSize((this.height * 27.0f) / 100.0f);
        // Every line ends at 92% of the width because the paint is right-aligned. For a 300 by 200
        // widget the lines end at x 276, with the 54 px temperature on baseline 68 and the 26 px
        // lines on baselines 120 and 170.
        canvas.drawText(this.temperatureText, (int) ((this.width * 92.0f) / 100.0f), (int) ((this.height * 34.0f) / 100.0f), this.textPaint);
        this.textPaint.setTextSize((this.height * 13.0f) / 100.0f);
        canvas.drawText(this.conditionText, (int) ((this.width * 92.0f) / 100.0f), (int) ((this.height * 60.0f) / 100.0f), this.textPaint);
        canvas.drawText(this.locationText, (int) ((this.width * 92.0f) / 100.0f), (int) ((this.height * 85.0f) / 100.0f), this.textPaint);
        Drawable drawable = this.weatherIcon;
        if (drawable != null) {
            // With width 300 and height 200 (unit 10, quarterWidth 75) the icon spans x 10 to 105
            // and y 0 to 8 + 75 + 10 = 93.
            drawable.setBounds((int) this.unit, 0, ((int) ((3.0f * this.unit) + 0.0f)) + ((int) this.quarterWidth), ((int) (this.height / 25.0f)) + ((int) this.quarterWidth) + ((int) this.unit));
            this.tintedIcon = DrawableCompat.wrap(this.weatherIcon);
            DrawableCompat.setTint(this.tintedIcon, Color.parseColor(this.tintColor));
            this.weatherIcon.draw(canvas);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        this.longPressed = true;
        Launcher.zoomOutPager();
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // The release point is used only for this movement test; the region that was hit
                // is judged from the press point.
                if (isTapValid(this.downX, x, this.downY, y)) {
                    // Taps on the icon area (top left) or on the right third open the weather screen
                    if (this.downX <= 0.0f || this.downX >= this.width / 3.0f || this.downY <= 0.0f || this.downY >= this.height / 4.0f) {
                        // This is reached only when the press lies outside the top-left region (0
                        // < x < width/3, 0 < y < height/4). It then returns unless the press lies
                        // in the right third (2/3 width < x < width, 0 < y < height). For 300 by
                        // 200 the accepted regions are x 0 to 100 with y 0 to 50, and x 200 to 300
                        // with y 0 to 200, all bounds exclusive.
                        if (this.downX <= (2.0f * this.width) / 3.0f || this.downX >= this.width || this.downY <= 0.0f || this.downY >= this.height) {
                            return false;
                        }
                    }
                    LauncherUtils.openWeatherActivity(this.context);
                }
            }
        } else {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            this.longPressed = false;
        }
        // Returning false leaves the event to the view's default handling, which is what detects
        // the long click.
        return false;
    }
}
