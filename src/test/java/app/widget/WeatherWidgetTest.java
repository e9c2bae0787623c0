/*
 * Saves a weather reading through WeatherActivity's JSON helper and sets the temperature unit to
 * F. It then builds a WeatherWidget and advances the main looper by REFRESH_DELAY, so the widget's
 * refresh has run before its texts are read. Finally a tap on the widget must start
 * WeatherActivity.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launcher.page.LauncherState;
import com.lw.maclauncher.weatheractivity.WeatherActivity;

/** The home screen's weather widget shows what the weather screen saved, and a tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {

    @Test
    public void showsSavedWeatherAndTapOpensWeatherScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test writes to this prefs file, and the expected texts show the widget reads the
        // same file.
        SharedPreferences prefs = activity.getSharedPreferences("com.lw.maclauncher", 0);
        // Supplies a city, a condition and a temperature. These become the location, condition and
        // temperature texts checked below.
        WeatherActivity.applyWeatherJsonWithCity(prefs, "{\"name\":\"Cairo\",\"weather\":[{\"main\":\"Clear\"}],\"main\":{\"temp\":31.2}}");
        // The unit is set after the reading is saved and before the widget is created, so the
        // first refresh already uses F.
        prefs.edit().putString(LauncherState.temperatureUnitKey, "F").apply();

        WeatherWidget widget = new WeatherWidget(activity, activity, 300, 100, "#ffffff", Typeface.DEFAULT);
        // Moves the clock by exactly the refresh delay, so the refresh the widget schedules has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LauncherState.REFRESH_DELAY));
        assertEquals("87°F", widget.temperatureText);
        assertEquals("Clear", widget.conditionText);
        assertEquals("Cairo", widget.locationText);

        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp at (250, 50), inside the 300 by 100 widget.
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 50, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 250, 50, 0));
        assertEquals(WeatherActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
