/*
 * Starts the full launcher through LauncherSupport and checks the home page's widgets. The tests
 * read the clock, date and weather widgets from Launcher.launcherConfig, send time and time-zone
 * broadcasts to refresh the clock, and check which activity a tap on the clock or the date starts.
 * The last test follows an app widget from the picker result into the database and adapter, then
 * out again through the widget list. Launcher statics such as launcherConfig, HomeScreen and
 * LauncherState are only read after start has returned.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;

import com.lw.maclauncher.DeviceApps;
import com.lw.maclauncher.Launcher;
import com.lw.maclauncher.LauncherSupport;
import com.lw.maclauncher.setting.lockedapps.activity.LockScreenActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.files.HomeScreen;
import app.launcher.page.LauncherState;
import app.widget.picker.AppEntry;
import model.AppInfo;
import views.ViewLookup;

/** The clock, date, search and weather widgets, the time receiver, and the hosted app widgets. */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {

    /**
     * Sends a down and up pair 50 ms apart at (10, 10) instead of performClick, so the view's
     * touch handling decides what a tap does.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void theHomePageShowsTheWidgetsAndATimeChangeRefreshesTheClock() {
        Launcher launcher = LauncherSupport.start(true).get();
        TimeWidget clock = (TimeWidget) Launcher.launcherConfig.getTimeWidget();
        assertTrue(Launcher.launcherConfig.getDateWidget() instanceof DateWidget);
        // The weather widget is the first tick listener registered.
        assertTrue(Launcher.launcherConfig.getTickListeners().get(0) instanceof WeatherWidget);
        assertTrue(clock.timeText.contains(":"));

        // Clearing the text first shows that the broadcast itself writes a new time.
        clock.timeText = "";
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        LauncherSupport.idle();
        assertTrue(clock.timeText.contains(":"));

        TimeZone zone = TimeZone.getDefault();
        try {
            // The zone is switched and the clock is expected to match "hh:mm aa" formatted in the
            // new zone. The finally block restores the old default, so later tests keep their
            // zone.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            launcher.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            LauncherSupport.idle();
            assertEquals(DateFormat.format("hh:mm aa", Calendar.getInstance()).toString(), clock.timeText);
        } finally {
            TimeZone.setDefault(zone);
        }

        // The device's clock app shows the alarms.
        IntentFilter alarms = new IntentFilter(AlarmClock.ACTION_SHOW_ALARMS);
        // The alarm filter needs the default category to match an implicit start.
        alarms.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers the alarm action on the installed Clock activity, so the intent resolves to
        // it.
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(new ComponentName(DeviceApps.packageOf("Clock"), DeviceApps.activityOf("Clock")), alarms);
        tap(clock);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    /** A tap on the middle of the date opens the calendar app, through the PIN screen when it is locked. */
    @Test
    public void aTapOnTheDateOpensALockedCalendarThroughThePinScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName calendar = new ComponentName("com.android.calendar", "com.android.calendar.AllInOneActivity");
        // The calendar activity is added and given a MAIN and LAUNCHER filter, so it counts as a
        // launchable app.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(calendar);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(calendar, main);
        AppInfo locked = new AppInfo();
        locked.setAppName("Calendar");
        locked.setPackageName(calendar.getPackageName());
        locked.setActivityName(calendar.getClassName());
        // The locked list is stored before start, so the launcher finds it on startup.
        LauncherSupport.database().saveLockedApps(Collections.singletonList(locked));
        Launcher launcher = LauncherSupport.start(true).get();
        // The launcher reads the locked apps on a thread of its own.
        for (int i = 0; i < 100 && LauncherState.lockedApps == null; i++) {
            Thread.sleep(20);
        }

        View date = (View) Launcher.launcherConfig.getDateWidget();
        long now = SystemClock.uptimeMillis();
        // Touches the exact centre of the date view, the spot the tap has to hit.
        date.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, date.getWidth() / 2f, date.getHeight() / 2f, 0));
        date.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, date.getWidth() / 2f, date.getHeight() / 2f, 0));

        Intent started = shadowOf(launcher).getNextStartedActivity();
        // The tap goes to LockScreenActivity instead of the calendar, and the calendar's activity
        // name travels in the activityName extra.
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(calendar.getClassName(), started.getStringExtra("activityName"));
    }

    @Test
    public void aPickedWidgetIsStoredListedAndRemoved() {
        Launcher launcher = LauncherSupport.start(true).get();
        ((View) HomeScreen.homeContent.getParent()).performLongClick();
        ((View) ViewLookup.text(LauncherState.overlayContainer, "Add widget").getParent()).performClick();
        // Captures the pick request and the widget id the launcher put on it; -1 would mean the
        // extra is missing.
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        int id = pick.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        // Provider info is registered under that id, so the widget can be built from it.
        provider.provider = new ComponentName(DeviceApps.packageOf("Clock"), DeviceApps.packageOf("Clock") + ".ClockWidget");
        provider.initialLayout = android.R.layout.simple_list_item_1;
        shadowOf(HomeScreen.appWidgetManager).putWidgetInfo(id, provider);

        // Answers the pick as a picker would, with RESULT_OK and the same id.
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        LauncherSupport.idle();
        ArrayList<AppEntry> stored = new ArrayList<>();
        LauncherSupport.database().loadWidgets(stored);
        assertEquals(1, stored.size());
        assertEquals(id, stored.get(0).getWidgetId());
        // One stored row and one adapter item show that the widget was both persisted and
        // displayed.
        assertEquals(1, HomeScreen.widgetAdapter.getItemCount());

        // The widget list removes a widget on a tap.
        ((View) HomeScreen.homeContent.getParent()).performLongClick();
        ((View) ViewLookup.text(LauncherState.overlayContainer, "Widgets").getParent()).performClick();
        LauncherSupport.idle();
        ((View) ViewLookup.text(HomeScreen.drawerPanel, "Clock").getParent()).performClick();
        // The same list is reused, and the expected 0 means loading replaces its contents.
        LauncherSupport.database().loadWidgets(stored);
        assertEquals(0, stored.size());
        assertEquals(0, HomeScreen.widgetAdapter.getItemCount());
    }
}
