/*
 * Runs the home-screen activity. onCreate fills the shared state in LauncherState.pageConfig and
 * HomeScreen, then sets up a ViewPager of AppListFragment pages, an overlay container, a zoom-out
 * menu, and consent-gated interstitial ads. Broadcast receivers, registered in onStart and removed
 * in onStop, feed time, battery and connectivity refreshes into launcherConfig. A one-second
 * ticker does the same; onResume starts it and onPause cancels it. Back presses close one layer
 * per press, while a MAIN intent closes them all and returns the pager to launcherConfig.homePage.
 * Much of the state is static or lives in LauncherState, so it outlasts the recreate() that
 * onResume schedules when another screen sets a change flag.
 */
package com.lw.maclauncher;

import android.view.Window;
import res.AnimRes;
import res.Ids;
import res.LayoutIds;
import res.StringRes;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.FormError;
import com.lw.maclauncher.setting.SettingActivity;
import com.lw.maclauncher.setting.themecolor.ThemeColorActivity;
import com.lw.maclauncher.setting.wallpaper.WallpaperActivity;
import com.lw.maclauncher.utils.CustomViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import core.ConsentManager;
import app.launcher.page.IconPackLoader;
import app.launcher.page.LauncherConfig;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import app.launcher.page.PageConfig;
import app.database.LauncherDatabase;
import app.ui.dialog.TermsDialogLayout;
import app.drawer.AppDrawer;
import app.folder.view.FolderPage;
import app.files.HomeScreen;
import app.player.MusicPlayer;
import app.player.PlayerLayout;
import app.notes.ui.NotesController;
import app.notes.ui.NotesLayout;
import app.launcher.apps.AppListFragment;
import app.launcher.apps.BackHandlingFragment;
import ui.quote.QuoteLayout;
import ui.quote.QuoteShareController;
import app.widget.base.BaseRelativeView;

import java.util.Calendar;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Launcher Activity
 */

public class Launcher extends AppCompatActivity implements LauncherState.ThemeColorTarget {

    /**
     * Static and shared with other classes; setupLauncher sets it from LauncherUtils.getPrefs, so
     * onCreate must reach setupLauncher before any method here reads it.
     */
    public static SharedPreferences prefs;
    /**
     * A no-argument Handler binds to the looper of the thread that first initialises this class.
     * Its only job here is carrying minuteTicker, which postAtTime schedules and onPause removes.
     */
    private static Handler uiHandler = new Handler();
    /**
     * Last minute, hour and day seen by minuteTicker. They are static, so they keep their values
     * across recreate() and start at 0 in a new process.
     */
    private static int lastMinute, lastHour, lastDay;
    /**
     * Built once in the static block and reused by registerReceivers for every activity instance.
     */
    static IntentFilter timeFilter, powerFilter, bluetoothFilter, wifiFilter, airplaneFilter, connectivityFilter;
    /**
     * Set by onActivityResult so that the next maybeShowAd call that passes the count gate shows
     * no ad; every path through maybeShowAd that does not show an ad clears it again.
     */
    private static boolean skipNextAd;
    /**
     * Base context saved in onCreate and passed to HomeScreen for the widget results 222 and 333.
     */
    public static Context appContext;
    public static LauncherConfig launcherConfig;
    /**
     * Only read here, for panel-state checks, and null-checked at each use.
     */
    public static SlidingUpPanelLayout slidingPanel;
    private static IntentFilter packageFilter;
    public static float iconScale;
    /**
     * One seventh of the screen width, set in setupLauncher: 154 px on a 1080 px wide screen.
     */
    public static int cellWidth;
    private AtomicBoolean initStarted = new AtomicBoolean(false);
    private Activity activity;
    private Context context;
    private MusicPlayer mediaManager;
    /**
     * rootLayout is the activity root from Ids.rootLayout. overlayLayout is the loading view added
     * to it; it is hidden at start, and onResume checks it to pick the system bar colours.
     */
    private RelativeLayout rootLayout, overlayLayout;
    /**
     * Holds a loaded ad until it is shown. Null means none is ready, and only then does
     * loadInterstitial start a new load.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set only by initConsentAndAds; onConsentResult reads it and then releases it.
     */
    private ConsentManager consentManager;

    // ================== CONSENT + ADS ==================
    private final AtomicBoolean adsStarted = new AtomicBoolean(false);

    /**
     * Acts only on CONNECTIVITY_CHANGE. Whether noConnectivity is true or false, the result is the
     * same launcherConfig.updateConnectivity call.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                return;
            }
            boolean noConn = intent.getBooleanExtra("noConnectivity", false);
            if (!noConn) {
                context.getResources().getString(StringRes.stateOn);
                launcherConfig.updateConnectivity();
                return;
            }
            context.getResources().getString(StringRes.stateOff);
            launcherConfig.updateConnectivity();
        }
    };
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Tick listeners can contain null slots, which are skipped. Each one is a widget view
            // that is refreshed.
            if ("android.intent.action.DATE_CHANGED".equals(action) || "android.intent.action.TIME_SET".equals(action)) {
                if (launcherConfig.getTimeWidget() != null) {
                    launcherConfig.getTimeWidget().refresh();
                }
                if (launcherConfig.getDateWidget() != null) {
                    launcherConfig.getDateWidget().refresh();
                }
                if (launcherConfig.getTickListeners() != null) {
                    for (int i = 0; i < launcherConfig.getTickListeners().size(); i++) {
                        if (launcherConfig.getTickListeners().get(i) != null) {
                            ((BaseRelativeView) launcherConfig.getTickListeners().get(i)).refresh();
                        }
                    }
                }
            }
            // TIME_SET matches both conditions, so setting the time refreshes the time widget and
            // tick listeners twice. DATE_CHANGED alone also refreshes the date widget, and
            // TIMEZONE_CHANGED refreshes the time widget and listeners but not the date.
            if ("android.intent.action.TIME_SET".equals(action) || "android.intent.action.TIMEZONE_CHANGED".equals(action)) {
                if (launcherConfig.getTimeWidget() != null) {
                    launcherConfig.getTimeWidget().refresh();
                }
                if (launcherConfig.getTickListeners() != null) {
                    for (int i = 0; i < launcherConfig.getTickListeners().size(); i++) {
                        if (launcherConfig.getTickListeners().get(i) != null) {
                            ((BaseRelativeView) launcherConfig.getTickListeners().get(i)).refresh();
                        }
                    }
                }
            }
        }
    };
    private final BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Plugging in or unplugging the charger refreshes the battery display; level changes
            // in between come from the updateBattery call in minuteTicker on each minute change.
            if ("android.intent.action.ACTION_POWER_CONNECTED".equals(action) || "android.intent.action.ACTION_POWER_DISCONNECTED".equals(action)) {
                launcherConfig.updateBattery();
            }
        }
    };
    /**
     * wifi_state is read with WIFI_STATE_UNKNOWN as the default, so an intent without the extra
     * takes the not-enabled path.
     */
    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every state other than enabled takes the second path, and both paths refresh
            // connectivity.
            if (WifiManager.WIFI_STATE_ENABLED == intent.getIntExtra("wifi_state", WifiManager.WIFI_STATE_UNKNOWN)) {
                Launcher.this.context.getResources().getString(StringRes.stateOn);
                launcherConfig.updateConnectivity();
                return;
            }
            Launcher.this.context.getResources().getString(StringRes.stateOff);
            launcherConfig.updateConnectivity();
        }
    };
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
                int intExtra = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                // Transitional states and a missing extra (Integer.MIN_VALUE) are ignored.
                if (intExtra != BluetoothAdapter.STATE_OFF) {
                    if (intExtra == BluetoothAdapter.STATE_ON) {
                        context.getResources().getString(StringRes.stateOn);
                        launcherConfig.updateConnectivity();
                        return;
                    }
                    return;
                }
                context.getResources().getString(StringRes.stateOff);
                launcherConfig.updateConnectivity();
            }
        }
    };
    private final BroadcastReceiver airplaneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception from reading the airplane_mode_on setting or from updateConnectivity
            // is swallowed, so a failure only skips this one refresh.
            try {
                Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on", 0);
                launcherConfig.updateConnectivity();
            } catch (Exception unused) {
            }
        }
    };
    /**
     * A full removal reloads the drawer with true and an install with false. When
     * HomeScreen.appDrawer is null the broadcast is dropped, and any other action is ignored.
     */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.PACKAGE_FULLY_REMOVED".equals(action)) {
                AppDrawer appDrawer = HomeScreen.appDrawer;
                if (appDrawer != null) {
                    appDrawer.reloadApps(true);
                }
            } else if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                AppDrawer appDrawer = HomeScreen.appDrawer;
                if (appDrawer != null) {
                    appDrawer.reloadApps(false);
                }
            }
        }
    };
    /**
     * Runs once a second on uiHandler but only does UI work when the wall-clock minute changes.
     * The three flags are fields of this runnable; each run resets them before recomputing, and
     * the UI block reads these fields rather than copies of them.
     */
    private Runnable minuteTicker = new Runnable() {
        boolean dayChanged, hourChanged, minuteChanged;

        @Override
        public void run() {
            int day;
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            int minute = instance.get(Calendar.MINUTE);
            this.dayChanged = false;
            this.hourChanged = false;
            this.minuteChanged = false;
            // The hour and day are read only when the minute differs from lastMinute, so the
            // refresh block below runs at most once per minute.
            if (minute != Launcher.lastMinute) {
                Launcher.lastMinute = minute;
                this.minuteChanged = true;
                int hour = instance.get(Calendar.HOUR_OF_DAY);
                if (Launcher.lastHour != hour) {
                    Launcher.lastHour = hour;
                    this.hourChanged = true;
                    // DAY_OF_MONTH is read only when the hour changed; otherwise 0 is compared
                    // with lastDay.
                    day = instance.get(Calendar.DAY_OF_MONTH);
                } else {
                    day = 0;
                }
                if (Launcher.lastDay != day) {
                    Launcher.lastDay = day;
                    this.dayChanged = true;
                }
            }
            if (this.minuteChanged || this.hourChanged || this.dayChanged) {
                // runOnUiThread runs the block at once when already on the UI thread and posts it
                // otherwise, so the widget calls always happen on the UI thread.
                Launcher.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (minuteChanged && launcherConfig.getTimeWidget() != null) {
                            launcherConfig.getTimeWidget().refresh();
                        }
                        // The battery is refreshed on every minute change, not only on charger
                        // events.
                        launcherConfig.updateBattery();
                        if (minuteChanged) {
                            launcherConfig.onMinuteChanged();
                        }
                        if (hourChanged) {
                            launcherConfig.onHourChanged();
                        }
                        if (dayChanged && launcherConfig.getDateWidget() != null) {
                            launcherConfig.getDateWidget().refresh();
                        }
                        if (dayChanged && launcherConfig.getTickListeners() != null) {
                            for (int i = 0; i < launcherConfig.getTickListeners().size(); i++) {
                                if (launcherConfig.getTickListeners().get(i) != null) {
                                    ((BaseRelativeView) launcherConfig.getTickListeners().get(i)).refresh();
                                }
                            }
                        }
                    }
                });
            }
            // run again at the start of the next full second
            long previousUptimeMillis = SystemClock.uptimeMillis();
            // Example: an uptime of 12345 ms gives 12345 % 1000 = 345, so the next run is at 12345
            // + 655 = 13000. Each run posts the next one, so a single run() call keeps the chain
            // going until onPause removes it.
            Launcher.uiHandler.postAtTime(Launcher.this.minuteTicker, previousUptimeMillis + (1000 - (previousUptimeMillis % 1000)));
        }
    };

    static {
        // time changed
        timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_DATE_CHANGED);

        powerFilter = new IntentFilter();
        powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        bluetoothFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        wifiFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        airplaneFilter = new IntentFilter("android.intent.action.AIRPLANE_MODE");
        connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");

        // PACKAGE_ADDED and PACKAGE_FULLY_REMOVED carry a package: URI, and an IntentFilter with a
        // data scheme only matches intents whose data has that scheme.
        packageFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        packageFilter.addDataScheme("package");

        skipNextAd = false;
    }

    /**
     * Undoes zoomOutPager by scaling the pager from 0.8 back to 1.0, and clears zoomedOut at once.
     * The animation end makes the pager background transparent, clears the held scale and hides
     * the pager menu. When the pager is not zoomed out, nothing happens.
     */
    private void resetPagerScale() {
        if (LauncherState.zoomedOut) {
            animatePager(LauncherState.pageConfig.getPager(), 0.8f, 1.0f, false);
            LauncherState.zoomedOut = false;
        }
    }

    /**
     * Closes the overlay in one of two ways. If LauncherState.overlayView is visible, exit and
     * fade animations run. If only the container is visible, it is cleared at once. Both paths
     * leave the container empty and gone, ready for the next overlay.
     */
    private void hideOverlay() {
        View view = LauncherState.overlayView;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            LauncherUtils.hideKeyboard(this.activity);
            LauncherState.pageConfig.getPager().setVisibility(View.VISIBLE);
            LauncherUtils.setSystemBarColors(this.activity, "00000000", "02000000");
            // The exit animation on the overlay view and the 200 ms fade on the container run
            // together. Whichever ends first empties the container; the other listener then
            // empties an already empty container. The listeners are attached after startAnimation,
            // which works because the animation only begins on a later draw pass of this thread.
            Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, AnimRes.overlayExit);
            LauncherState.overlayView.startAnimation(loadAnimation);
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (LauncherState.overlayContainer != null) {
                        LauncherState.overlayContainer.removeAllViews();
                        LauncherState.overlayView = null;
                        LauncherState.overlayContainer.setVisibility(View.GONE);
                        // The container's dim #D9000000 background is put back for the next
                        // overlay.
                        LauncherState.overlayContainer.setBackgroundColor(Color.parseColor("#D9000000"));
                    }
                }
            });
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(200L);
            RelativeLayout container = LauncherState.overlayContainer;
            if (container != null) {
                container.startAnimation(alphaAnimation);
            }
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (LauncherState.overlayContainer != null) {
                        LauncherState.overlayContainer.removeAllViews();
                        LauncherState.overlayView = null;

                        LauncherState.overlayContainer.setBackgroundColor(Color.parseColor("#D9000000"));
                        LauncherState.overlayContainer.setVisibility(View.GONE);
                    }
                }
            });
            return;
        }
        // A visible container without an overlayView, as with the terms dialog, is cleared and
        // hidden without animation.
        RelativeLayout visibleContainer = LauncherState.overlayContainer;
        if (visibleContainer != null && visibleContainer.getVisibility() == View.VISIBLE) {
            LauncherUtils.hideKeyboard(this.activity);
            LauncherUtils.setSystemBarColors(this.activity, "00000000", "02000000");
            LauncherState.overlayContainer.removeAllViews();

            LauncherState.overlayContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Public and static so other classes can zoom out. It scales the pager to 0.8 around its top
     * centre, and the animation end shows the pager-overlay view that PageConfig holds as its root
     * layout; tapping that view zooms back in. When already zoomed out, it does nothing.
     */
    public static void zoomOutPager() {
        if (!LauncherState.zoomedOut) {
            animatePager(LauncherState.pageConfig.getPager(), 1.0f, 0.8f, true);
            LauncherState.zoomedOut = true;
        }
    }

    /**
     * Reached only through initAdsOnce, and only when SHOW_ADDS is set. It starts the first
     * interstitial load and clears CAN_SHOW_ADS, so maybeShowAd shows nothing until that pref is
     * true again.
     */
    private void initAds() {
        if (prefs.getBoolean("SHOW_ADDS", false)) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            loadInterstitial();
            if (prefs != null) {
                prefs.edit().putBoolean("CAN_SHOW_ADS", false).apply();
            }
        }
    }

    /**
     * Caches the overlay container in LauncherState so other code can add views to it, and a tap
     * on its background calls hideOverlay. It must run before showTermsDialog, which adds the
     * dialog to this container.
     */
    private void setupOverlayView() {
        RelativeLayout relativeLayout = findViewById(Ids.overlayContainer);
        LauncherState.overlayContainer = relativeLayout;
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Launcher.this.hideOverlay();
            }
        });
        LauncherState.overlayContainer.setVisibility(View.GONE);
    }

    /**
     * Reads LauncherState.pageConfig and launcherConfig, so it must run after setupLauncher has
     * filled both.
     */
    private void setupPager() {
        LauncherState.pageConfig.getPager().setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        // The offscreen limit equals the page count, so every page stays created while the user
        // swipes instead of being rebuilt.
        LauncherState.pageConfig.getPager().setOffscreenPageLimit(launcherConfig.pageCount);
        // Back, home press and onPostCreate all return the pager to the home page.
        LauncherState.pageConfig.getPager().setCurrentItem(launcherConfig.homePage);
        // PAGER_ANIMATION_NO picks the page transformer; 9 is the default, the same value
        // resetSettings writes back.
        LauncherState.pageConfig.getPager().setPageTransformer(true, LauncherUtils.createPageTransformer(prefs.getInt("PAGER_ANIMATION_NO", 9)));
        LauncherState.pageConfig.getPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // launcherConfig hears of each new page first. Then, while fragments are active, the
            // loop ends at the first BackHandlingFragment whose handleDialogBack returns true, so
            // a page change closes at most one open dialog.
            @Override
            public void onPageSelected(int i) {
                launcherConfig.onPageChanged(i);
                if (LauncherState.fragmentsActive) {
                    for (Fragment fragment : Launcher.this.getSupportFragmentManager().getFragments()) {
                        if ((fragment instanceof BackHandlingFragment) && ((BackHandlingFragment) fragment).handleDialogBack()) {
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the terms dialog in the overlay container while IS_TERM_CONDITION_DIALOG_OPEN is true,
     * which is also its default on a fresh install. The flag is written true again here, and
     * onResume and onBackPressed keep the launcher blocked for as long as it stays true.
     */
    private void showTermsDialog() {
        if (LauncherState.overlayContainer != null && prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {
            LauncherState.overlayContainer.removeAllViews();
            LauncherState.overlayContainer.addView(
                    TermsDialogLayout.buildTermsDialog(context, activity, prefs, LauncherState.pageConfig.getScreenWidth(), LauncherState.pageConfig.getTypeface(), LauncherState.pageConfig.getThemeColor(), LauncherState.pageConfig.getFontSize()));
            LauncherState.overlayContainer.setVisibility(View.VISIBLE);
            prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true).apply();
        }
    }

    /**
     * Builds the shared state: it reads prefs, derives pixel sizes from the screen, creates
     * HomeScreen as launcherConfig, and fills a new PageConfig that the pages and overlays read.
     * onCreate calls it first because prefs, context, activity and pageConfig are set here.
     */
    private void setupLauncher() {

        // Activity context
        context = this;
        activity = this;

        rootLayout = (RelativeLayout) findViewById(Ids.rootLayout);
        int screenWidth = LauncherUtils.getScreenWidth(context);
        int screenHeight = LauncherUtils.getScreenHeight(context);
        // Example: a 1080 px wide screen gives a widthUnit of 18.
        int widthUnit = screenWidth / 60;
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Width in dp: 1080 px at a density of 2.75 gives 392.
        int widthDp = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        // The loading view is added on top of the root layout and hidden; onResume darkens the
        // system bars while it is visible.
        overlayLayout = LauncherUtils.createLoadingView(context, screenWidth, widthUnit, context.getResources().getString(StringRes.loadingText), "#80000000", "#FFFFFF");
        rootLayout.addView(overlayLayout);
        overlayLayout.setVisibility(View.GONE);

        prefs = LauncherUtils.getPrefs(context);

        // These four static flags are cleared, so a fresh activity does not recreate itself on its
        // first onResume because of values left over from an earlier instance.
        LauncherState.wallpaperChanged = false;
        LauncherState.gridChanged = false;
        LauncherState.iconsChanged = false;
        LauncherState.zoomedOut = false;

        LauncherUtils.setSystemBarColors(activity, "00000000", "000000");
        LauncherUtils.applySavedLanguage(activity, prefs);

        // Loading the saved font here is only a probe. If the asset cannot be read, the pref is
        // reset to Roboto before the code below reads it again.
        String typefacePath = prefs.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        try {
            Typeface.createFromAsset(activity.getAssets(), typefacePath).getStyle();
        } catch (Exception e) {
            prefs.edit().putString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf").apply();
        }
        // HomeScreen becomes launcherConfig before the first-run block, because that block hands
        // it to saveThemeAndWallpaper.
        launcherConfig = new HomeScreen(context, activity);
        // First run only: defaults are written and the flag is cleared, so this block is skipped
        // on later starts.
        if (prefs.getBoolean("IS_FIRST_TIME_INITIALIZATION", true)) {
            LauncherUtils.saveThemeAndWallpaper(context, activity, launcherConfig, prefs);
            prefs.edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).apply();
            // Starting the ad counter at -10 means maybeShowAd must run 24 times before the count
            // reaches 14 and the gate can open.
            prefs.edit().putInt("ADS_COUNT_VALUE_KEY", -10).apply();
            prefs.edit().putBoolean("IS_RATING_DONE", false).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 1).apply();
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 8).apply();
            prefs.edit().putString(LauncherState.KEY_CLOCK_FORMAT, "12_HOUR").apply();
            prefs.edit().putInt("APP_STORE_VERSION_CODE", LauncherUtils.getAppVersionCode(this)).apply();
            prefs.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            prefs.edit().putString(LauncherState.KEY_WALLPAPER, "defaultWall").apply();
        }

        // If the current app version is newer than the one stored in prefs
        if (LauncherUtils.getAppVersionCode(context) > prefs.getInt("APP_STORE_VERSION_CODE", 1)) {
            // normal update, just write current version code to pref
            prefs.edit().putInt("APP_STORE_VERSION_CODE", LauncherUtils.getAppVersionCode(this)).apply();
        }

        IconPackLoader.IconPack.loadAppFilter(context);
        String themeColor = prefs.getString("THEME_COLOR", "000000");
        // The Alata default applies only when the key is absent, since the probe above has already
        // replaced an unreadable path with Roboto. If loading still fails, the catch below uses
        // the system sans-serif.
        String fontPath = prefs.getString("SELECTED_TYPEFACE", "fonts/Alata-Regular.ttf");

        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
        } catch (Exception e) {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        String shapeColor = prefs.getString("ICON_SHAPE_COLOR", "FF0000");
        String fontColor = prefs.getString("FONT_COLOR", "000000");
        int fontSize = prefs.getInt("FONT_SIZE", 10);
        // Both base sizes are percentages of screenWidth: 20% of 1080 gives 216, which feeds the
        // shape example below.
        int iconBaseWidth = (prefs.getInt("ICON_BASE_WIDTH_PER", launcherConfig.iconBaseWidthPer) * screenWidth) / 100;
        int iconBaseHeight = (prefs.getInt("ICON_BASE_HEIGHT_PER", launcherConfig.iconBaseHeightPer) * screenWidth) / 100;
        String iconDesignType = prefs.getString("ICON_DESIGN_TYPE", launcherConfig.iconDesignType);
        // Shape sizes are percentages of iconBaseWidth. Example: 80% of 216 gives 172.
        int shapeWidth = (prefs.getInt("ICON_SHAPE_WIDTH_PER", launcherConfig.iconShapeWidthPer) * iconBaseWidth) / 100;
        int shapeHeight = (prefs.getInt("ICON_SHAPE_HEIGHT_PER", launcherConfig.iconShapeHeightPer) * iconBaseWidth) / 100;
        // Image and folder sizes are percentages of shapeWidth, one more level down. Example:
        // 60% of 172 gives 103.
        int imageWidth = (prefs.getInt("ICON_IMG_WIDTH_PER", launcherConfig.iconImgWidthPer) * shapeWidth) / 100;
        int imageHeight = (prefs.getInt("ICON_IMG_HEIGHT_PER", launcherConfig.iconImgHeightPer) * shapeWidth) / 100;
        int folderSize = (prefs.getInt("ICON_FOLDER_SIZE_PER", launcherConfig.iconFolderSizePer) * shapeWidth) / 100;
        int shapeNumber = prefs.getInt("ICON_SHAPE_NUMBER", launcherConfig.iconShapeNumber);
        cellWidth = screenWidth / 7;
        int wallpaperNumber = prefs.getInt("WALLPAPER_NUMBER", 4);
        int wallpaperColorIndex = prefs.getInt("WALLPAPER_COLOR_INDEX", 0);
        String themeName = prefs.getString("THEME_NAME", "");

        // 18% of the screen height in pixels, 421 on a 2340 px tall screen, stored as PageConfig's
        // max count.
        int maxIconsPerCell = (screenHeight * 18) / 100;
        // This local rootLayout is the pager overlay, not the rootLayout field. It starts hidden,
        // and a tap on it calls resetPagerScale. It is the view that PageConfig later returns as
        // its root layout, which animatePager shows and hides.
        RelativeLayout rootLayout = findViewById(Ids.pagerOverlay);
        rootLayout.setVisibility(View.GONE);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPagerScale();
            }
        });
        ((LinearLayout) findViewById(Ids.themeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, ThemeColorActivity.class));
            }
        });
        ((LinearLayout) findViewById(Ids.wallpaperButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, WallpaperActivity.class));
            }
        });
        ((LinearLayout) findViewById(Ids.settingsButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, SettingActivity.class));
            }
        });
        TextView labelText = findViewById(Ids.themeLabel);
        labelText.setText(context.getResources().getString(StringRes.themeLabel));
        LauncherUtils.styleTextView(labelText, 12, fontSize, "FFFFFF", typeface, 0);
        TextView wallpaperText = findViewById(Ids.wallpaperLabel);
        wallpaperText.setText(context.getResources().getString(StringRes.wallpaperLabel));
        LauncherUtils.styleTextView(wallpaperText, 12, fontSize, "FFFFFF", typeface, 0);
        TextView settingsText = findViewById(Ids.settingsLabel);
        settingsText.setText(context.getResources().getString(StringRes.settingsLabel));
        LauncherUtils.styleTextView(settingsText, 12, fontSize, "FFFFFF", typeface, 0);
        // The pager is exactly screenWidth wide and centred horizontally.
        CustomViewPager customViewPager = findViewById(Ids.viewPager);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        customViewPager.setLayoutParams(layoutParams);
        // Every setupLauncher call replaces the static PageConfig, so after a recreate all pages
        // read the new sizes, colours and font.
        LauncherState.pageConfig = new PageConfig();
        LauncherState.pageConfig.setScreenWidth(screenWidth);
        LauncherState.pageConfig.setScreenHeight(screenHeight);
        LauncherState.pageConfig.setWidthUnit(widthUnit);
        LauncherState.pageConfig.setIconBaseWidth(iconBaseWidth);
        LauncherState.pageConfig.setIconBaseHeight(iconBaseHeight);
        LauncherState.pageConfig.setIconDesignType(iconDesignType);
        LauncherState.pageConfig.setShapeWidth(shapeWidth);
        LauncherState.pageConfig.setShapeHeight(shapeHeight);
        LauncherState.pageConfig.setImageWidth(imageWidth);
        LauncherState.pageConfig.setImageHeight(imageHeight);
        LauncherState.pageConfig.setFolderSize(folderSize);
        LauncherState.pageConfig.setShapeNumber(shapeNumber);
        LauncherState.pageConfig.setShapeColor(shapeColor);
        LauncherState.pageConfig.setFontColor(fontColor);
        LauncherState.pageConfig.setFontSize(fontSize);
        LauncherState.pageConfig.setThemeColor(themeColor);
        LauncherState.pageConfig.setWallpaperNumber(wallpaperNumber);
        LauncherState.pageConfig.setTypeface(typeface);
        LauncherState.pageConfig.setBold(false);
        LauncherState.pageConfig.setMaxCount(maxIconsPerCell);
        LauncherState.pageConfig.setWallpaperColorIndex(wallpaperColorIndex);
        LauncherState.pageConfig.setThemeName(themeName);
        LauncherState.pageConfig.setPager(customViewPager);
        LauncherState.pageConfig.setRootLayout(rootLayout);
        LauncherState.pageConfig.setWidthDp(widthDp);
        // Each optional view is built and stored in PageConfig only when its launcherConfig flag
        // is true. Code that reads getPlayer must check isSearchVisible the same way, as
        // onBackPressed and onNewIntent do.
        if (launcherConfig.isSearchVisible()) {
            mediaManager = new MusicPlayer(context, activity, prefs, themeColor, screenWidth, screenHeight, launcherConfig.isEqualizerEnabled(), typeface);
            PlayerLayout playerLayout = new PlayerLayout(context);
            mediaManager.bindView(playerLayout);
            LauncherState.pageConfig.setPlayer(playerLayout);
        }
        if (launcherConfig.isCustomIcons()) {
            NotesController notesController = new NotesController(context, activity, prefs, themeColor, screenWidth, screenHeight, widthUnit, typeface);
            NotesLayout notesLayout = new NotesLayout(context);
            notesController.setupNotesLayout(notesLayout);
            LauncherState.pageConfig.setNotesLayout(notesLayout);
        }
        if (launcherConfig.isLocked()) {
            QuoteShareController quoteController = new QuoteShareController(context, activity, prefs, themeColor, screenWidth, screenHeight, typeface);
            QuoteLayout quoteLayout = new QuoteLayout(context);
            quoteController.buildQuoteView(quoteLayout);
            LauncherState.pageConfig.setQuoteLayout(quoteLayout);
        }
        // launcherConfig receives the finished PageConfig, and then the locked-apps list loads off
        // the UI thread.
        launcherConfig.setPageConfig(LauncherState.pageConfig);
        loadAppDataAsync();
    }

    /**
     * adsStarted makes this run at most once per activity instance, although both
     * initConsentAndAds and onConsentResult call it.
     */
    private void initAdsOnce() {
        if (adsStarted.getAndSet(true)) return;
        initAds();
    }

    /**
     * Callback from requestConsent. A FormError is only logged, ads start if consent now allows
     * them, and the manager is released in either case.
     */
    private void onConsentResult(FormError consentResult) {
        if (consentResult != null) {
            Log.w("Launcher",
                    String.format("%s: %s",
                            consentResult.getErrorCode(),
                            consentResult.getMessage()));
        }

        if (consentManager.canRequestAds()) {
            initAdsOnce();
        }
        consentManager.release();
    }

    /**
     * Opens the database on a new thread and replaces LauncherState.lockedApps when done. Until
     * then, readers such as onActivityResult see the previous value.
     */
    private void loadAppDataAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LauncherDatabase launcherDatabase = new LauncherDatabase(context);
                launcherDatabase.open();
                LauncherState.lockedApps = launcherDatabase.getLockedApps();
                launcherDatabase.close();
            }
        }).start();
    }

    /**
     * Posts recreate() 5 ms later on a Handler of the calling thread. Before recreating, it pauses
     * music if the player exists and is playing. onResume can post several of these in one pass,
     * one per change flag.
     */
    private void recreateLater() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (launcherConfig.isSearchVisible()) {
                    if (!(mediaManager == null || mediaManager.mediaPlayer == null)) {
                        if (mediaManager.mediaPlayer.isPlaying()) {
                            mediaManager.pausePlayback();
                        }
                    }
                }
                recreate();
            }
        }, 5L);
    }

    /**
     * Each receiver is registered only when its launcherConfig flag is set. A failure is printed
     * and the rest still register. unregisterReceivers checks the same flags, so the two stay
     * paired across onStart and onStop.
     */
    private void registerReceivers() {
        if (launcherConfig.listenTime) {
            try {
                registerReceiver(timeReceiver, timeFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (launcherConfig.listenPower) {
            try {
                registerReceiver(powerReceiver, powerFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (launcherConfig.listenBluetooth) {
            try {
                registerReceiver(bluetoothReceiver, bluetoothFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (launcherConfig.listenWifi) {
            try {
                registerReceiver(wifiReceiver, wifiFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (launcherConfig.listenAirplane) {
            try {
                registerReceiver(airplaneReceiver, airplaneFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (launcherConfig.listenConnectivity) {
            try {
                registerReceiver(connectivityReceiver, connectivityFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores default preferences, empties the app, folder, locked and hidden tables, then
     * recreates the activity. The database work runs on the calling thread.
     */
    private void resetSettings() {
        // Cleared first, so the recreate that follows does not run the reset again on its
        // onResume.
        LauncherState.resetPending = false;
        LauncherUtils.saveThemeAndWallpaper(context, activity, launcherConfig, prefs);
        prefs.edit().putBoolean(LauncherState.KEY_INTRO_SHOWN, false).apply();
        prefs.edit().putBoolean(LauncherState.KEY_INTRO_DONE, true).apply();
        prefs.edit().putInt("PAGER_ANIMATION_NO", 9).apply();
        prefs.edit().putString(LauncherState.KEY_ICON_DESIGN, LauncherState.VALUE_ICON_DESIGN).apply();
        prefs.edit().putString(LauncherState.KEY_ICON_COLOR, LauncherState.VALUE_ICON_COLOR).apply();
        prefs.edit().putInt(LauncherState.KEY_FONT_SIZE, LauncherState.VALUE_FONT_SIZE).apply();
        prefs.edit().putString(LauncherState.KEY_FONT_COLOR, LauncherState.VALUE_FONT_COLOR).apply();
        prefs.edit().putInt(LauncherState.KEY_COLUMN_COUNT, LauncherState.VALUE_COLUMN_COUNT).apply();
        prefs.edit().putInt(LauncherState.KEY_ROW_COUNT, LauncherState.VALUE_ROW_COUNT).apply();
        prefs.edit().putString(LauncherState.KEY_FONT, LauncherState.VALUE_FONT).apply();
        prefs.edit().putString("SAVED_SECURITY_ANS", null).apply();
        prefs.edit().putString("SAVED_PASSWORD", "aaaaa").apply();
        prefs.edit().putBoolean("IS_APP_LOCK_DONE", false).apply();
        prefs.edit().putBoolean("IS_CONFIGURATION_DONE", false).apply();
        prefs.edit().putBoolean(LauncherState.KEY_CONFIGURED, false).apply();
        prefs.edit().putBoolean(LauncherState.KEY_LOCK_ENABLED, false).apply();
        prefs.edit().putInt(LauncherState.KEY_DOCK_OPACITY, 0).apply();
        // The tables are cleared on the calling thread, which is the UI thread when onResume calls
        // this.
        LauncherDatabase launcherDatabase = new LauncherDatabase(context);
        launcherDatabase.open();
        launcherDatabase.clearAppList();
        launcherDatabase.clearFolderList();
        launcherDatabase.clearLockedApps();
        launcherDatabase.clearHiddenApps();
        launcherDatabase.close();
        recreateLater();
    }

    /**
     * Shared by zoom-out (show true, 1.0 to 0.8) and zoom-in (show false, 0.8 to 1.0). The
     * listeners update zoomedOut, the pager tint and the pager-overlay visibility.
     */
    private static void animatePager(View view, float fromScale, float toScale, final boolean show) {
        // The pivot is relative to the pager itself, so it scales around its top centre
        // (0.5, 0.0). fillAfter keeps the 0.8 scale after the animation ends, until clearAnimation
        // is called on zoom-in.
        Animation scaleAnimation = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(300);
        view.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // Zoom-out tints the pager translucent white as it starts.
                if (show) {
                    LauncherState.pageConfig.getPager().setBackgroundColor(Color.parseColor("#33FFFFFF"));
                    LauncherState.zoomedOut = true;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (show) {
                    LauncherState.pageConfig.getRootLayout().setVisibility(View.VISIBLE);
                }
                if (!show) {
                    LauncherState.pageConfig.getPager().setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    LauncherState.zoomedOut = false;
                }
                // After a zoom-in zoomedOut is false, so the pager overlay is hidden. After a
                // zoom-out this step is skipped unless something cleared the flag during the
                // animation.
                if (!LauncherState.zoomedOut) {
                    LauncherState.pageConfig.getPager().clearAnimation();
                    LauncherState.pageConfig.getRootLayout().setVisibility(View.GONE);
                }
            }
        });
    }

    // ================== CONSENT + ADS ==================
    // MAIN: consent -> ads init + load interstitial

    private void initConsentAndAds() {
        // SHOW_ADDS is written true just before it is read, and apply() updates the in-memory
        // prefs at once, so the early return below is not taken.
        prefs.edit().putBoolean("SHOW_ADDS", true).apply();
        prefs.edit().putBoolean("SHOW_TEST_ADDS", false).apply();
        if (!prefs.getBoolean("SHOW_ADDS", false)) return;

        // AdMob init
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Init consent manager
        consentManager = ConsentManager.getInstance(getApplicationContext());

        // Request consent
        consentManager.requestConsent(this, (result) -> onConsentResult(result));

        // If we can already request ads, start immediately
        if (consentManager.canRequestAds()) {
            // When consent is already enough, ads start now; otherwise onConsentResult may start
            // them later, and initAdsOnce keeps it to one start.
            initAdsOnce();
        }
    }

    /**
     * Mirrors registerReceivers. Unregistering a receiver that never registered throws, which is
     * caught and printed.
     */
    private void unregisterReceivers() {
        if (launcherConfig.listenTime) {
            try {
                unregisterReceiver(timeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (launcherConfig.listenPower) {
            try {
                unregisterReceiver(powerReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (launcherConfig.listenBluetooth) {
            try {
                unregisterReceiver(bluetoothReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (launcherConfig.listenWifi) {
            try {
                unregisterReceiver(wifiReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (launcherConfig.listenAirplane) {
            try {
                unregisterReceiver(airplaneReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (launcherConfig.listenConnectivity) {
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from onStart. Because receivers were off while the activity was stopped, it refreshes
     * the time and date widgets, battery, minute and hour hooks, tick listeners and connectivity
     * once.
     */
    private void refreshLauncher() {
        if (launcherConfig.getTimeWidget() != null) {
            launcherConfig.getTimeWidget().refresh();
        }
        if (launcherConfig.getDateWidget() != null) {
            launcherConfig.getDateWidget().refresh();
        }
        launcherConfig.updateBattery();
        launcherConfig.onMinuteChanged();
        launcherConfig.onHourChanged();
        if (launcherConfig.getTickListeners() != null) {
            for (int i = 0; i < launcherConfig.getTickListeners().size(); i++) {
                if (launcherConfig.getTickListeners().get(i) != null) {
                    ((BaseRelativeView) launcherConfig.getTickListeners().get(i)).refresh();
                }
            }
        }
        launcherConfig.updateConnectivity();
    }

    /**
     * Starts a load only when no ad is held, so repeated calls while one is ready do nothing.
     * SHOW_TEST_ADDS picks the test ad unit id over the real one.
     */
    public void loadInterstitial() {
        if (interstitialAd == null) {
            String adUnitId = prefs.getBoolean("SHOW_TEST_ADDS", false)
                    ? activity.getResources().getString(StringRes.testInterstitialAdUnitId)
                    : activity.getResources().getString(StringRes.interstitialAdUnitId);
            Log.d("Checkads", "Loading ads request send. ads will load in some time");
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                // Not an override: a helper that onAdLoaded calls to store the ad and attach its
                // full-screen callbacks.
                public void onLoaded(InterstitialAd interstitialAd) {
                    Launcher.this.interstitialAd = interstitialAd;
                    Launcher.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("Checkads", "The ad was dismissed.");
                            // onAdShowedFullScreenContent has already cleared the ad, so this call
                            // starts the next load.
                            Launcher.this.loadInterstitial();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d("Checkads", "The ad failed to show.");
                            Launcher.this.interstitialAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Launcher.this.interstitialAd = null;
                            Log.d("Checkads", "The ad was shown.");
                        }
                    });
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    onLoaded(interstitialAd);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load leaves no ad; the next showInterstitial or maybeShowAd call
                    // asks for another.
                    Launcher.this.interstitialAd = null;
                }
            });
        }
    }

    /**
     * Shows the held ad and resets the counter to 1, so 13 more maybeShowAd calls pass before the
     * count is 14 again. With no ad ready, it clears CAN_SHOW_ADS and starts a load instead.
     */
    public void showInterstitial() {
        Log.d("Checkads", "Now display ads");
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.show(this.activity);
            prefs.edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();
            prefs.edit().putBoolean("CAN_SHOW_ADS", false).apply();
            return;
        }
        prefs.edit().putBoolean("CAN_SHOW_ADS", false).apply();
        Log.d("Checkads", "The interstitial ad wasn't ready yet.");
        loadInterstitial();
    }

    public void hideSystemUi() {
        // The system can clear these flags, so they are set again on focus, resume, start, pause,
        // back and keyboard close.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Empty hook that the layout listener in onCreate calls when the keyboard opens or closes.
     */
    void onKeyboardToggled(boolean visible) {
    }

    // region === Per-Screen Ad Gate ===
    public void maybeShowAd() {
        // While the count is below 14 or CAN_SHOW_ADS is false, the count goes up by one and the
        // rate prompt may show. At 14 or more with CAN_SHOW_ADS true, an ad shows unless
        // skipNextAd is set; in that case the count still goes up. Example: 13 with CAN_SHOW_ADS
        // true becomes 14 with no ad, and the next call shows one.
        if (prefs.getBoolean("SHOW_ADDS", false)) {
            int adsCount = prefs.getInt("ADS_COUNT_VALUE_KEY", 14);
            boolean canShowAds = prefs.getBoolean("CAN_SHOW_ADS", false);
            Log.d("Checkads", "Ads, CountVal=" + adsCount + ", canShowAds=" + canShowAds);
            if (adsCount < 14 || !canShowAds) {
                int newCount = adsCount + 1;
                prefs.edit().putInt("ADS_COUNT_VALUE_KEY", newCount).apply();
                prefs.edit().putBoolean("CAN_SHOW_ADS", false).apply();
                LauncherUtils.showRatePromptIfDue(context, activity, prefs, LauncherState.pageConfig.getScreenWidth(), LauncherState.pageConfig.getFontColor(), LauncherState.pageConfig.getTypeface(), LauncherState.pageConfig.getFontSize());
                skipNextAd = false;
            } else if (!skipNextAd) {
                // The load started here is asynchronous, so showInterstitial, called right after,
                // finds the ad still null, clears CAN_SHOW_ADS and asks for a load once more.
                if (this.interstitialAd == null) {
                    Log.d("Checkads", "Ads object become null");
                    loadInterstitial();
                }
                showInterstitial();
            } else {
                int newCount = adsCount + 1;
                prefs.edit().putInt("ADS_COUNT_VALUE_KEY", newCount).apply();
                LauncherUtils.showRatePromptIfDue(context, activity, prefs, LauncherState.pageConfig.getScreenWidth(), LauncherState.pageConfig.getFontColor(), LauncherState.pageConfig.getTypeface(), LauncherState.pageConfig.getFontSize());
                skipNextAd = false;
            }
        }
    }
    // endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any returning result marks the next ad as skipped, so coming back from a launched screen
        // does not pop an interstitial.
        skipNextAd = true;
        // Request 1003 with result 1001 and data: the pager is shown again, pendingUninstall is
        // set, and the app named in the extras is uninstalled.
        if (requestCode == 1003 && resultCode == 1001) {
            if (intent != null) {
                if (!(LauncherState.pageConfig == null || LauncherState.pageConfig.getPager() == null)) {
                    LauncherState.pageConfig.getPager().setVisibility(View.VISIBLE);
                }
                String packageName = intent.getStringExtra("pkgName");
                String activityName = intent.getStringExtra("activityName");
                LauncherState.pendingUninstall = true;
                LauncherUtils.uninstallApp(context, activity, packageName, activityName);
            }
        } else if (requestCode == 1002 && resultCode == 1001) {
            if (intent != null) {
                if (!(LauncherState.pageConfig == null || LauncherState.pageConfig.getPager() == null)) {
                    LauncherState.pageConfig.getPager().setVisibility(View.VISIBLE);
                }
                String packageName = intent.getStringExtra("pkgName");
                String activityName = intent.getStringExtra("activityName");
                intent.getStringExtra("appName");
                LauncherUtils.startAppActivity(context, packageName, activityName);
            }
        } else if (requestCode != 1004) {
            // Any other request except 1004 only makes the pager visible again.
            if (!(LauncherState.pageConfig == null || LauncherState.pageConfig.getPager() == null)) {
                LauncherState.pageConfig.getPager().setVisibility(View.VISIBLE);
            }
        } else if (resultCode == -1 && intent != null) {
            // Request 1004 with RESULT_OK: if the app's key is in lockedApps, it is removed from
            // the database and the list is reloaded, on the UI thread. The key has the form
            // activityName##packageName, for example Main##pkg.
            String packageName = intent.getStringExtra("pkgName");
            String activityName = intent.getStringExtra("activityName");
            if (LauncherState.lockedApps != null && LauncherState.lockedApps.size() > 0 && LauncherState.lockedApps.contains(activityName + "##" + packageName)) {
                LauncherDatabase launcherDatabase = new LauncherDatabase(context);
                launcherDatabase.open();
                launcherDatabase.removeLockedApp(packageName, activityName);
                LauncherState.lockedApps = launcherDatabase.getLockedApps();
                launcherDatabase.close();
            }
        }
        // Requests 222 and 333 are passed to HomeScreen with the application base context.
        if (resultCode == RESULT_OK) {
            // This chain is separate from the one above, so a request code can match both. Results
            // 222 and 333 with RESULT_OK go to HomeScreen.
            if (requestCode == 222) {
                HomeScreen.handleWidgetResult(intent, appContext);
            } else if (requestCode == 333) {
                HomeScreen.addWidgetToHome(intent, appContext);
            }
        } else if (resultCode == 0 && intent != null) {
            // On RESULT_CANCELED (0), a widget id carried in the result is released from the host
            // so it does not stay allocated; -1 means no id was sent.
            int intExtra = intent.getIntExtra("appWidgetId", -1);
            if (intExtra != -1) {
                HomeScreen.appWidgetHost.deleteAppWidgetId(intExtra);
            }
        }
    }

    /**
     * While the terms flag is true, back only hides system UI. Otherwise each press closes one
     * layer. First comes the folder selection when homeActive is set, then a fragment that handles
     * back. If none does, the zoom is reset and the song list, overlay container and sliding panel
     * are closed in turn. Last comes the switch to the home page.
     */
    @Override
    public void onBackPressed() {
        hideSystemUi();
        if (!prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {
            LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
            if (!LauncherState.homeActive) {
                // launcherConfig sees every back press first, but its result is not used; only a
                // BackHandlingFragment returning true stops the rest.
                launcherConfig.handleBackPressed();
                boolean handled = false;
                Iterator<Fragment> iterator = getSupportFragmentManager().getFragments().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Fragment next = iterator.next();
                    // The assignment inside the condition records the first true handleBackPress
                    // and stops the loop there.
                    if ((next instanceof BackHandlingFragment) && (handled = ((BackHandlingFragment) next).handleBackPress())) {
                        break;
                    }
                }
                if (!handled) {
                    resetPagerScale();
                    LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
                    if (!(LauncherState.pageConfig == null || LauncherState.pageConfig.getPager() == null)) {
                        LauncherState.pageConfig.getPager().setVisibility(View.VISIBLE);
                    }
                    // getPlayer() is set in setupLauncher only when isSearchVisible is true,
                    // so the same check must guard this call.
                    if (launcherConfig.isSearchVisible() && LauncherState.pageConfig.getPlayer().getMusicSongListBackView() != null && LauncherState.pageConfig.getPlayer().getMusicSongListBackView().getVisibility() == View.VISIBLE) {
                        LauncherState.pageConfig.getPlayer().getMusicSongListBackView().setVisibility(View.GONE);
                        return;
                    }
                    // This collapse does not return, so the overlay check below still runs on the
                    // same press.
                    if (slidingPanel != null && slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }
                    if (LauncherState.overlayContainer != null && LauncherState.overlayContainer.getVisibility() == View.VISIBLE) {
                        LauncherState.overlayContainer.removeAllViews();
                        LauncherState.overlayContainer.setVisibility(View.GONE);
                        return;
                    }
                    if (slidingPanel != null && slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        return;
                    }
                    if (!(LauncherState.pageConfig.getPager() == null || LauncherState.pageConfig.getPager().getCurrentItem() == launcherConfig.homePage)) {
                        LauncherState.pageConfig.getPager().setCurrentItem(launcherConfig.homePage);
                    }
                }
            } else {
                // With homeActive set, the press only confirms the folder selection through
                // FolderPage and clears the flag.
                LauncherState.homeActive = false;
                FolderPage.confirmSelection(context, activity);
            }
        }
    }


    /** ThemeColorActivity hands the new colour over: the pages built from now on take it. */
    @Override
    public void updateThemeColor(String color) {
        LauncherState.pageConfig.setThemeColor(color);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.activityLauncher);
        appContext = getBaseContext();
        // LauncherState keeps a static reference to this activity for other classes.
        LauncherState.launcher = this;

        // setupLauncher runs first because it sets prefs, context, activity and pageConfig, which
        // every step below reads.
        setupLauncher();

        // consent + ads init
        initConsentAndAds();

        // Detects the soft keyboard. When the part of the root view below the visible frame
        // exceeds 15% of its height, the keyboard counts as open. Example: a height of 2340 gives
        // a limit of 351; a frame bottom of 1440 hides 900 px, so it is open. Each state change
        // fires once, guarded by LauncherState.keyboardOpen.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(rect);
                int height = rootLayout.getRootView().getHeight();
                if (((double) (height - rect.bottom)) > ((double) height) * 0.15d) {
                    if (!LauncherState.keyboardOpen) {
                        LauncherState.keyboardOpen = true;
                        onKeyboardToggled(true);
                    }
                } else if (LauncherState.keyboardOpen) {
                    LauncherState.keyboardOpen = false;
                    onKeyboardToggled(false);
                    hideSystemUi();
                }
            }
        });

        // The overlay container must exist before showTermsDialog adds the dialog to it.
        setupOverlayView();
        showTermsDialog();
        setupPager();
        hideSystemUi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unlike back, a home press clears every layer in one go and without animation.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A MAIN intent without FLAG_ACTIVITY_BROUGHT_TO_FRONT is handled as a home press while this activity is already running: it closes overlays and panels and
        // returns to the home page.
        if ("android.intent.action.MAIN".equals(intent.getAction()) && (Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT & intent.getFlags()) != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
            LauncherState.homeActive = false;
            launcherConfig.handleHomePressed();
            // Only the first fragment that closes a dialog counts; the loop stops there.
            if (LauncherState.fragmentsActive) {
                Iterator<Fragment> iterator = getSupportFragmentManager().getFragments().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Fragment next = iterator.next();
                    if ((next instanceof BackHandlingFragment) && ((BackHandlingFragment) next).handleDialogBack()) {
                        break;
                    }
                }
            }
            if (LauncherState.overlayView != null) {
                LauncherState.overlayView.removeAllViews();
                LauncherState.overlayView.setVisibility(View.GONE);
            }
            LauncherUtils.hideKeyboard(activity);
            if (!(LauncherState.pageConfig.getPager() == null || LauncherState.pageConfig.getPager().getVisibility() == View.VISIBLE)) {
                LauncherState.pageConfig.getPager().setVisibility(View.VISIBLE);
            }
            if (launcherConfig.isSearchVisible() && LauncherState.pageConfig.getPlayer().getMusicSongListBackView() != null && LauncherState.pageConfig.getPlayer().getMusicSongListBackView().getVisibility() == View.VISIBLE) {
                LauncherState.pageConfig.getPlayer().getMusicSongListBackView().setVisibility(View.GONE);
            }
            // The container is hidden but keeps its views, whereas hideOverlay and onBackPressed
            // also empty it.
            if (LauncherState.overlayContainer != null && LauncherState.overlayContainer.getVisibility() == View.VISIBLE) {
                LauncherState.overlayContainer.setVisibility(View.GONE);
            }
            if (!(LauncherState.pageConfig.getPager() == null || LauncherState.pageConfig.getPager().getCurrentItem() == launcherConfig.homePage)) {
                LauncherState.pageConfig.getPager().setCurrentItem(launcherConfig.homePage);
            }
            if (slidingPanel != null && slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    }

    /**
     * Stops the one-second ticker while the activity is not in front; onResume restarts it.
     * overridePendingTransition(0, 0) turns off the transition animation.
     */
    @Override
    protected void onPause() {
        hideSystemUi();
        uiHandler.removeCallbacks(minuteTicker);
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * Jumps to the home page once more after onCreate has finished and any saved state has been
     * restored.
     */
    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        if (LauncherState.pageConfig.getPager() != null) {
            LauncherState.pageConfig.getPager().setCurrentItem(launcherConfig.homePage);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 23, each granted audio permission makes the player run a new SongLoadTask
        // with the theme colour.
        if (requestCode == 23) {
            for (int index = 0; index < permissions.length; index++) {
                String permission = permissions[index];
                // The length check guards against a
                // grantResults array shorter than permissions, which is empty when the request is
                // interrupted. mediaManager exists only when isSearchVisible is true, which this
                // same condition checks.
                if (permission.equals(MusicPlayer.AUDIO_PERMISSION) && grantResults.length > index && grantResults[index] == PackageManager.PERMISSION_GRANTED && launcherConfig.isSearchVisible()) {
                    mediaManager.new SongLoadTask(getApplicationContext(), launcherConfig.getThemeColor()).execute(new Void[0]);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        hideSystemUi();
        super.onResume();
        // While the terms dialog flag is true, the dialog is shown again and the ticker restarted,
        // and nothing else runs.
        if (!prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true)) {
            resetPagerScale();

            LauncherUtils.hideKeyboard(activity);
            // When reloadAppData is set, it is cleared and the locked apps are read again.
            if (LauncherState.reloadAppData) {
                LauncherState.reloadAppData = false;
                loadAppDataAsync();
            }
            // Bar colours follow what is on top: darker for the loading view, a lighter dim for a
            // visible overlay, clear otherwise. The call near the end of this branch sets the
            // clear colours again.
            if (overlayLayout.getVisibility() == View.VISIBLE) {
                LauncherUtils.setSystemBarColors(activity, "80000000", "80000000");
            } else if (LauncherState.overlayContainer == null || LauncherState.overlayContainer.getVisibility() != View.VISIBLE) {
                LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
            } else {
                LauncherUtils.setSystemBarColors(activity, "33000000", "33000000");
            }
            if (prefs != null && prefs.getBoolean("IS_LANGUAGE_CHANGED", false)) {
                prefs.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
                recreateLater();
            }
            // Each change flag is cleared before recreateLater, so the recreated activity's
            // onResume does not see it again. Flags set together each post their own recreate.
            if (LauncherState.themeChanged) {
                LauncherState.themeChanged = false;
                recreateLater();
            }
            if (LauncherState.wallpaperChanged) {
                LauncherState.wallpaperChanged = false;
                recreateLater();
            }
            if (LauncherState.iconsChanged) {
                LauncherState.iconsChanged = false;
                recreateLater();
            }
            if (LauncherState.layoutChanged) {
                LauncherState.layoutChanged = false;
                recreateLater();
            }
            // gridChanged is cleared without a recreate.
            if (LauncherState.gridChanged) {
                LauncherState.gridChanged = false;
            }
            if (LauncherState.fontChanged) {
                LauncherState.fontChanged = Boolean.FALSE;
                recreateLater();
            }
            if (LauncherState.tagsChanged) {
                LauncherState.tagsChanged = false;
                recreateLater();
            }
            if (LauncherState.shapeChanged) {
                LauncherState.shapeChanged = Boolean.FALSE;
                recreateLater();
            }
            if (LauncherState.pagerChanged) {
                LauncherState.pagerChanged = false;
                recreateLater();
            }
            // resetSettings clears resetPending itself and ends in its own recreateLater.
            if (LauncherState.resetPending) {
                resetSettings();
            }
            if (LauncherState.labelsChanged) {
                LauncherState.labelsChanged = false;
                recreateLater();
            }
            // A pending-refresh pref redraws the tick listeners without recreating, and the pref
            // is cleared first.
            if (prefs != null && prefs.getBoolean(LauncherState.KEY_PENDING_REFRESH, false)) {
                prefs.edit().putBoolean(LauncherState.KEY_PENDING_REFRESH, false).apply();
                if (launcherConfig.getTickListeners() != null) {
                    for (int i = 0; i < launcherConfig.getTickListeners().size(); i++) {
                        if (launcherConfig.getTickListeners().get(i) != null) {
                            ((BaseRelativeView) launcherConfig.getTickListeners().get(i)).refresh();
                        }
                    }
                }
            }
            LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
            // The ad gate only runs when the overlay container exists and no overlay is open.
            if (LauncherState.overlayContainer != null && LauncherState.overlayContainer.getVisibility() != View.VISIBLE) {
                maybeShowAd();
            }
        } else {
            showTermsDialog();
        }
        // Runs in both branches: it refreshes at once if the minute changed and schedules the next
        // tick.
        minuteTicker.run();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        super.onSaveInstanceState(bundle, persistableBundle);
    }

    /**
     * Receivers come up and a full refresh runs before super.onStart; onStop removes the receivers
     * again.
     */
    @Override
    protected void onStart() {
        overridePendingTransition(0, 0);
        registerReceivers();
        refreshLauncher();
        hideSystemUi();
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceivers();
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        hideSystemUi();
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * One page per launcherConfig.pageCount. Each position gets a new AppListFragment for that
     * index.
     */
    private class HomePagerAdapter extends FragmentStatePagerAdapter {
        private HomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return launcherConfig.pageCount;
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentStatePagerAdapter calls getItem only when a page has no live or saved
            // fragment, and each call builds a new one for that index.
            return AppListFragment.newInstance(i);
        }

        @Override
        public int getItemPosition(Object obj) {
            // -2 is POSITION_NONE, so notifyDataSetChanged drops and rebuilds every page instead
            // of reusing the old fragments.
            return -2;
        }
    }
}
