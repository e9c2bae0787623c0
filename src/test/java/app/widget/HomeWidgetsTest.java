package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.files.HomeScreen;
import app.launcher.page.LauncherState;
import app.widget.picker.AppEntry;
import views.ViewLookup;

/** The clock, date, search and weather widgets, the time receiver, and the hosted app widgets. */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {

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
        assertTrue(Launcher.launcherConfig.getTickListeners().get(0) instanceof WeatherWidget);
        assertTrue(clock.timeText.contains(":"));

        clock.timeText = "";
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        LauncherSupport.idle();
        assertTrue(clock.timeText.contains(":"));

        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            launcher.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            LauncherSupport.idle();
            assertEquals(DateFormat.format("hh:mm aa", Calendar.getInstance()).toString(), clock.timeText);
        } finally {
            TimeZone.setDefault(zone);
        }

        // The device's clock app shows the alarms.
        IntentFilter alarms = new IntentFilter(AlarmClock.ACTION_SHOW_ALARMS);
        alarms.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(new ComponentName(DeviceApps.packageOf("Clock"), DeviceApps.activityOf("Clock")), alarms);
        tap(clock);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void aPickedWidgetIsStoredListedAndRemoved() {
        Launcher launcher = LauncherSupport.start(true).get();
        ((View) HomeScreen.getAppItems.getParent()).performLongClick();
        ((View) ViewLookup.text(LauncherState.overlayContainer, "Add widget").getParent()).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        int id = pick.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName(DeviceApps.packageOf("Clock"), DeviceApps.packageOf("Clock") + ".ClockWidget");
        provider.initialLayout = android.R.layout.simple_list_item_1;
        shadowOf(HomeScreen.appWidgetManager).putWidgetInfo(id, provider);

        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        LauncherSupport.idle();
        ArrayList<AppEntry> stored = new ArrayList<>();
        LauncherSupport.database().loadWidgets(stored);
        assertEquals(1, stored.size());
        assertEquals(id, stored.get(0).getWidgetId());
        assertEquals(1, HomeScreen.widgetAdapter.getItemCount());

        // The widget list removes a widget on a tap.
        ((View) HomeScreen.getAppItems.getParent()).performLongClick();
        ((View) ViewLookup.text(LauncherState.overlayContainer, "Widgets").getParent()).performClick();
        LauncherSupport.idle();
        ((View) ViewLookup.text(HomeScreen.drawerPanel, "Clock").getParent()).performClick();
        LauncherSupport.database().loadWidgets(stored);
        assertEquals(0, stored.size());
        assertEquals(0, HomeScreen.widgetAdapter.getItemCount());
    }
}
