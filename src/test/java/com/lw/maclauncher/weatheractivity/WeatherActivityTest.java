/*
 * Robolectric tests of the weather screen. Each test seeds the cached weather in shared
 * preferences, starts the activity, and drives its rows, search overlay and unit picker through
 * views found by text. A local WeatherServer loaded from a CSV of cities answers every search and
 * refresh, giving New York as Rain at 9 and Tokyo as Clear at 21. Fetches run inline, and their
 * results are posted to the main looper, so the helpers idle the looper after anything that
 * fetches. Assertions count matching text views under the weather view only, which keeps the
 * overlay's text out of the counts.
 */
package com.lw.maclauncher.weatheractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.launcher.page.LauncherState;
import res.Ids;
import res.StringRes;
import views.ViewLookup;
import weatherserver.WeatherServer;

/** The weather screen against the stand-in weather server on a free local port. */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so each test gets its own server and port.
     */
    private WeatherServer server;
    private SharedPreferences prefs;
    private WeatherActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new WeatherServer("stubs/weatherserver/cities.csv");
        // Port 0 lets the server pick a free port and return it, so no fixed port has to be free.
        int port = server.start(0);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.lw.maclauncher", 0);
        // Written before any activity is started, so the activity's fetches go to the local
        // server.
        prefs.edit().putString(WeatherActivity.weatherBaseUrlKey, "http://127.0.0.1:" + port).apply();
        // The fetch runs at once on the calling thread; its result is posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Releases the port; without this call each test would leave a listening server behind.
        server.stop();
    }

    private void save(String city, int temp, int min, int max, String unit, String stamp) {
        // Writes every cached field the screen shows. The description is always "Mist". The same
        // stamp goes to both the last-update key and the update-time key, so a test can later tell
        // which of the two changed.
        prefs.edit().putString(LauncherState.cityNameKey, city).putString(LauncherState.descriptionKey, "Mist")
                .putInt(LauncherState.temperatureKey, temp).putInt(LauncherState.minTempKey, min)
                .putInt(LauncherState.maxTempKey, max).putString(LauncherState.temperatureUnitKey, unit)
                .putString(LauncherState.lastUpdateKey, stamp).putString(LauncherState.updateTimeKey, stamp).apply();
    }

    private static String hoursAgo(int hours) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR, -hours);
        // Uses a 12-hour clock with an English AM/PM marker, so 3 hours before 2:05 PM gives a
        // stamp ending in "11:05:00 AM". The expiry assertions assume WeatherActivity reads stamps
        // in this same pattern.
        return new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(cal.getTime());
    }

    private void start() {
        // setup() creates, starts and resumes the activity, which then shows whatever save()
        // stored.
        activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
    }

    /** How many text views of the screen (not of its overlay) show this text. */
    private int shown(String text) {
        // Counts hidden views too, because ViewLookup.all ignores visibility. The root is the
        // weather view, so a copy of the text in the overlay is not counted.
        return ViewLookup.all(activity.findViewById(Ids.weather), TextView.class, text).size();
    }

    private TextView text(String text) {
        return ViewLookup.find(activity.findViewById(Ids.weather), TextView.class, text);
    }

    /** Taps the row whose title is the given string. */
    private void tapRow(int title) {
        ((View) text(activity.getString(title)).getParent()).performClick();
    }

    private void search(String city) {
        // Opening the city row puts the search field into LauncherState.overlayView.
        tapRow(StringRes.city_name);
        ViewLookup.find(LauncherState.overlayView, EditText.class, null).setText(city);
        WeatherSearchLayout.searchButton.performClick();
        // Delivers the posted fetch result; until then the status and result texts are not
        // updated.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsSavedWeather() {
        save("Oslo", 4, 1, 9, "C", hoursAgo(1));
        start();
        // The city appears in two places on the screen, so 2 is expected.
        assertEquals(2, shown("Oslo"));
        assertEquals(1, shown("4°C"));
        assertEquals(1, shown("Mist"));
        // Min and max are shown as one range text, "min - max" followed by the unit.
        assertEquals(1, shown("1 - 9°C"));
        assertEquals(1, shown(prefs.getString(LauncherState.updateTimeKey, "")));
    }

    @Test
    public void searchFoundCityAndConfirmSavesIt() {
        save("Oslo", 4, 1, 9, "C", hoursAgo(1));
        start();
        search("new york");
        // The query "new york" comes back as "New York", so the shown name is the server's and not
        // the typed text.
        assertEquals("New York", WeatherSearchLayout.statusText.getText().toString());
        assertEquals(activity.getString(StringRes.location_found), WeatherSearchLayout.resultText.getText().toString());
        assertEquals(View.VISIBLE, WeatherSearchLayout.optionsRow.getVisibility());
        // Nothing is saved before Confirm.
        assertEquals("Oslo", prefs.getString(LauncherState.cityNameKey, ""));

        ViewLookup.find(LauncherState.overlayView, TextView.class, activity.getString(StringRes.confirmLabel)).performClick();
        assertEquals("New York", prefs.getString(LauncherState.cityNameKey, ""));
        assertEquals("Rain", prefs.getString(LauncherState.descriptionKey, ""));
        assertEquals(9, prefs.getInt(LauncherState.temperatureKey, 0));
        // Confirm also writes a fresh last-update stamp, so the cache is no longer expired.
        assertFalse(WeatherActivity.isCacheExpired(prefs));
        assertEquals(View.GONE, LauncherState.overlayView.getVisibility());
        assertEquals(1, shown("9°C"));
        assertEquals(1, shown("Rain"));
        // The new city now fills both places that showed Oslo.
        assertEquals(2, shown("New York"));
    }

    @Test
    public void unknownOrEmptyCityChangesNothing() {
        save("Oslo", 4, 1, 9, "C", hoursAgo(1));
        start();
        search("Atlantis");
        assertEquals(activity.getString(StringRes.no_record_found), WeatherSearchLayout.statusText.getText().toString());
        // With the options row hidden there is nothing to confirm, so nothing is saved.
        assertEquals(View.GONE, WeatherSearchLayout.optionsRow.getVisibility());

        ViewLookup.find(LauncherState.overlayView, EditText.class, null).setText("");
        // No idle is needed here, because the empty-city toast appears at once without a fetch.
        WeatherSearchLayout.searchButton.performClick();
        assertEquals(activity.getString(StringRes.emptyCityMessage), ShadowToast.getTextOfLatestToast());

        // Neither failed search changes the saved values or the shown temperature.
        assertEquals("Oslo", prefs.getString(LauncherState.cityNameKey, ""));
        assertEquals(4, prefs.getInt(LauncherState.temperatureKey, 0));
        assertEquals(1, shown("4°C"));
    }

    @Test
    public void unitSwitchConvertsAndSwitchesBack() {
        save("Oslo", 20, 15, 25, "C", hoursAgo(1));
        start();
        tapRow(StringRes.enter_temperature_city_name);
        ViewLookup.find(LauncherState.overlayView, TextView.class, activity.getString(StringRes.fahrenheit)).performClick();
        // Only the unit key changes. The stored temperature stays 20 in Celsius and is converted
        // only for display.
        assertEquals("F", prefs.getString(LauncherState.temperatureUnitKey, ""));
        assertEquals(20, prefs.getInt(LauncherState.temperatureKey, 0));
        // 20°C shows as 20 * 9 / 5 + 32 = 68°F, and the range 15 - 25 becomes 59 - 77.
        assertEquals(1, shown("68°F"));
        assertEquals(1, shown("59 - 77°F"));
        assertEquals(activity.getString(StringRes.fahrenheit), WeatherActivity.unitView.getText().toString());
        assertEquals(View.GONE, LauncherState.overlayView.getVisibility());

        tapRow(StringRes.enter_temperature_city_name);
        ViewLookup.find(LauncherState.overlayView, TextView.class, activity.getString(StringRes.celsius)).performClick();
        assertEquals("C", prefs.getString(LauncherState.temperatureUnitKey, ""));
        // Switching back shows the stored Celsius values again; they were never rewritten, so they
        // have not drifted.
        assertEquals(1, shown("20°C"));
        assertEquals(1, shown("15 - 25°C"));
    }

    @Test
    public void refreshFetchesOnlyWhenOlderThanTwoHours() {
        String fresh = hoursAgo(1);
        save("Tokyo", 5, 1, 9, "C", fresh);
        // One hour old is inside the two-hour limit that the test name gives.
        assertFalse(WeatherActivity.isCacheExpired(prefs));
        start();
        // The last-updated row is the refresh control.
        tapRow(StringRes.last_updated);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, prefs.getInt(LauncherState.temperatureKey, 0));
        // No fetch happened: the last-update key keeps its stamp and the temperature stays 5.
        assertEquals(fresh, prefs.getString(LauncherState.lastUpdateKey, ""));
        // The update-time key is rewritten even when the cache is fresh, so after the tap the two
        // keys differ.
        assertNotEquals(fresh, prefs.getString(LauncherState.updateTimeKey, ""));

        String stale = hoursAgo(3);
        // Saving again while the activity runs makes the same row see a three-hour-old stamp.
        save("Tokyo", 5, 1, 9, "C", stale);
        assertTrue(WeatherActivity.isCacheExpired(prefs));
        tapRow(StringRes.last_updated);
        shadowOf(Looper.getMainLooper()).idle();
        // A stale cache triggers a fetch, and the server's Tokyo values of 21 and Clear replace 5
        // and Mist.
        assertEquals(21, prefs.getInt(LauncherState.temperatureKey, 0));
        assertEquals("Clear", prefs.getString(LauncherState.descriptionKey, ""));
        assertNotEquals(stale, prefs.getString(LauncherState.lastUpdateKey, ""));
        assertFalse(WeatherActivity.isCacheExpired(prefs));
        assertEquals(1, shown("21°C"));

        prefs.edit().remove(LauncherState.lastUpdateKey).apply();
        // A missing last-update stamp counts as expired.
        assertTrue(WeatherActivity.isCacheExpired(prefs));
    }
}
