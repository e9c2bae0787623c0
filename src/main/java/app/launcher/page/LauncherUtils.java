/*
 * Static helpers for a launcher. They list launcher activities from PackageManager into sorted app
 * lists, build home-screen icon views, start, lock-check and uninstall apps, open system screens,
 * render and apply wallpapers, and format numbers, dates and sizes. Apps are keyed throughout by
 * the string activityName + "##" + packageName, which ties PackageManager results to the hidden
 * and locked sets from LauncherDatabase and to LauncherState.lockedApps. Launch and uninstall
 * first check that lock set and divert to LockScreenActivity with request codes 1002 and 1003;
 * otherwise they call startAppActivity or uninstallApp. Icon views come from createIconLayout,
 * which sizes the outer layout and passes it to populateLayout, which uses loadAppIcon and
 * setLayoutTags. Shared state lives in LauncherState (pendingView, overlayContainer, lockedApps)
 * and in the preferences file that getPrefs opens.
 */
package app.launcher.page;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.lw.maclauncher.Launcher;
import com.lw.maclauncher.setting.SettingActivity;
import com.lw.maclauncher.setting.lockedapps.activity.LockScreenActivity;
import com.lw.maclauncher.utils.CustomViewPager;
import com.lw.maclauncher.weatheractivity.WeatherActivity;

import app.database.LauncherDatabase;
import app.folder.view.AppEntry;
import app.folder.view.IconArranger;
import app.ui.dialog.RatePromptLayout;
import app.wallpaper2.BaseWallpaper;
import app.wallpaper2.WallpaperFactory;

import res.StringRes;
import model.AppInfo;
import data.AppData;
import shape.IconFactory;
import window.WallpaperLayer;

import java.text.Collator;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Holds only static members and is abstract, so it is used through the class name and never
 * instantiated. The raw-type warnings are suppressed because the loaders take untyped ArrayList
 * and List parameters and fill them with AppInfo or AppEntry objects.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class LauncherUtils {
    //SORT
    private static final Comparator<AppInfo> appLabelComparator = new Comparator<AppInfo>() {
        // The Collator is taken once, when the class loads, so labels are ordered by the rules of
        // the default locale at that moment rather than by raw char codes.
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(AppInfo object1, AppInfo object2) {
            // Used by every AppInfo loader below, so all of those lists come back in the same
            // locale-aware label order.
            return collator.compare(object1.getLabel(), object2.getLabel());
        }
    };

    // Same locale-aware ordering as appLabelComparator, but it reads AppEntry.getName(); only
    // loadShortcutItems uses it.
    private static final Comparator<AppEntry> itemLabelComparator = new Comparator<AppEntry>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(AppEntry object1, AppEntry object2) {
            return collator.compare(object1.getName(), object2.getName());
        }
    };

    public static int getScreenHeight(Context context) {
        // Reads the resources' display metrics, which may leave out system decorations.
        // saveThemeAndWallpaper uses getRealMetrics instead, so the two sizes can differ on the
        // same device.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static SharedPreferences getPrefs(Context context) {
        // This is the same file name that startAppActivity writes to when Launcher.prefs is null,
        // so both paths read and write one preferences store.
        return context.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimen by name at run time. If it is missing, resourceId is 0 and
        // the method returns 0, so callers that add this height then add nothing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // Returns the version code of the launcher package
    public static int getAppVersionCode(Context context) {
        // Stays 0 when the launcher's own package cannot be found, so 0 means "unknown" to
        // callers.
        int code = 0;
        try {
            code = context.getPackageManager().getPackageInfo("com.lw.maclauncher", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }
        return code;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        // With nothing focused there is no view whose token can be used, so a new View is made
        // only to keep v non-null before getWindowToken is called.
        if (v == null) {
            v = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void saveThemeAndWallpaper(Context context, Activity activity, LauncherConfig previewData, SharedPreferences prefsEditor) {
        // Each value is written through its own editor and apply(), so the eighteen keys are
        // written one after another and are not committed together as one group. The keys match
        // the fields of LauncherConfig one to one.
        prefsEditor.edit().putInt("ICON_BASE_WIDTH_PER", previewData.iconBaseWidthPer).apply();
        prefsEditor.edit().putInt("ICON_BASE_HEIGHT_PER", previewData.iconBaseHeightPer).apply();
        prefsEditor.edit().putString("ICON_DESIGN_TYPE", previewData.iconDesignType).apply();
        prefsEditor.edit().putInt("ICON_SHAPE_WIDTH_PER", previewData.iconShapeWidthPer).apply();
        prefsEditor.edit().putInt("ICON_SHAPE_HEIGHT_PER", previewData.iconShapeHeightPer).apply();
        prefsEditor.edit().putInt("ICON_IMG_WIDTH_PER", previewData.iconImgWidthPer).apply();
        prefsEditor.edit().putInt("ICON_IMG_HEIGHT_PER", previewData.iconImgHeightPer).apply();
        prefsEditor.edit().putInt("ICON_FOLDER_SIZE_PER", previewData.iconFolderSizePer).apply();
        prefsEditor.edit().putInt("ICON_SHAPE_NUMBER", previewData.iconShapeNumber).apply();
        prefsEditor.edit().putString("ICON_SHAPE_COLOR", previewData.iconShapeColor).apply();
        prefsEditor.edit().putString("ICON_PACKAGE", previewData.iconPackage).apply();
        prefsEditor.edit().putString("FONT_COLOR", previewData.fontColor).apply();
        prefsEditor.edit().putInt("FONT_SIZE", previewData.fontSize).apply();
        prefsEditor.edit().putString("SELECTED_TYPEFACE", previewData.selectedTypeface).apply();
        prefsEditor.edit().putString("THEME_COLOR", previewData.themeColor).apply();
        prefsEditor.edit().putInt("WALLPAPER_NUMBER", previewData.wallpaperNumber).apply();
        prefsEditor.edit().putInt("WALLPAPER_COLOR_INDEX", previewData.wallpaperColorIndex).apply();
        prefsEditor.edit().putString("THEME_NAME", previewData.themeName).apply();

        int width = 0;
        int height = 0;
        // The first attempt builds the wallpaper type and colour index chosen in the preview. Any
        // exception, from the factory or from setting the bitmap, falls through to the catch
        // block, which repeats the same steps with wallpaper type 1 and colour index 0.
        try {
            //get Accurate screen dimension
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;

            // Integer division gives 0 on a portrait screen, for example 1080 / 2340, so only the
            // height grows. On a 2340 x 1080 landscape screen it gives 2, so the width grows by
            // twice the status bar height.
            int widthMultiplier = width / height;
            // The status bar height is added so the rendered bitmap is taller than the real
            // display by that amount.
            height += getStatusBarHeight(context);
            width += widthMultiplier * getStatusBarHeight(context);
            BaseWallpaper wallpaper = WallpaperFactory.createWallpaper(previewData.getWallpaperType(), context, width, height, previewData.themeColor, activity, previewData.wallpaperColorIndex);
            // Set the size based on that accurate screen dimension.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            wallpaper.setLayoutParams(params);
            wallpaper.setBackgroundColor(Color.TRANSPARENT);
            // Renders the wallpaper view to a bitmap of exactly width x height and hands it to
            // WallpaperManager.
            setWallpaperFromLayout(wallpaper, context, width, height);

        } catch (Exception e) {

            // This catch block is not inside a try of its own, so an exception thrown here reaches
            // the caller of saveThemeAndWallpaper.
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;

            int widthMultiplier = width / height;
            height += getStatusBarHeight(context);
            width += widthMultiplier * getStatusBarHeight(context);
            // Type 1 with colour index 0 is the fixed choice used when the preview's own wallpaper
            // could not be built or applied; the theme colour is still taken from the preview.
            BaseWallpaper wallpaper = WallpaperFactory.createWallpaper(1, context, width, height, previewData.themeColor, activity, 0);
            // Set the size based on that accurate screen dimension.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            wallpaper.setLayoutParams(params);
            wallpaper.setBackgroundColor(Color.TRANSPARENT);
            setWallpaperFromLayout(wallpaper, context, width, height);
        }

    }

    public static boolean isNetworkAvailable(Context context) {
        // Returns true as soon as the system reports any active network. The connected state of
        // that network is not checked, and any exception, such as a missing service, gives false.
        boolean isAvailable = false;
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                // network is available for use
                isAvailable = true;
            }
        } catch (Exception ignored) {

        }
        return isAvailable;
    }

    public static boolean isPackageInstalled(final String packagename, final PackageManager packageManager) {
        try {
            // Flags 0 ask only for basic package data; an exception is used as the "not installed"
            // answer.
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (final PackageManager.NameNotFoundException e) {
            return false;

        }

    }

    public static void launchAppWithLock(Context context, Activity activity, String packageName, String activityName, CustomViewPager allAppsView) {
        // An empty activity name is taken from the package launch intent, so the lock key matches
        // the "activityName##packageName" entries. startAppActivity falls back to the package
        // launch intent if the explicit component cannot be started.
        if ("".equals(activityName)) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null && launchIntent.getComponent() != null) {
                activityName = launchIntent.getComponent().getClassName();
            }
        }
        Log.d("hii1", "launch:----" + activityName + "##" + packageName);
        // The lock set holds keys of the form "activityName##packageName". A locked app is not
        // started here: the lock screen is opened for result with request code 1002 and is given
        // both names as extras. An empty or null set skips the check.
        if (LauncherState.lockedApps != null && LauncherState.lockedApps.size() > 0) {
            if (LauncherState.lockedApps.contains(activityName + "##" + packageName)) {
                Intent pinLockScreen = new Intent(context, LockScreenActivity.class);
                pinLockScreen.putExtra("pkgName", packageName);
                pinLockScreen.putExtra("activityName", activityName);
                activity.startActivityForResult(pinLockScreen, 1002);
            } else {
                // allAppsView may be null, as from openCalendarApps; when present it is made
                // visible before the app starts.
                if (allAppsView != null) {
                    allAppsView.setVisibility(View.VISIBLE);
                }
                startAppActivity(context, packageName, activityName);
            }
        } else {
            if (allAppsView != null) {
                allAppsView.setVisibility(View.VISIBLE);
            }
            startAppActivity(context, packageName, activityName);
        }

    }

    public static void startAppActivity(Context context, String packageName, String activityName) {
        // Becomes false only when both the explicit component and the package launch intent fail
        // to start. In that case a toast is shown and the CAN_SHOW_ADS flag is left unchanged.
        boolean launched = true;
        try {
            // The launch is written to the recent-apps table before the start is tried. If
            // recordLaunch throws, the explicit start is skipped and the code goes straight to the
            // package launch intent.
            recordLaunch(context, packageName, activityName);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(packageName, activityName));
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the app and puts the app in
            // its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {

            try {
                // getLaunchIntentForPackage returns null for a package with no launcher entry. The
                // setFlags call then throws, and that is caught below, so the error toast is
                // shown.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            } catch (Exception exception) {
                Toast.makeText(context, context.getResources().getString(StringRes.appLaunchError), Toast.LENGTH_SHORT).show();
                launched = false;
            }

        }
        if (launched) {
            // Launcher.prefs is used when it has been set; otherwise the same preferences file is
            // opened directly.
            if (Launcher.prefs != null) {
                Launcher.prefs.edit().putBoolean("CAN_SHOW_ADS", true).apply();
            } else {
                context.getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE).edit().putBoolean("CAN_SHOW_ADS", true).apply();

            }
        }
    }

    public static String formatDuration(long duration) {
        // Splits milliseconds into hours, minutes and seconds. For 3,723,000 ms this gives 1 h, 2
        // min, 3 s and the result "1:2:03"; for 65,000 ms it gives "1:05". Only seconds are
        // zero-padded, and the hour part is left out when it is 0.
        long second = (duration / 1000) % 60;
        long minute = (duration / (1000 * 60)) % 60;
        long hour = duration / (1000 * 60 * 60);

        String time = (hour > 0) ? hour + ":" : "";

        time += minute + ":" + ((second < 10) ? "0" + second : second + "");

        return time;
    }

    public static void openAppSettings(Context context, String packageName) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The settings screen is chosen by a package: URI, so packageName must be the bare
            // package name.
            Uri uri = Uri.parse("package:" + packageName);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            context.startActivity(intent);
        }
    }

    public static void openCalendarApps(Context context, Activity activity) {

        // LinkedHashMap keeps insertion order, so the packages are tried in the order listed. Only
        // the keys are read; the values are never used.
        Map<String, String> calendarNameMap = new LinkedHashMap<>();
        calendarNameMap.put("com.google.android.calendar", "Calendar");
        calendarNameMap.put("com.android.calendar", "Calendar");
        calendarNameMap.put("com.samsung.android.calendar", "Calendar");
        calendarNameMap.put("com.bbk.calendar", "Calendar");
        calendarNameMap.put("com.xiaomi.calendar", "Calendar");

        try {
            PackageManager packageManager = context.getPackageManager();
            for (Map.Entry<String, String> entry : calendarNameMap.entrySet()) {
                String packageName = entry.getKey();
                // The loop does not stop after a match, so every listed calendar package that is
                // installed gets a launch request. Exceptions from any of them end the loop
                // quietly.
                if (isPackageInstalled(packageName, packageManager)) {
                    // The activity name is empty; launchAppWithLock takes it from the package
                    // launch intent.
                    launchAppWithLock(context, activity, packageName, "", null);
                }

            }
        } catch (Exception ignored) {

        }

    }

    public static void openAlarms(Context context) {
        Intent i = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolving first avoids an ActivityNotFoundException on devices with no clock app that
        // handles ACTION_SHOW_ALARMS; in that case nothing happens.
        if (context.getPackageManager().resolveActivity(i, 0) != null) {
            context.startActivity(i);
        }
    }

    public static void openNetworkOperatorSettings(Context context) {
        try {
            {
                Intent navIntent;
                navIntent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                navIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Starts only if some activity handles the intent, so devices without this
                // settings screen get no response. Any other exception is swallowed.
                if (context.getPackageManager().resolveActivity(navIntent, 0) != null) {
                    context.startActivity(navIntent);
                }
            }
        } catch (Exception ignored) {

        }

    }

    public static void openSettingsActivity(Context context) {
        // Starts an in-app screen without NEW_TASK, so the context passed must be able to start
        // activities without it, as an Activity can.
        Intent settingsActivity = new Intent(context, SettingActivity.class);
        context.startActivity(settingsActivity);

    }


    public static void openDateSettings(Context context) {

        try {
            {
                Intent navIntent;
                navIntent = new Intent(Settings.ACTION_DATE_SETTINGS);
                navIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Resolved before starting, like openNetworkOperatorSettings, so a missing date
                // settings screen is skipped without error.
                if (context.getPackageManager().resolveActivity(navIntent, 0) != null) {
                    context.startActivity(navIntent);
                }
            }
        } catch (Exception ignored) {

        }
    }

    public static void openWeatherActivity(Context context) {
        // Like openSettingsActivity, no NEW_TASK flag is set, so the context must be able to start
        // activities without it.
        Intent weather = new Intent(context, WeatherActivity.class);
        context.startActivity(weather);
    }

    // p percent of n, computed in whole thousands
    public static int percentOf(int p, int n) {
        // n is first truncated to whole thousands, so precision below 1000 is lost. Example: p 50,
        // n 12,345 gives n 12, then 6.0, then 6000. Any n below 1000 gives 0.
        n /= 1000;
        int res = (int) ((p / 100.0) * n);
        res *= 1000;
        return res;
    }

    @SuppressWarnings("unchecked")
    public static void requestStoragePermissions(Context context, Activity activity) {
        // Android 13 (TIRAMISU) replaced broad storage access with per-media permissions, so
        // images, video and audio are requested there. Older versions request read and write
        // external storage. Both branches use request code 23, so the result callback cannot tell
        // them apart by code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Android 13 or higher
            try {
                activity.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}, 23);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //Android 12 or lower
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 23);
        }
    }

    public static void applyIconToPendingView(Context context, Activity activity, String pkgName, String appName, String activityName) {

        // pendingView must be a RelativeLayout tagged with an Integer under tagPosition, as
        // setLayoutTags stores it. Unboxing an absent tag throws a NullPointerException.
        if (LauncherState.pendingView != null) {
            RelativeLayout pendingApp = (RelativeLayout) LauncherState.pendingView;
            int id = (int) pendingApp.getTag(StringRes.tagPosition);

            // The icon is replaced only when the view tree has the shape that populateLayout's
            // normal style builds: outer layout, first child RelativeLayout, its first child
            // ImageView. Other shapes keep the old image but still get new tags and a database
            // update.
            if (pendingApp.getChildCount() > 0 && (pendingApp.getChildAt(0) instanceof RelativeLayout)) {
                RelativeLayout pendingApp2 = (RelativeLayout) pendingApp.getChildAt(0);

                if (pendingApp2.getChildCount() > 0 && (pendingApp2.getChildAt(0) instanceof ImageView)) {
                    ImageView image = (ImageView) pendingApp2.getChildAt(0);
                    image.setImageDrawable(loadAppIcon(context, activityName, pkgName, null, null));

                }
            }
            pendingApp.setTag(StringRes.tagLabel, appName);
            pendingApp.setTag(StringRes.tagPackage, pkgName);
            pendingApp.setTag(StringRes.tagActivity, activityName);
            // The database row is found by the position tag read above, so the view and its stored
            // row stay in step. The database is opened and closed around the single update.
            LauncherDatabase database = new LauncherDatabase(context);
            database.open();
            database.updateAppInfo(context, id, appName, pkgName, activityName);
            database.close();

        }
        // Cleared on every path, including when there was no pending view, so a later call cannot
        // update the same view again.
        LauncherState.pendingView = null;
    }

    public static void styleTextView(TextView textView, int defaultSize, int margin, String subtitle, Typeface typeface, int type) {
        if (textView != null) {
            // Final size is defaultSize + margin in sp. For example 9 + 3 gives 12 sp, as in
            // populateLayout's labels with a font size of 3.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultSize + margin);
            // subtitle is a hex colour without the leading '#', such as "FFFFFF" or "80FFFFFF".
            // Anything Color.parseColor cannot read throws IllegalArgumentException.
            textView.setTextColor(Color.parseColor("#" + subtitle));
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // type is a Typeface style such as Typeface.NORMAL and is ignored when no typeface is
            // given.
            if (typeface != null) {
                textView.setTypeface(typeface, type);
            } else {
                textView.setTypeface(Typeface.DEFAULT);
            }
        }


    }


    public static void setCircleBackgroundForGroup(ViewGroup group, String color, String stroke, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // color and stroke are hex strings without '#'. The stroke is drawn strokeWidth pixels
        // wide around the oval.
        drawable.setColor(Color.parseColor("#" + color));
        drawable.setStroke(strokeWidth, Color.parseColor("#" + stroke));
        group.setBackground(drawable);

    }

    public static void setCircleBackgroundForText(TextView group, String color, String stroke, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);

        // Same oval background as setCircleBackgroundForGroup, but for a TextView.
        drawable.setColor(Color.parseColor("#" + color));
        drawable.setStroke(strokeWidth, Color.parseColor("#" + stroke));
        group.setBackground(drawable);

    }

    public static void setRoundedBackground(View view, String color, String stroke, int strokeWidth, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor("#" + color));
        drawable.setStroke(strokeWidth, Color.parseColor("#" + stroke));
        // radius is in pixels and rounds all four corners alike.
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);

    }

    private static void recordLaunch(Context context, String packageName, String activityName) {
        // getAppLabel returns "Unknown" for a package it cannot find, so such launches are still
        // recorded under that name.
        String appName = getAppLabel(packageName, context);
        LauncherDatabase database = new LauncherDatabase(context);
        database.open();
        database.addRecentUsed(context, appName, packageName, activityName);
        database.close();


    }

    public static void setRoundedBackgroundForGroup(ViewGroup group, String color, String stroke, int strokeWidth, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Same rounded rectangle as setRoundedBackground, limited to ViewGroup targets.
        drawable.setColor(Color.parseColor("#" + color));
        drawable.setStroke(strokeWidth, Color.parseColor("#" + stroke));
        drawable.setCornerRadius(radius);
        group.setBackground(drawable);
    }

    public static void applySavedLanguage(Activity activity, SharedPreferences prefs) {
        // "NOT_FOUND" is used as the default meaning no language was ever saved; in that case the
        // configuration is left alone.
        if (!"NOT_FOUND".equals(prefs.getString("LANGUAGE_CODE", "NOT_FOUND"))) {
            String code = prefs.getString("LANGUAGE_CODE", "NOT_FOUND");
            Locale locale = new Locale(code);
            if (code != null) {
                // Android resource qualifiers such as "zh-rTW" are not valid language codes, so
                // the two Chinese variants are mapped to the JDK's predefined locales. Any other
                // code is used as a bare language, for example "fr" becomes new Locale("fr").
                if (code.equals("zh-rTW")) {
                    locale = Locale.TRADITIONAL_CHINESE;

                } else if (code.equals("zh-rCN")) {
                    locale = Locale.SIMPLIFIED_CHINESE;
                }
            }
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Only the locale is set in the new Configuration before it is applied to this
            // activity's resources. Locale.setDefault also changes formatting for the whole
            // process, including formatCurrentDate.
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        }
    }

    public static void setSystemBarColors(Activity activity, String color, String navColor) {
        Window window = activity.getWindow();

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(Color.parseColor("#" + color));
        // Both colours are hex strings without '#'.
        window.setNavigationBarColor(Color.parseColor("#" + navColor));

    }

    public static void setWallpaperFromLayout(RelativeLayout layout, Context context, int width, int height) {
        // The bitmap is width x height and is rendered on the calling thread before it is handed
        // to WallpaperManager.
        Bitmap bitmap = captureViewBitmap(layout, context, width, height);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        try {
            wallpaperManager.setBitmap(bitmap);
            // The bitmap is recycled only after setBitmap succeeds; when setBitmap throws, the
            // error is printed and the bitmap is left for the garbage collector.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLayoutTags(RelativeLayout layout, String label, String packageName, String activityName, int position, String type, String folder, List children, IconConfig config) {
        // Each tag is written only when its argument is given; null, or -1 for position, leaves
        // any earlier tag in place, so one layout can be updated field by field.
        if (label != null) {
            layout.setTag(StringRes.tagLabel, label);
        }
        if (packageName != null) {
            layout.setTag(StringRes.tagPackage, packageName);
        }
        if (activityName != null) {
            layout.setTag(StringRes.tagActivity, activityName);
        }
        if (-1 != position) {
            // Stored boxed as an Integer so applyIconToPendingView can read it back with an (int)
            // cast.
            layout.setTag(StringRes.tagPosition, Integer.valueOf(position));
        }
        if (type != null) {
            layout.setTag(StringRes.tagType, type);
        }
        if (folder != null) {
            layout.setTag(StringRes.tagFolder, folder);
        }
        if (children != null) {
            layout.setTag(StringRes.tagChildren, children);
        }
        if (config != null) {
            layout.setTag(StringRes.tagConfig, config);
        }
    }

    public static boolean hasStoragePermission(Context context) {
        // On Android 13 and later, all three media permissions must be granted for true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Android 13 or higher
            int images = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
            int audio = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO);
            int video = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO);
            return images == PackageManager.PERMISSION_GRANTED && audio == PackageManager.PERMISSION_GRANTED && video == PackageManager.PERMISSION_GRANTED;
        }
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Below Android 13 the answer depends only on WRITE_EXTERNAL_STORAGE; the two calls above
        // do not affect the result.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showRatePromptIfDue(Context context, Activity activity, SharedPreferences prefs, int size, String color, Typeface typeface, int style) {
        if (!prefs.getBoolean("IS_RATING_DONE", false)) {
            // The counter starts at 1 and the target defaults to 8. When the target is reached,
            // the state is reset through action 4 before the prompt is shown. Otherwise the
            // counter goes up by one per call. overlayContainer must be non-null.
            int runningIndex = prefs.getInt("APP_RATER_RUNNING_INDEX", 1);
            // Trace from a fresh install: calls store 2, 3 and so on up to 8. The next call sees 8
            // >= 8, sets the target to 20 and the counter to 0, and shows the prompt. Later cycles
            // need 20 more counting calls plus the one that shows the prompt.
            if (runningIndex >= prefs.getInt("APP_RATER_TARGET_INDEX", 8)) {
                updateRatingState(0, 4, prefs);
                // Any earlier overlay content is removed so only the rate prompt is shown in the
                // container.
                LauncherState.overlayContainer.removeAllViews();
                LauncherState.overlayContainer.addView(RatePromptLayout.buildRatePrompt(context, activity, prefs, size, color, typeface, style));
                LauncherState.overlayContainer.setVisibility(View.VISIBLE);
            } else {
                updateRatingState(runningIndex + 1, 0, prefs);
            }
        }
    }

    public static int celsiusToFahrenheit(int celsius) {
        // Integer arithmetic truncates toward zero: 25 gives 77, and -1 gives -9 / 5 = -1, then
        // 31.
        return celsius * 9 / 5 + 32;
    }

    public static void showSnackbar(Context context, View view, String message, String color) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.WHITE);
        // color must be six hex digits; with the "BF" alpha prefix added, the background is drawn
        // at 191/255, about 75% opacity.
        snackbar.getView().setBackgroundColor(Color.parseColor("#BF" + color));
        // The action only dismisses the snackbar; its label comes from the snackbarAction string
        // resource.
        snackbar.setAction(context.getResources().getString(StringRes.snackbarAction), new View.OnClickListener() {
            @Override
            public void onClick(View actionView) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    public static float dpToPx(Context context, float dp, float extra) {
        // densityDpi / 160 is the pixel-per-dp factor. At 480 dpi it is 3, so dp 10 with extra 2
        // gives 36 px.
        return (dp + extra) * (context.getResources().getDisplayMetrics().densityDpi / 160.0F);
    }

    public static void uninstallAppWithLock(Context context, Activity activity, String packageName, String activityName) {
        // Follows the same lock check as launchAppWithLock, but uses request code 1003 so the
        // result can be told apart from a launch (1002) and from the uninstall screen itself
        // (1004).
        if (LauncherState.lockedApps != null && LauncherState.lockedApps.size() > 0) {
            if (LauncherState.lockedApps.contains(activityName + "##" + packageName)) {
                Intent pinLockScreen = new Intent(context, LockScreenActivity.class);
                pinLockScreen.putExtra("pkgName", packageName);
                pinLockScreen.putExtra("activityName", activityName);
                activity.startActivityForResult(pinLockScreen, 1003);
            } else {
                uninstallApp(context, activity, packageName, activityName);
            }
        } else {
            uninstallApp(context, activity, packageName, activityName);
        }
    }

    public static Drawable loadAppIcon(Context context, String activityName, String packageName, PackageManager packageManager, ResolveInfo resolveInfo) {
        Drawable drawable;
        try {
            // An icon-pack icon wins when present. Otherwise the system icon is used, either from
            // the caller's ResolveInfo, which skips a lookup, or by resolving the explicit
            // component.
            drawable = IconPackLoader.IconPack.getIcon(context, packageName, activityName);
            if (drawable == null) {
                if (packageManager == null) {
                    packageManager = context.getPackageManager();
                }
                if (resolveInfo == null) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, activityName));
                    // resolveActivity returns null for a component that no longer exists. The
                    // NullPointerException that follows is caught below, like every other failure.
                    drawable = packageManager.resolveActivity(intent, 0).activityInfo.loadIcon(packageManager);
                } else {
                    drawable = resolveInfo.activityInfo.loadIcon(packageManager);
                }
            }
        } catch (Exception e) {
            // Any failure along the way gives the platform's default app icon, so the method does
            // not return null because of a thrown error.
            drawable = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
        }
        return drawable;
    }

    public static void uninstallApp(Context context, Activity activity, String packageName, String activityName) {
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, uri);
        // EXTRA_RETURN_RESULT asks the system uninstaller to report the outcome to
        // onActivityResult under request code 1004. The two custom extras carry the names with the
        // request.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        intent.putExtra("pkgName", packageName);
        intent.putExtra("activityName", activityName);
        activity.startActivityForResult(intent, 1004);
        // The flag is set as soon as the uninstall screen is requested, before the user confirms
        // or cancels.
        getPrefs(context).edit().putBoolean("IS_PACKAGE_REMOVED", true).apply();
        // overlayContainer may not exist yet, so it is checked before being hidden.
        View container = LauncherState.overlayContainer;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public static void loadApps(Context context, ArrayList apps) {
        long start = System.currentTimeMillis();
        // The caller's list is cleared and refilled in place.
        if (apps == null) {
            apps = new ArrayList();
        } else {
            apps.clear();
        }

        final PackageManager packageManager = context.getPackageManager();
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Lists every activity with an ACTION_MAIN / CATEGORY_LAUNCHER entry, so one package can
        // contribute several entries.
        final List<ResolveInfo> activities = packageManager.queryIntentActivities(mainIntent, 0);
        LauncherDatabase database = new LauncherDatabase(context);
        database.open();
        // The hidden set is read once and the database is closed before the loop, so the loop
        // makes no further database calls.
        HashSet hiddenApps = database.getHiddenApps();
        database.close();
        for (final ResolveInfo res : activities) {
            try {
                final String pkgName = res.activityInfo.packageName;
                final String activityName = res.activityInfo.name;

                // Hidden apps are left out entirely here; loadAppsWithFlag keeps them and marks
                // them instead.
                if (hiddenApps != null && hiddenApps.contains(activityName + "##" + pkgName)) {
                    continue;
                }

                String appLabel = res.activityInfo.loadLabel(packageManager).toString();

                // apps without a label sort last
                if (appLabel.isEmpty()) {
                    appLabel = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
                }

                AppInfo currentApp = new AppInfo();
                currentApp.setLabel(appLabel);
                currentApp.setPackageName(pkgName);
                currentApp.setActivityName(activityName);
                currentApp.setIcon(LauncherUtils.loadAppIcon(context, activityName, pkgName, packageManager, res));

                // Any exception while building one entry, such as from loading its label, drops
                // only that app and the loop goes on.
                apps.add(currentApp);
            } catch (Exception ignored) {

            }
        }
        Collections.sort(apps, LauncherUtils.appLabelComparator);
        // Logs the load time in milliseconds under the AllAppsLoadingTime tag.
        Log.d("AllAppsLoadingTime", "" + (System.currentTimeMillis() - start));
    }

    public static void updateRatingState(int runningIndex, int action, SharedPreferences prefs) {
        // Actions: 0 stores the given counter; 1 and 4 set the target to 20 and reset the counter;
        // 2 sets the target to 40 and resets it; 3 marks rating as done, which makes
        // showRatePromptIfDue do nothing. runningIndex is read only for action 0, and any other
        // action value writes nothing.
        if (action == 0) {
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", runningIndex).apply();
        } else if (action == 1) {
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 20).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        } else if (action == 2) {
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 40).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        } else if (action == 3) {
            prefs.edit().putBoolean("IS_RATING_DONE", true).apply();
        } else if (action == 4) {
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 20).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();
        }
    }

    public static String getAllauraFontPath() {
        // Path relative to the assets folder, for use with Typeface.createFromAsset.
        return "fonts/Allura-Regular.ttf";
    }

    public static String getAppLabel(String packageName, Context context) {
        // Returned unchanged when the package is not installed.
        String appName = "Unknown";
        try {
            // Get the package manager instance
            PackageManager packageManager = context.getPackageManager();

            // Get the application info using the package name
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            // Get the application label (name)
            appName = packageManager.getApplicationLabel(appInfo).toString();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return appName;
    }

    @SuppressWarnings("unchecked")
    public static void loadAppsAndHiddenSet(Context context, ArrayList apps, java.util.Set hiddenApps) {
        if (apps == null) {
            apps = new ArrayList();
        } else {
            apps.clear();
        }

        // Both collections are cleared and refilled in place.
        if (hiddenApps == null) {
            hiddenApps = new HashSet();
        } else {
            hiddenApps.clear();
        }

        final PackageManager packageManager = context.getPackageManager();
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> activities = packageManager.queryIntentActivities(mainIntent, 0);
        LauncherDatabase database = new LauncherDatabase(context);
        database.open();
        HashSet dbHiddenApps = database.getHiddenApps();
        database.close();
        for (final ResolveInfo res : activities) {
            try {
                final String pkgName = res.activityInfo.packageName;
                final String activityName = res.activityInfo.name;

                String currentHiddenApp = activityName + "##" + pkgName;
                // Every launcher key returned by the query is added to this set before the hidden
                // check, so the set ends up holding all of them, hidden or not.
                hiddenApps.add(currentHiddenApp);
                // Apps in the database's hidden set are left out of the list, as in loadApps.
                if (dbHiddenApps != null && dbHiddenApps.contains(currentHiddenApp)) {
                    continue;
                }

                String appLabel = res.activityInfo.loadLabel(packageManager).toString();

                // apps without a label sort last
                if (appLabel.isEmpty()) {
                    appLabel = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
                }
                AppInfo currentApp = new AppInfo();
                currentApp.setLabel(appLabel);
                currentApp.setPackageName(pkgName);
                currentApp.setActivityName(activityName);
                currentApp.setIcon(LauncherUtils.loadAppIcon(context, activityName, pkgName, packageManager, res));

                apps.add(currentApp);
            } catch (Exception ignored) {

            }
        }
        // Only the app list is sorted; the key set has no order of its own.
        Collections.sort(apps, LauncherUtils.appLabelComparator);

    }


    public static RelativeLayout createIconLayout(Context context, Activity activity, AppData appData, IconConfig iconConfig) {
        //DOESN'T ADD THE RESULT VIEW TO CONTAINER
        RelativeLayout resultLayout = new RelativeLayout(context);
        //first create the square shape
        RelativeLayout.LayoutParams resultLayoutParams = new RelativeLayout.LayoutParams(iconConfig.getWidth(), iconConfig.getHeight());
        // Each entry is a RelativeLayout rule constant such as CENTER_IN_PARENT, applied to the
        // outer layout's params.
        if (iconConfig.getLayoutRules() != null) {
            for (int i = 0; i < iconConfig.getLayoutRules().length; i++) {
                resultLayoutParams.addRule(iconConfig.getLayoutRules()[i]);
            }
        }
        resultLayout.setLayoutParams(resultLayoutParams);
        // The position is set by translation after layout; setX and setY act on top of any rules
        // added above.
        resultLayout.setX(iconConfig.getX());
        resultLayout.setY(iconConfig.getY());


        // populateLayout adds the shape, icon and label children and the click handling to the new
        // layout.
        populateLayout(context, activity, appData, iconConfig, resultLayout);

        return resultLayout;
    }

    public static Bitmap captureViewBitmap(View view, Context context, int width, int height) {
        // ARGB_4444 uses two bytes per pixel, half the memory of ARGB_8888 but with fewer colour
        // levels.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bitmap);
        // Filling with black first makes any transparent area of the view black in the result.
        c.drawColor(Color.BLACK);
        // The view is drawn as it is currently laid out; this method does not measure or lay it
        // out, which is why saveThemeAndWallpaper sets layout params before calling it.
        view.draw(c);
        return bitmap;
    }

    public static RelativeLayout createLoadingView(Context context, int battery, int edgeMargin, String string, String color, String buttonColor) {
        RelativeLayout resultView = new RelativeLayout(context);
        //to cover the whole screen
        RelativeLayout.LayoutParams resultLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        resultView.setLayoutParams(resultLayoutParams);
        // Unlike most helpers here, color and buttonColor must already include the leading '#'.
        resultView.setBackgroundColor(Color.parseColor(color));
        // A clickable full-screen view takes all touches, so nothing underneath reacts while it is
        // shown.
        resultView.setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        // battery is used only as a size in pixels. For 1080 the spinner is 180 x 180 and is moved
        // up 90 px from centre.
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(battery / 6, battery / 6);
        progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // MULTIPLY tints the spinner's existing drawable with buttonColor.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(buttonColor), PorterDuff.Mode.MULTIPLY);
        progressBar.setLayoutParams(progressBarParams);
        progressBar.setY(-(battery / 12));
        resultView.addView(progressBar);

        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(textViewParams);

        textView.setText(string);
        textView.setTextColor(Color.parseColor(buttonColor));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16f);

        // Moves the text below the spinner by half the spinner size plus edgeMargin, so the two do
        // not overlap.
        textView.setY(battery / 12 + edgeMargin);
        resultView.addView(textView);

        return resultView;
    }

    public static String formatCurrentDate(String format) {
        Date date = Calendar.getInstance().getTime();
        // The pattern follows SimpleDateFormat rules, and an invalid pattern throws
        // IllegalArgumentException. The default locale, which applySavedLanguage may change, sets
        // month and day names.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        String strDate = simpleDateFormat.format(date.getTime());
        return strDate;

    }

    public static String formatFileSize(long size) {
        // Zero and negative sizes return "0" with no unit.
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the power of 1024 that fits. Example: 1536 gives log10(1536) /
        // log10(1024) ≈ 1.06, so 1, then 1.5 and "1.5 KB". The format keeps at most one decimal
        // place.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("###0.#").format(
                size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @SuppressWarnings("unchecked")
    public static void loadShortcutItems(Context context, List itemList, List foldersList) {
        if (itemList == null) {
            itemList = new ArrayList();
        } else {
            itemList.clear();
        }
        // Keys of the apps already in the folder; foldersList must be non-null, and each of its
        // entries must be an AppData.
        HashSet currentAddedApps = new HashSet();
        for (int i = 0; i < foldersList.size(); i++) {
            AppData appData = (AppData) foldersList.get(i);
            currentAddedApps.add(appData.getAppKey());
        }


        final PackageManager packageManager = context.getPackageManager();
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> activities = packageManager.queryIntentActivities(mainIntent, 0);

        for (final ResolveInfo res : activities) {
            try {
                final String pkgName = res.activityInfo.packageName;
                final String activityName = res.activityInfo.name;
                final String currentAppName = activityName + "##" + pkgName;

                String appLabel = res.activityInfo.loadLabel(packageManager).toString();

                // apps without a label sort last
                if (appLabel.isEmpty()) {
                    appLabel = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
                }

                AppEntry currentApp = new AppEntry();
                currentApp.setName(appLabel);
                currentApp.setPackageName(pkgName);
                currentApp.setActivityName(activityName);
                // Every entry gets the folder of the first folder item. An empty foldersList makes
                // this get(0) throw inside the try, so every app is skipped and the result is
                // empty.
                AppData firstAppData = (AppData) foldersList.get(0);
                currentApp.setFolder(firstAppData.getFolder());
                currentApp.setIcon(LauncherUtils.loadAppIcon(context, activityName, pkgName, packageManager, res));
                // Pre-selects the apps whose activityName##packageName key matches a getAppKey()
                // value from foldersList.
                if (currentAddedApps.contains(currentAppName)) {
                    currentApp.setSelected(true);
                } else {
                    currentApp.setSelected(false);
                }
                itemList.add(currentApp);
            } catch (Exception ignored) {

            }
        }
        Collections.sort(itemList, LauncherUtils.itemLabelComparator);
        // The key set is used only during this call, so it is emptied here.
        currentAddedApps.clear();


    }

    public static void loadAppsWithFlag(Context context, ArrayList allAppList) {
        long start = System.currentTimeMillis();
        if (allAppList == null) {
            allAppList = new ArrayList();
        } else {
            allAppList.clear();
        }

        final PackageManager packageManager = context.getPackageManager();
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> activities = packageManager.queryIntentActivities(mainIntent, 0);
        LauncherDatabase database = new LauncherDatabase(context);
        database.open();
        HashSet hiddenApps = database.getHiddenApps();
        database.close();
        for (final ResolveInfo res : activities) {
            try {
                final String pkgName = res.activityInfo.packageName;
                final String activityName = res.activityInfo.name;

                String appLabel = res.activityInfo.loadLabel(packageManager).toString();

                // apps without a label sort last
                if (appLabel.isEmpty()) {
                    appLabel = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
                }

                AppInfo currentApp = new AppInfo();
                currentApp.setLabel(appLabel);
                currentApp.setPackageName(pkgName);
                currentApp.setActivityName(activityName);
                currentApp.setIcon(LauncherUtils.loadAppIcon(context, activityName, pkgName, packageManager, res));
                // Unlike loadApps, hidden apps stay in the list and only carry a hidden flag.
                if (hiddenApps != null && hiddenApps.contains(activityName + "##" + pkgName)) {
                    currentApp.setHidden(true);
                } else {
                    currentApp.setHidden(false);
                }
                allAppList.add(currentApp);
            } catch (Exception ignored) {

            }
        }
        Collections.sort(allAppList, LauncherUtils.appLabelComparator);
        long end = System.currentTimeMillis();
        Log.d("AllAppsLoadingTime", (end - start) + "");
    }

    public static void populateLayout(Context context, Activity activity, AppData appData, IconConfig iconConfig, RelativeLayout resultLayout) {
        // Old children are removed first, so the same layout can be filled again after its config
        // changes.
        resultLayout.removeAllViews();
        if ("ICON_DESIGN_NORMAL_STYLE".equals(iconConfig.getDesignType())) {
            // Sizes are percentages. For example, getWidth() 200 with getShapeWidthPercent() 80
            // gives a 160 px wrapper.
            int resultViewParentWrapperSize = (iconConfig.getWidth() * iconConfig.getShapeWidthPercent()) / 100;
            // Both wrapper dimensions are based on getWidth(), not getHeight(). Continuing the
            // example: shape height percent 80 gives 160, and image width and height percents of
            // 60 give a 96 x 96 image.
            int bgIconSize = (iconConfig.getWidth() * iconConfig.getShapeHeightPercent()) / 100;
            int iconSize = (resultViewParentWrapperSize * iconConfig.getImageWidthPercent()) / 100;
            int imgSize = (bgIconSize * iconConfig.getImageHeightPercent()) / 100;

            // The shape colour is passed twice, for the fill and for the stroke.
            RelativeLayout resultViewParentWrapper = IconFactory.createIcon(context, iconConfig.getShapeNumber(), resultViewParentWrapperSize, bgIconSize, iconConfig.getWidthUnit(), iconConfig.getShapeColor(), iconConfig.getShapeColor());

            RelativeLayout.LayoutParams resultViewParentWrapperParams = new RelativeLayout.LayoutParams(resultViewParentWrapperSize, bgIconSize);
            // With a label, the shape is only centred horizontally so it stays at the top, leaving
            // room for the label below; without one it is centred both ways.
            if (iconConfig.isLabelShown()) {
                resultViewParentWrapperParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                resultViewParentWrapperParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }


            resultViewParentWrapper.setLayoutParams(resultViewParentWrapperParams);

            resultLayout.addView(resultViewParentWrapper);


            //ADD ICON IMAGE
            //IMAGE ICON CONTAINER FOR ICON AND ICON SHAPE BACKGROUND

            if (appData.getType().equals(LauncherState.TILE_TYPE_FOLDER)) {
                // For folders, IconArranger places the child icons inside the shape instead of a
                // single image.
                IconArranger.layoutIcons(context, activity, resultViewParentWrapper, appData.getChildren(), appData, iconConfig);
            } else {
                ImageView imageView = new ImageView(context);
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(iconSize, imgSize);
                imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                imageView.setLayoutParams(imageParams);
                resultViewParentWrapper.addView(imageView);

                //load icon in background
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Drawable drawable = loadAppIcon(context, appData.getActivityName(), appData.getPackageName(), null, null);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageDrawable(drawable);
                            }
                        });
                    }
                }).start();
            }

            if (iconConfig.isLabelShown()) {
                TextView labelTextView = new TextView(context);

                RelativeLayout.LayoutParams labelTextViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The top margin of wrapper size plus one width unit places the label just under
                // the shape. The margin uses the wrapper's width, not bgIconSize.
                labelTextViewParams.setMargins(0, resultViewParentWrapperSize + iconConfig.getWidthUnit(), 0, 0);
                labelTextView.setLayoutParams(labelTextViewParams);

                labelTextView.setText(appData.getLabel());
                labelTextView.setGravity(Gravity.CENTER);
                styleTextView(labelTextView, 9, iconConfig.getFontSize(), iconConfig.getFontColor(), iconConfig.getTypeface(), Typeface.NORMAL);
                resultLayout.addView(labelTextView);
            }
        } else if ("ICON_DESIGN_WINDOW_STYLE".equals(iconConfig.getDesignType())) {
            int windowFolderParentWrapperSize = (iconConfig.getWidth() * iconConfig.getShapeWidthPercent()) / 100;
            // Unlike the normal style, this height is based on getHeight().
            int iconSizeFloat = (iconConfig.getHeight() * iconConfig.getShapeHeightPercent()) / 100;
            int iconSizeNormal = 0;
            int shadowSize = 0;
            // The smaller of the two wrapper sides is the base for the image, so the image fits
            // both ways. Example: sides 180 wide and 198 tall use 180, and a 50% image width gives
            // 90.
            if (iconSizeFloat <= windowFolderParentWrapperSize) {
                iconSizeNormal = (iconSizeFloat * iconConfig.getImageWidthPercent()) / 100;
                shadowSize = (iconSizeFloat * iconConfig.getImageHeightPercent()) / 100;
            } else {
                iconSizeNormal = (windowFolderParentWrapperSize * iconConfig.getImageWidthPercent()) / 100;
                shadowSize = (windowFolderParentWrapperSize * iconConfig.getImageHeightPercent()) / 100;
            }


            WallpaperLayer windowFolderParentWrapper;
            if (appData.getType().equals(LauncherState.TILE_TYPE_FOLDER)) {
                windowFolderParentWrapper = new WallpaperLayer(context, windowFolderParentWrapperSize,
                        iconSizeFloat, iconConfig.getBorderWidth() / 2, true, iconConfig.getShapeColor(), iconConfig.getWidthUnit() / 2, iconConfig.getShadowOffset());
                RelativeLayout.LayoutParams windowFolderParentWrapperParams = new RelativeLayout.LayoutParams(windowFolderParentWrapperSize, iconSizeFloat);
                windowFolderParentWrapper.setLayoutParams(windowFolderParentWrapperParams);
                // The rule is added after setLayoutParams but to the same params object the view
                // holds, so it still applies when the view is laid out.
                windowFolderParentWrapperParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                windowFolderParentWrapper.setBackgroundColor(Color.TRANSPARENT);
                IconArranger.layoutIcons(context, activity, windowFolderParentWrapper, appData.getChildren(), appData, iconConfig);
            } else {
                windowFolderParentWrapper = new WallpaperLayer(context, windowFolderParentWrapperSize,
                        iconSizeFloat, iconConfig.getBorderWidth() / 2, false, iconConfig.getShapeColor(), iconConfig.getWidthUnit() / 2, iconConfig.getShadowOffset());
                RelativeLayout.LayoutParams windowFolderParentWrapperParams = new RelativeLayout.LayoutParams(windowFolderParentWrapperSize, iconSizeFloat);

                windowFolderParentWrapper.setLayoutParams(windowFolderParentWrapperParams);
                windowFolderParentWrapperParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                windowFolderParentWrapper.setBackgroundColor(Color.TRANSPARENT);
                //Create an image view inside this layout
                ImageView imgIcon = new ImageView(context);
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(iconSizeNormal, shadowSize);
                imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                imgIcon.setLayoutParams(imageParams);
                windowFolderParentWrapper.addView(imgIcon);
            }


            resultLayout.addView(windowFolderParentWrapper);

            if (iconConfig.isLabelShown()) {
                TextView labelTextView = new TextView(context);
                RelativeLayout.LayoutParams labelTextViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                labelTextViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // In this style the label is pinned to the bottom of the outer layout, one width
                // unit up, instead of sitting at an offset below the shape.
                labelTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                labelTextViewParams.setMargins(0, 0, 0, iconConfig.getWidthUnit());
                labelTextView.setLayoutParams(labelTextViewParams);

                labelTextView.setText(appData.getLabel());
                labelTextView.setGravity(Gravity.CENTER);
                styleTextView(labelTextView, 9, iconConfig.getFontSize(), iconConfig.getFontColor(), iconConfig.getTypeface(), Typeface.NORMAL);
                resultLayout.addView(labelTextView);
            }

        }
        // When isBold() is true the layout gets no click or long-click handling and no tags. The
        // tags written here are what applyIconToPendingView later reads back.
        if (!iconConfig.isBold()) {
            // Two separate handler objects are created, one for clicks and one for long clicks.
            resultLayout.setOnClickListener(new IconClickHandler(context, activity));
            resultLayout.setOnLongClickListener(new IconClickHandler(context, activity));
            setLayoutTags(resultLayout, appData.getLabel(), appData.getPackageName(), appData.getActivityName(), appData.getPosition(), appData.getType(), appData.getFolder(), appData.getChildren(), iconConfig);
        }
    }

    public static void loadAppsWithOtherFlag(Context context, ArrayList allAppList) {
        if (allAppList == null) {
            allAppList = new ArrayList();
        } else {
            allAppList.clear();
        }

        final PackageManager packageManager = context.getPackageManager();
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> activities = packageManager.queryIntentActivities(mainIntent, 0);
        LauncherDatabase database = new LauncherDatabase(context);
        database.open();
        // Reads the database's locked set, not LauncherState.lockedApps, which is the set
        // launchAppWithLock checks.
        HashSet lockedApps = database.getLockedApps();
        database.close();


        for (final ResolveInfo res : activities) {
            try {
                final String pkgName = res.activityInfo.packageName;
                final String activityName = res.activityInfo.name;

                String appLabel = res.activityInfo.loadLabel(packageManager).toString();

                // apps without a label sort last
                if (appLabel.isEmpty()) {
                    appLabel = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";
                }

                AppInfo currentApp = new AppInfo();
                currentApp.setLabel(appLabel);
                currentApp.setPackageName(pkgName);
                currentApp.setActivityName(activityName);
                currentApp.setIcon(LauncherUtils.loadAppIcon(context, activityName, pkgName, packageManager, res));
                // Every app stays in the list; only the locked flag depends on the set.
                if (lockedApps != null && lockedApps.contains(activityName + "##" + pkgName)) {
                    currentApp.setLocked(true);
                } else {
                    currentApp.setLocked(false);
                }
                allAppList.add(currentApp);
            } catch (Exception ignored) {

            }
        }
        Collections.sort(allAppList, LauncherUtils.appLabelComparator);

    }


    public static int randomIncrease(int currentTime) {
        // nextInt(6) gives 0 to 5, so the result is 3 to 8 above the input.
        return currentTime + 3 + new Random().nextInt(6);
    }

    public static int randomDecrease(int currentTime) {
        // The result is 2 to 7 below the input and can go negative.
        return currentTime - 2 - new Random().nextInt(6);
    }

    public static String getMontezFontPath() {
        // Asset path, like getAllauraFontPath.
        return "fonts/Montez-Regular.ttf";
    }

    public static ViewPager.PageTransformer createPageTransformer(int
                                                       pageTransformerType) {

        // Maps a stored number from 1 to 8 to a page transformer.
        switch (pageTransformerType) {
            case 1:
                return new ShrinkPageTransformer();
            case 2:
                return new GatePageTransformer();
            case 3:
                return new StackPageTransformer();
            case 4:
                return new ScalePageTransformer();
            case 5:
                return new CubePageTransformer2();
            case 6:
                return new FlipPageTransformer();
            case 7:
                return new FadePageTransformer();
            case 8:
                return new CubePageTransformer();
            // 0 and any other unknown number return null, so callers must handle a null
            // transformer.
            case 0:
            default:
                return null;


        }
    }

    public static int percentage(long value, long max) {
        // Both values are truncated to whole thousands before dividing. Example: 1500 and 3000
        // give 1.0 / 3 = 0.333, which becomes 33. A max below 1000 divides by zero in double
        // arithmetic: Infinity becomes Integer.MAX_VALUE, and NaN (when value is also below 1000)
        // becomes 0.
        return Double.valueOf(((double) (int) (value / 1000) / (int) (max / 1000)) * 100).intValue();
    }

    public static int randomInt(int bound) {
        // bound must be positive, otherwise Random.nextInt throws IllegalArgumentException. The
        // result is from 0 to bound - 1.
        return new Random().nextInt(bound);
    }
}
