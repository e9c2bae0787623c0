/*
 * Runs HiddenAppsActivity and the Launcher against a package manager that setUp fills with two
 * launchable apps, Mail and Notes. Hidden apps are written through LauncherDatabase. Locked apps
 * live in the static set LauncherState.lockedApps, and the PIN is the SAVED_PASSWORD preference.
 * Robolectric never launches an activity started for a result, so each gated path takes the
 * recorded intent, then builds the answering screen or makes up its answer, and hands the result
 * back with receiveResult. The toolbar is reached through the parent of its title and its buttons
 * by child index.
 */
package com.lw.maclauncher.hiddenapps.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.lw.maclauncher.Launcher;
import com.lw.maclauncher.LauncherSupport;
import com.lw.maclauncher.R;
import com.lw.maclauncher.setting.lockedapps.activity.LockScreenActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.database.LauncherDatabase;
import app.files.HomeScreen;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import model.AppInfo;
import res.Ids;
import res.StringRes;
import views.ViewLookup;

/**
 * Hidden apps: the edit list hides an app from the drawer and the recent list, the grid launches
 * a hidden app (through the PIN screen when it is locked), and the device-credential gate.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenAppsActivityTest {

    private static final ComponentName MAIL = new ComponentName("com.example.mail", "com.example.mail.Main");
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.Main");
    /**
     * A lock key is class, "##", then package. That is the reverse of a RECENT_APPS entry, which
     * is label##package##class.
     */
    private static final String MAIL_KEY = MAIL.getClassName() + "##" + MAIL.getPackageName();

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);
        // AsyncTasks run on the calling thread, so loads finish before the next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Tests that also call LauncherSupport.start install the DeviceApps set on top of these
        // two apps.
        install(MAIL, "Mail");
        install(NOTES, "Notes");
        // Reset so a check passed in an earlier test does not let the screen skip asking.
        LauncherState.authPassed = false;
        LauncherState.lockedApps = null;
    }

    private void install(ComponentName app, String label) {
        PackageManager pm = context.getPackageManager();
        // nonLocalizedLabel is the label the package manager reports for the activity.
        shadowOf(pm).addActivityIfNotPresent(app).nonLocalizedLabel = label;
        // A MAIN plus LAUNCHER filter makes the activity show up in queries for launchable apps.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(app, filter);
    }

    private static View root(Activity activity) {
        // The main looper is idled before the tree is returned, so posted work has updated the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getWindow().getDecorView();
    }

    /**
     * Hides Mail directly in the database instead of through the edit list.
     */
    private void hideMail() {
        AppInfo mail = new AppInfo();
        mail.setLabel("Mail");
        mail.setPackageName(MAIL.getPackageName());
        mail.setActivityName(MAIL.getClassName());
        ArrayList<AppInfo> hidden = new ArrayList<>();
        hidden.add(mail);
        LauncherDatabase db = new LauncherDatabase(context);
        db.open();
        db.saveHiddenApps(hidden);
        db.close();
    }

    /**
     * Matches on package only, so any activity of that package counts as listed.
     */
    private static boolean listed(ArrayList<AppInfo> apps, ComponentName app) {
        for (AppInfo info : apps) {
            if (info.getPackageName().equals(app.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void appHiddenInTheEditListLeavesTheDrawerAndTheRecentList() {
        // Two entries, each label##package##class and each ended by "//".
        prefs.edit().putString("RECENT_APPS", "Mail##" + MAIL.getPackageName() + "##" + MAIL.getClassName() + "//"
                + "Notes##" + NOTES.getPackageName() + "##" + NOTES.getClassName() + "//").commit();
        HiddenAppsActivity screen = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();
        View window = root(screen);
        // With nothing hidden yet, the screen shows its empty message.
        assertNotNull(ViewLookup.text(window, context.getString(R.string.noHiddenApps)));

        // The toolbar holds back, title, edit and menu.
        ViewGroup toolbar = (ViewGroup) ViewLookup.text(window, context.getString(R.string.hiddenApps)).getParent();
        // The edit button switches the grid to the list of all apps, where Mail is picked.
        toolbar.getChildAt(2).performClick();
        ((View) ViewLookup.text(root(screen), "Mail").getParent()).performClick();
        // Back commits the selection. The checks below read what it stored.
        screen.onBackPressed();

        ArrayList<AppInfo> drawer = new ArrayList<>();
        // loadApps fills the given list with the apps the drawer would show.
        LauncherUtils.loadApps(context, drawer);
        assertFalse(listed(drawer, MAIL));
        assertTrue(listed(drawer, NOTES));
        // Only the hidden app's entry is dropped from RECENT_APPS. The other entry stays.
        assertFalse(prefs.getString("RECENT_APPS", "").contains(MAIL.getPackageName()));
        assertTrue(prefs.getString("RECENT_APPS", "").contains(NOTES.getPackageName()));

        // The screen restarts and shows the app in its grid.
        Intent restart = shadowOf(screen).getNextStartedActivity();
        // After back, the screen restarts itself with the same activity.
        assertEquals(HiddenAppsActivity.class.getName(), restart.getComponent().getClassName());
        // Built from the restart intent, the grid now holds the hidden Mail.
        HiddenAppsActivity again = Robolectric.buildActivity(HiddenAppsActivity.class, restart).setup().get();
        assertNotNull(ViewLookup.text(root(again), "Mail"));
    }

    /** The labels the launcher's drawer shows, opened by the dock's drawer button. */
    private static List<String> drawerLabels() {
        // Opens the drawer only when it is not already shown, so a second call does not toggle it
        // closed.
        if (HomeScreen.bottomSheet.getVisibility() != View.VISIBLE) {
            // The drawer button follows the dock's separator, circle and bar.
            ((ViewGroup) ViewLookup.tagged(HomeScreen.homeContent, StringRes.packageKey, null).getParent()).getChildAt(3).performClick();
        }
        // Idles so the list has bound and laid out its rows.
        LauncherSupport.idle();
        RecyclerView list = HomeScreen.bottomSheet.findViewById(Ids.appList);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children are read, so the labels are those of rows currently laid out,
            // not every app in the adapter.
            labels.add((String) list.getChildAt(i).getTag(StringRes.tagLabel));
        }
        return labels;
    }

    @Test
    public void appHiddenWhileTheLauncherRunsLeavesItsDrawerOnResume() {
        // A full Launcher on the DeviceApps set, which includes Browser and Calculator.
        ActivityController<Launcher> launcher = LauncherSupport.start(true);
        assertTrue(drawerLabels().contains("Browser"));
        // Paused before the hiding, so that the later resume is what has to pick up the change.
        launcher.pause();
        HiddenAppsActivity screen = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();
        ViewGroup toolbar = (ViewGroup) ViewLookup.text(root(screen), context.getString(R.string.hiddenApps)).getParent();
        toolbar.getChildAt(2).performClick();
        ((View) ViewLookup.text(root(screen), "Browser").getParent()).performClick();
        screen.onBackPressed();

        // The drawer must drop the hidden app on resume, with no restart of the Launcher.
        launcher.resume();
        List<String> shown = drawerLabels();
        assertFalse(shown.contains("Browser"));
        assertTrue(shown.contains("Calculator"));
    }

    @Test
    public void lockedHiddenAppOpensFromTheGridAfterThePin() {
        // Mail is both hidden and locked, with "1234" as the PIN.
        hideMail();
        LauncherState.lockedApps = new HashSet<>();
        LauncherState.lockedApps.add(MAIL_KEY);
        prefs.edit().putString("SAVED_PASSWORD", "1234").commit();
        HiddenAppsActivity screen = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();

        ((View) ViewLookup.text(root(screen), "Mail").getParent()).performClick();
        // Clicking a locked app starts the PIN screen for a result instead of launching the app.
        ShadowActivity.IntentForResult pin = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1002, pin.requestCode);
        // The lock screen is built from the intent the grid sent.
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, pin.intent).setup().get();
        // Entering the stored PIN sets the lock screen's result, which is then forwarded
        // unchanged.
        ViewLookup.typeKeys(root(lock), "1234");
        shadowOf(screen).receiveResult(pin.intent, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
        // Mail is started only once that result has come back.
        Intent launched = shadowOf(screen).getNextStartedActivity();
        assertEquals(MAIL, launched.getComponent());
    }

    @Test
    public void lockedAppAsksForThePinBeforeItIsUninstalled() {
        LauncherState.lockedApps = new HashSet<>();
        LauncherState.lockedApps.add(MAIL_KEY);
        HiddenAppsActivity screen = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();

        // For a locked app, the uninstall first goes to the PIN screen.
        LauncherUtils.uninstallAppWithLock(context, screen, MAIL.getPackageName(), MAIL.getClassName());
        ShadowActivity.IntentForResult pin = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1003, pin.requestCode);
        // The lock screen is not run here. Its answer is made up, naming the app in the pkgName
        // and activityName extras.
        Intent unlocked = new Intent().putExtra("pkgName", MAIL.getPackageName()).putExtra("activityName", MAIL.getClassName());
        // 1001 is the result code this test hands back as the unlock answer.
        shadowOf(screen).receiveResult(pin.intent, 1001, unlocked);

        Intent uninstall = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        // The uninstall request carries the app as a "package:" data URI.
        assertEquals("package:" + MAIL.getPackageName(), uninstall.getDataString());
    }

    @Test
    public void deviceCredentialGateIsSwitchedOnFromTheMenuAndThenAsked() {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A secure keyguard and device make the device-credential option available.
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
        HiddenAppsActivity screen = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();
        // Before the option is switched on, opening the screen asks for nothing.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        ViewGroup toolbar = (ViewGroup) ViewLookup.text(root(screen), context.getString(R.string.hiddenApps)).getParent();
        // Child 3 of the toolbar is the menu button.
        toolbar.getChildAt(3).performClick();
        ViewLookup.text(root(screen), context.getString(R.string.protectWithDeviceLock)).performClick();
        ShadowActivity.IntentForResult prompt = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(HiddenAppsActivity.authRequestCode, prompt.requestCode);
        // An OK answer switches the gate on and stores IS_CONFIGURATION_DONE.
        shadowOf(screen).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        assertTrue(prefs.getBoolean("IS_CONFIGURATION_DONE", false));

        // From now on the screen asks first, and a cancel closes it.
        HiddenAppsActivity next = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();
        // A new instance now asks for the credential as soon as it is set up.
        ShadowActivity.IntentForResult ask = shadowOf(next).getNextStartedActivityForResult();
        assertEquals(HiddenAppsActivity.authRequestCode, ask.requestCode);
        // A cancelled answer finishes the screen.
        shadowOf(next).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(next.isFinishing());
    }
}
