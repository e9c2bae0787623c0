/*
 * Walks the locked-apps screens in the order the program chains them. Each test builds the first
 * activity, takes the Intent it started from its shadow, and builds the next activity from that
 * Intent with start(). PINs are entered on the keypad with ViewLookup.typeKeys. After each step
 * the tests read SAVED_PASSWORD, SAVED_SECURITY_ANS and IS_APP_LOCK_DONE from the shared
 * preferences. setUp registers a launchable "Mail" app and resets the static
 * LauncherState.skipLockCheck and reloadAppData flags, which would otherwise carry over between
 * tests.
 */
package com.lw.maclauncher.setting.lockedapps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.database.LauncherDatabase;
import app.launcher.page.LauncherState;
import app.pin.SecurityQuestionFragment;
import views.ViewLookup;

import com.lw.maclauncher.DeviceApps;
import com.lw.maclauncher.Launcher;
import com.lw.maclauncher.LauncherSupport;

/**
 * Locked apps: the first-time setup, the list with its lock boxes, the PIN screen and the
 * forgotten-PIN path, each started the way the program starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class LockedAppsTest {

    /**
     * Registered in setUp with a MAIN/LAUNCHER filter, so it appears as an app in the locked-apps
     * list.
     */
    private static final ComponentName MAIL = new ComponentName("com.example.mail", "com.example.mail.Main");

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);
        // AsyncTask background work runs inline on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PackageManager pm = context.getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(MAIL).nonLocalizedLabel = "Mail";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(MAIL, filter);
        LauncherState.skipLockCheck = false;
        LauncherState.reloadAppData = false;
    }

    private static View root(Activity activity) {
        // Idles the main looper first so posted work is done before any view search.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getWindow().getDecorView();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails if the previous screen started a different class than the one being built, so the
        // chain of screens is checked rather than assumed.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void setupAsksPinTwiceThenAnswerAndOpensTheList() throws Exception {
        LockedAppsActivity settingsRow = Robolectric.buildActivity(LockedAppsActivity.class).setup().get();
        // Before setup is done, the settings entry finishes itself and starts the configure
        // screen.
        assertTrue(settingsRow.isFinishing());
        LockedAppConfigureActivity setup = start(LockedAppConfigureActivity.class, shadowOf(settingsRow).getNextStartedActivity());
        View screen = root(setup);

        ViewLookup.typeKeys(screen, "1234");
        // The first entry stores nothing; the PIN is saved only when the second entry matches it.
        assertNull(prefs.getString("SAVED_PASSWORD", null));
        ViewLookup.typeKeys(screen, "1234");
        assertEquals("1234", prefs.getString("SAVED_PASSWORD", null));
        // A matching second entry moves the static pager to page 1, where the answer page is found
        // below.
        assertEquals(1, LockedAppConfigureActivity.pager.getCurrentItem());

        View answerPage = null;
        // The answer page is found by fragment type; if several fragments matched, the last one
        // would win.
        for (Fragment fragment : setup.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SecurityQuestionFragment) {
                answerPage = fragment.getView();
            }
        }
        EditText answer = ViewLookup.first(answerPage, EditText.class);
        answer.setText("42");
        ViewLookup.text(answerPage, context.getString(com.lw.maclauncher.R.string.save_button)).performClick();

        assertEquals("42", prefs.getString("SAVED_SECURITY_ANS", null));
        assertTrue(prefs.getBoolean("IS_APP_LOCK_DONE", false));
        assertTrue(setup.isFinishing());
        // The list opens without asking for the PIN just set.
        LockedAppsActivity list = start(LockedAppsActivity.class, shadowOf(setup).getNextStartedActivity());
        assertNull(shadowOf(list).getNextStartedActivity());
        assertFalse(list.isFinishing());
        // "Mail", registered in setUp, shows up as a row.
        assertTrue(ViewLookup.text(root(list), "Mail") != null);
    }

    @Test
    public void appLockedInTheListAsksForThePinWhenTheLauncherStartsIt() throws Exception {
        // Starts a running Launcher, whose dock is used at the end of this test.
        ActivityController<Launcher> home = LauncherSupport.start(true);
        Launcher launcher = home.get();
        // commit() writes synchronously, so the list built next sees setup as done with PIN 1234.
        prefs.edit().putBoolean("IS_APP_LOCK_DONE", true).putString("SAVED_PASSWORD", "1234").commit();
        LockedAppsActivity list = Robolectric.buildActivity(LockedAppsActivity.class).setup().get();
        // With setup done, the list asks for the PIN through startActivityForResult, and the test
        // expects request code 1001.
        ShadowActivity.IntentForResult pin = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1001, pin.requestCode);
        LockScreenActivity lock = start(LockScreenActivity.class, pin.intent);
        ViewLookup.typeKeys(root(lock), "1234");
        // The lock screen's result code and data are handed to the list by hand. After the right
        // PIN, the list stays open.
        shadowOf(list).receiveResult(pin.intent, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
        assertFalse(list.isFinishing());

        ((View) ViewLookup.text(root(list), "Browser").getParent()).performClick();
        // The database is checked only after back is pressed on the list.
        list.onBackPressed();
        LauncherDatabase db = new LauncherDatabase(context);
        db.open();
        // A locked entry is stored as the activity name, then "##", then the package name.
        assertTrue(db.getLockedApps().contains(DeviceApps.activityOf("Browser") + "##" + DeviceApps.packageOf("Browser")));
        db.close();

        // Back on the home screen the launcher reloads the locked set, and the dock icon of the
        // app now asks for the PIN.
        LauncherState.lockedApps = null;
        home.pause().resume();
        // Polls up to 50 times at 100 ms each, about five seconds, because the reload may not be
        // finished when resume returns. A timeout does not fail here, but the later clicks would.
        for (int i = 0; i < 50 && LauncherState.lockedApps == null; i++) {
            Thread.sleep(100);
        }
        LauncherSupport.idle();
        // The dock icon is found by its tagLabel tag, not by its visible text.
        ViewLookup.tagged(launcher.getWindow().getDecorView(), com.lw.maclauncher.R.id.tagLabel, "Browser").performClick();
        pin = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(1002, pin.requestCode);
        lock = start(LockScreenActivity.class, pin.intent);
        ViewLookup.typeKeys(root(lock), "1243");
        // A wrong PIN ("1243") leaves the lock screen open; the right one finishes it.
        assertFalse(lock.isFinishing());
        ViewLookup.typeKeys(root(lock), "1234");
        assertTrue(lock.isFinishing());
        shadowOf(launcher).receiveResult(pin.intent, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
        // Once the result is delivered, the launcher starts the Browser's own component.
        assertEquals(new ComponentName(DeviceApps.packageOf("Browser"), DeviceApps.activityOf("Browser")),
                shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void forgottenPinTakesTheAnswerThenANewPinTwice() {
        // A stored PIN and answer let the lock screen offer the forgotten-PIN link without going
        // through setup first.
        prefs.edit().putString("SAVED_PASSWORD", "1234").putString("SAVED_SECURITY_ANS", "42").commit();
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        ViewLookup.text(root(lock), context.getString(com.lw.maclauncher.R.string.Y0)).performClick();
        // Following the link leaves the lock screen's result as RESULT_CANCELED and starts the
        // reset screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).getResultCode());
        ResetPassword reset = start(ResetPassword.class, shadowOf(lock).getNextStartedActivity());
        View screen = root(reset);
        EditText answer = ViewLookup.first(screen, EditText.class);
        View confirm = ViewLookup.text(screen, context.getString(com.lw.maclauncher.R.string.confirm));

        answer.setText("41");
        confirm.performClick();
        // A wrong answer keeps the reset screen open.
        assertFalse(reset.isFinishing());
        View hint = ViewLookup.text(screen, context.getString(com.lw.maclauncher.R.string.showHint));
        hint.performClick();
        // For the stored answer "42", the hint reads the hint prefix followed by " 4".
        assertEquals(context.getString(com.lw.maclauncher.R.string.hintPrefix) + " 4", ((android.widget.TextView) hint).getText().toString());

        answer.setText("42");
        confirm.performClick();
        assertTrue(reset.isFinishing());
        ResetPasswordLockScreen newPin = start(ResetPasswordLockScreen.class, shadowOf(reset).getNextStartedActivity());
        View pinScreen = root(newPin);
        ViewLookup.typeKeys(pinScreen, "5678");
        ViewLookup.typeKeys(pinScreen, "5679");
        assertEquals("1234", prefs.getString("SAVED_PASSWORD", null));
        // The mismatched 5679 saved nothing, and this 5678 saves. So the first entry is still held
        // after a mismatch, and the old PIN stays until a pair matches.
        ViewLookup.typeKeys(pinScreen, "5678");
        assertEquals("5678", prefs.getString("SAVED_PASSWORD", null));
    }
}
