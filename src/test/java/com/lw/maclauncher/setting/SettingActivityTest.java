/*
 * Drives SettingActivity one row at a time. clickRow finds a row by its LauncherItem path in
 * activity.items, scrolls the RecyclerView to it, forces a layout so the row's view holder exists,
 * and clicks it. Dialogs open in the static SettingActivity.overlay, and clickText presses their
 * buttons. No launcher runs here, except where a test starts one, so changes aimed at it stay as
 * static LauncherState flags; the @After method clears them because statics outlive a test.
 * Targets a row reaches for are registered with the shadow package manager first, so the row's
 * intent resolves.
 */
package com.lw.maclauncher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.lw.maclauncher.LauncherSupport;
import com.lw.maclauncher.hiddenapps.activities.HiddenAppsActivity;
import com.lw.maclauncher.setting.font.FontSettingActivity;
import com.lw.maclauncher.setting.icon.IconPackActivity;
import com.lw.maclauncher.setting.language.LanguageSetting;
import com.lw.maclauncher.setting.lockedapps.activity.LockedAppsActivity;
import com.lw.maclauncher.setting.pageranimation.PagerAnimationActivity;
import com.lw.maclauncher.setting.themecolor.ThemeColorActivity;
import com.lw.maclauncher.setting.wallpaper.WallpaperActivity;
import com.lw.maclauncher.weatheractivity.WeatherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.launcher.page.LauncherState;
import app.layout.LauncherItem;
import views.ViewLookup;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Context and preferences are fields, created again for each test instance.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);

    @After
    public void clearFlags() {
        // Cleared after every test so a flag one test sets cannot make a later test pass.
        LauncherState.layoutChanged = false;
        LauncherState.resetPending = false;
        LauncherState.iconsChanged = false;
    }

    /** Each plain row of the list starts its screen or the system page it names. */
    @Test
    public void everyRowOpensItsScreen() {
        // Registers a system date settings page so the TIME_FORMAT row has a target to start.
        registerActivity("com.android.settings", "DateSettings", new IntentFilter(Settings.ACTION_DATE_SETTINGS));
        // Registers a mail app that handles SENDTO mailto, which the FEEDBACK row needs.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        registerActivity("com.example.mail", "Compose", mail);
        // Written before the start so the PRIVACY_SETTINGS row is part of the list.
        prefs.edit().putBoolean("SHOW_PRIVACY_SETTINGS", true).commit();
        SettingActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        // Each pair is a row path and the activity class its click must start.
        Object[][] rows = {
                {"THEME", ThemeColorActivity.class}, {"WALLPAPER", WallpaperActivity.class},
                {"ICONPACK", IconPackActivity.class}, {"FONT_TYPE", FontSettingActivity.class},
                {"FONT_SIZE", FontSettingActivity.class}, {"PAGER_ANIMATION", PagerAnimationActivity.class},
                {"HIDDEN_APPS", HiddenAppsActivity.class}, {"LOCKED_APPS", LockedAppsActivity.class},
                {"WEATHER", WeatherActivity.class}, {"LANGUAGE", LanguageSetting.class}};
        for (Object[] row : rows) {
            clickRow(activity, (String) row[0]);
            Intent started = shadow.getNextStartedActivity();
            // The row path is the assertion message, so a failure names the row.
            assertEquals(row[0].toString(), ((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            // FONT_SIZE opens the same screen as FONT_TYPE but on tab 1. The default of 0 fails if
            // the extra is missing.
            if (row[0].equals("FONT_SIZE")) assertEquals(1, started.getIntExtra("TAB_NO", 0));
        }

        clickRow(activity, "TIME_FORMAT");
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadow.getNextStartedActivity().getAction());
        clickRow(activity, "RATE_US");
        assertEquals(Uri.parse("market://details?id=com.lw.maclauncher"), shadow.getNextStartedActivity().getData());
        // The default of false makes this pass only if the click wrote true.
        assertTrue(prefs.getBoolean("IS_RATING_DONE", false));
        clickRow(activity, "FEEDBACK");
        // Feedback is wrapped in a chooser, and the mail intent travels in EXTRA_INTENT.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mailIntent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mailIntent.getData().getScheme());
        clickRow(activity, "PRIVACY");
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
        // The consent form is dismissed at once (stand-in) and the list stays.
        clickRow(activity, "PRIVACY_SETTINGS");
        // No activity is recorded for this row.
        assertNull(shadow.getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** Back from a screen that changed the launcher (here the icon pack), settings close so the
     * launcher resumes and applies it. */
    @Test
    public void settingsCloseOnReturnFromAChange() {
        ActivityController<SettingActivity> controller =
                Robolectric.buildActivity(SettingActivity.class).setup();
        // The pause and resume mimic leaving settings for another screen and coming back.
        controller.pause();
        // Set between the pause and the resume, where a screen that changed the icon pack would
        // set it.
        LauncherState.iconsChanged = true;
        controller.resume();

        assertTrue(controller.get().isFinishing());
    }

    /** The dark-mode switch stores the key every settings screen reads, so the list opens dark. */
    @Test
    public void darkModeSwitchStoresTheDarkTheme() {
        SettingActivity activity = start();
        clickRow(activity, "DARK_MODE");
        assertEquals(View.VISIBLE, SettingActivity.overlay.getVisibility());
        // With null text, find returns the first SwitchCompat in the overlay.
        ViewLookup.find(SettingActivity.overlay, SwitchCompat.class, null).performClick();

        assertTrue(prefs.getBoolean(LauncherState.DARK_THEME, false));
        // A new settings instance reads the stored key into darkMode.
        assertTrue(start().darkMode);
    }

    /** Restart asks first; OK closes settings with the flag the launcher recreates on. */
    @Test
    public void restartConfirmCloseSettingsAndRecreatesTheLauncher() {
        SettingActivity activity = start();
        // RESTART opens a confirmation in the overlay before anything happens.
        clickRow(activity, "RESTART");
        clickText(SettingActivity.overlay, "OK");

        // The flag is what the launcher reads on return, since no launcher is running here.
        assertTrue(LauncherState.layoutChanged);
        assertTrue(activity.isFinishing());
    }

    /** With a secure lock screen, reset waits for the credential; its OK asks the launcher to reset. */
    @Test
    public void resetAfterCredentialCheckAsksTheLauncherToReset() {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
        SettingActivity activity = start();
        clickRow(activity, "RESET");
        clickText(SettingActivity.overlay, "OK");

        // With a secure lock screen, OK asks for the credential first, with request code 1005.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1005, asked.requestCode);
        // Until the credential comes back, nothing is asked of the launcher.
        assertFalse(LauncherState.resetPending);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);

        assertTrue(LauncherState.resetPending);
        assertTrue(activity.isFinishing());
    }

    /** Without a secure lock screen, reset at once tiles the launcher's apps 3 on, however few. */
    @Test
    public void resetWithoutSecureLockTilesTheAppsThere() {
        // A Launcher with eight apps is started first so that LauncherState.appInfos is filled.
        LauncherSupport.start(true, 8);
        SettingActivity activity = start();
        clickRow(activity, "RESET");
        clickText(SettingActivity.overlay, "OK");

        assertTrue(LauncherState.resetPending);
        // The home row count must equal appInfos.size() minus 3. So the reset tiles apps only from
        // index 3, and unlike the first run it adds no built-in rows here.
        assertEquals(LauncherState.appInfos.size() - 3, LauncherSupport.database().getHomescreenApps().size());
    }

    /** Gallery opens the cropper; its result becomes the wallpaper and settings close. */
    @Test
    public void galleryCropBecomesTheWallpaper() throws Exception {
        SettingActivity activity = start();
        clickRow(activity, "GALLERY");
        // The gallery row starts the cropper for a result, which is answered below without running
        // it.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.canhub.cropper.CropImageActivity", crop.intent.getComponent().getClassName());

        // Writes a real 8 by 8 red PNG to the cache so the result URI points to a readable image.
        File file = new File(app.getCacheDir(), "crop.png");
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(file);
        // Only the URIs carry data. The other arguments are empty values.
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(uri, uri, null, new float[0], new Rect(), 0, new Rect(), 1));
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, result);

        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The default of 4 makes this pass only if -1 was written.
        assertEquals(-1, prefs.getInt("WALLPAPER_NUMBER", 4));
        assertTrue(activity.isFinishing());
    }

    /** Another home app is the default: the banner leads to the home settings and closes. */
    @Test
    public void defaultLauncherBannerOpensHomeSettings() {
        PackageManager pm = app.getPackageManager();
        // Disabling this app's own launcher activity leaves the registered home activity as the
        // default.
        pm.setComponentEnabledSetting(new ComponentName(app, "com.lw.maclauncher.Launcher"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        registerActivity("com.example.home", "Home", home);
        // The home settings page is registered so the banner's intent has a target.
        registerActivity("com.android.settings", "HomeSettings", new IntentFilter(Settings.ACTION_HOME_SETTINGS));
        SettingActivity activity = start();

        clickText(activity.getWindow().getDecorView(), "Default launcher");

        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    /** This app is the default home: no banner. */
    @Test
    public void noBannerWhenThisAppIsTheDefaultLauncher() {
        // No other home app is registered and this app's launcher stays enabled, so no banner is
        // shown.
        assertNull(findText(start().getWindow().getDecorView(), "Default launcher"));
    }

    private SettingActivity start() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Idles after setup so posted work, such as the banner check, has run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void registerActivity(String pkg, String name, IntentFilter filter) {
        // The class name is pkg + "." + name, for example com.example.mail.Compose.
        ComponentName component = new ComponentName(pkg, pkg + "." + name);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Scrolls the list to the row with this action and clicks it. */
    private static void clickRow(SettingActivity activity, String path) {
        // The last row with a matching path wins. If none matches, position stays -1 and the
        // lookup below fails.
        int position = -1;
        for (int i = 0; i < activity.items.size(); i++) {
            if (path.equals(((LauncherItem) activity.items.get(i)).getPath())) position = i;
        }
        RecyclerView list = activity.settingsList;
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout. Measuring at the list's current size and laying
        // it out makes the row at position get a view holder now.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickText(View root, String text) {
        // A text that is not found makes this throw a NullPointerException, which fails the test.
        findText(root, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        TextView found = ViewLookup.find(view, TextView.class, text);
        // The banner listens on its card, the dialogs on the text itself.
        return found == null || found.hasOnClickListeners() ? found : (View) found.getParent();
    }
}
