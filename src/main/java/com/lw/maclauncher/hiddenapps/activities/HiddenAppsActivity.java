/*
 * Shows the apps flagged as hidden in a four-column grid, and lets the user change which apps are
 * hidden and save that set to the launcher database. onCreate calls setupTheme to read preferences
 * and work out sizes and colors, builds the views in code, and starts AppLoadTask; the task fills
 * appList with every app and then puts only the hidden ones in the grid. The edit icon swaps the
 * grid for a selection list over the same appList, and leaving that list calls commitChanges,
 * which writes the hidden set, prunes recent apps and restarts the screen. On creation the user is
 * asked for the device credential, unless LauncherState.authPassed was set by the restart that
 * follows a save.
 */
package com.lw.maclauncher.hiddenapps.activities;

import res.DrawableIds;
import res.StringRes;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.LauncherDatabase;
import app.launcher.page.IconConfig;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import app.launcher.page.RecentAppsStore;

import model.AppInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import views.ActionPopupFactory;
import views.HiddenAppsGridAdapter;
import views.HiddenAppsListAdapter;

public class HiddenAppsActivity extends Activity {
    /**
     * Set to this in setupTheme, so the anonymous listeners and the inner task can reach the
     * activity; all of onCreate depends on it being set first.
     */
    private Context context;
    private HiddenAppsActivity activity;
    private SharedPreferences prefs;
    /**
     * Screen width in pixels; toolbar, padding, icon and popup sizes are all fractions of it.
     */
    private int screenWidth;
    /**
     * screenWidth / 60, e.g. 1080 / 60 = 18 px; also passed to IconConfig as its width unit.
     */
    private int padding;
    /**
     * Color strings in this class hold hex digits without '#', which is prepended wherever they
     * are parsed.
     */
    private String themeColor;
    /**
     * Every launchable app, hidden or not; the selection list changes their isHidden flags and
     * commitChanges reads them back.
     */
    private ArrayList appList;
    private RelativeLayout loadingView;
    private String backgroundColor;
    private String textColor;
    private String iconShapeColor;
    private IconConfig iconConfig;
    private String iconColor;
    private String dividerColor;
    private RecyclerView gridView;
    /**
     * Static and replaced on every populateList; commitChanges calls refresh on it, so it must
     * have been built by a finished load first.
     */
    public static HiddenAppsGridAdapter appsAdapter;
    private int fontSize;
    private ImageView toggleIcon;
    private Typeface typeface;
    private TextView emptyView;
    private RecyclerView selectionView;
    private int iconWidth;
    /**
     * Request code for the credential screen, checked in onActivityResult.
     */
    public static int authRequestCode = 0xf1;
    /**
     * Static and created in addPopupOverlay; the back handlers check it for null before use.
     */
    public static RelativeLayout popupOverlay;

    /**
     * Orders AppInfo objects by label with a locale-aware Collator, so case and accents sort as
     * the user's language expects; elements that are not AppInfo throw ClassCastException.
     */
    private static final Comparator nameComparator = new Comparator() {

        private final Collator collator = Collator.getInstance();

        public int compareApps(AppInfo app1, AppInfo app2) {
            return collator.compare(app1.getLabel(), app2.getLabel());
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareApps((AppInfo) o1, (AppInfo) o2);
        }
    };

    /**
     * Appends a full-width (-1 is MATCH_PARENT), 1 px strip in dividerColor to the end of the
     * given layout.
     */
    private void addDivider(LinearLayout mainLayout, Context mContext) {
        RelativeLayout dividerLayout = new RelativeLayout(mContext);
        int dividerHeight = 1;
        RelativeLayout.LayoutParams dividerLayoutParams = new RelativeLayout.LayoutParams(-1, dividerHeight);
        dividerLayout.setLayoutParams(dividerLayoutParams);
        dividerLayout.setBackgroundColor(Color.parseColor("#" + dividerColor));
        mainLayout.addView(dividerLayout);
    }

    /**
     * Builds a row screenWidth / 8 high with back icon, title, edit toggle and menu icon; e.g.
     * 1080 px gives a 135 px row and 135 / 4 = 33 px icon padding.
     */
    private void buildToolbar(final Context mContext, LinearLayout mLayout) {
        int width = screenWidth / 8;
        final LinearLayout toolbarLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams toolbarLayoutParams = new LinearLayout.LayoutParams(screenWidth, width);
        toolbarLayout.setLayoutParams(toolbarLayoutParams);
        toolbarLayout.setOrientation(LinearLayout.HORIZONTAL);
        toolbarLayout.setBackgroundColor(Color.TRANSPARENT);
        mLayout.addView(toolbarLayout);

        int iconPadding = width / 4;
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(width, width);

        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(iconLayoutParams);
        imageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        imageView.setImageResource(DrawableIds.back);
        imageView.setColorFilter(Color.parseColor("#" + iconColor));
        toolbarLayout.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as onBackPressed: close an open popup first, then leave edit mode
                // with a save, and only then close the screen.
                if (popupOverlay != null && popupOverlay.getVisibility() == View.VISIBLE) {
                    popupOverlay.setVisibility(View.GONE);
                } else if (selectionView.getVisibility() == View.VISIBLE) {
                    commitChanges();
                    selectionView.setVisibility(View.GONE);
                    toggleIcon.setVisibility(View.VISIBLE);
                } else {
                    activity.finish();
                }
            }
        });

        TextView textView = new TextView(mContext);
        // Weight 1 lets the title take the space left by the icons; the right margin keeps it
        // clear of them.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                screenWidth - screenWidth / 12, width, 1);
        textLayoutParams.setMargins(0, 0, width, 0);
        textView.setLayoutParams(textLayoutParams);
        String hiddenAppsText = context.getResources().getString(StringRes.hiddenApps);
        textView.setText(hiddenAppsText);
        LauncherUtils.styleTextView(textView, 18, fontSize, textColor, typeface, Typeface.BOLD);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        toolbarLayout.addView(textView);

        // Kept in a field so both back handlers can show it again after edit mode ends.
        toggleIcon = new ImageView(mContext);
        LinearLayout.LayoutParams toggleIconParams = new LinearLayout.LayoutParams(width, width);
        toggleIcon.setLayoutParams(toggleIconParams);
        toggleIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        toggleIcon.setImageDrawable(mContext.getResources().getDrawable(DrawableIds.edit));
        toggleIcon.setColorFilter(Color.parseColor("#" + iconColor));
        toolbarLayout.addView(toggleIcon);
        toggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode: hides grid and empty message and shows a list built over the
                // full appList, so visible apps can be marked as hidden too.
                gridView.setVisibility(View.GONE);
                HiddenAppsListAdapter listAdapter = new HiddenAppsListAdapter(mContext, activity, appList, screenWidth,
                        iconConfig);
                selectionView.setAdapter(listAdapter);
                DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,
                        DividerItemDecoration.VERTICAL);
                Drawable drawable = ContextCompat.getDrawable(mContext, DrawableIds.divider);
                itemDecoration.setDrawable(drawable);
                selectionView.addItemDecoration(itemDecoration);
                selectionView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                toggleIcon.setVisibility(View.GONE);
            }
        });

        ImageView threeDots = new ImageView(mContext);
        LinearLayout.LayoutParams threeDotsLayoutParams = new LinearLayout.LayoutParams(width, width);
        threeDots.setLayoutParams(threeDotsLayoutParams);
        threeDots.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        threeDots.setImageDrawable(mContext.getResources().getDrawable(DrawableIds.menu));
        threeDots.setColorFilter(Color.parseColor("#" + iconColor));
        toolbarLayout.addView(threeDots);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is made on each tap; removeAllViews keeps at most one in the
                // overlay, placed at half the width across and a sixth of the width down.
                View newModelView = ActionPopupFactory.create(mContext, activity, screenWidth, prefs, typeface,
                        themeColor, fontSize);
                newModelView.setX(screenWidth / 2);
                newModelView.setY(screenWidth / 6);
                popupOverlay.removeAllViews();
                popupOverlay.addView(newModelView);
                popupOverlay.setVisibility(View.VISIBLE);
            }
        };
        threeDots.setOnClickListener(onClickListener);

        // Divider under the toolbar, above the content.
        addDivider(mLayout, mContext);
    }

    private void setupTheme() {
        // Window features must be requested before setContentView, which is why onCreate calls
        // this method first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        activity = this;
        String prefsName = "com.lw.maclauncher";
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = getSharedPreferences(prefsName, 0);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        padding = screenWidth / 60;
        themeColor = prefs.getString("THEME_COLOR", "000000");
        iconShapeColor = prefs.getString("ICON_SHAPE_COLOR", "FF0000");

        String selectedTypefaceName = prefs.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        typeface = Typeface.createFromAsset(getAssets(), selectedTypefaceName);
        fontSize = prefs.getInt("FONT_SIZE", 10);

        int iconDesignWidthPer = prefs.getInt("ICON_BASE_WIDTH_PER", 100);
        int iconDesignHeightPer = prefs.getInt("ICON_BASE_HEIGHT_PER", 100);
        int iconShapeWidthPer = prefs.getInt("ICON_SHAPE_WIDTH_PER", 100);
        prefs.getInt("ICON_SHAPE_HEIGHT_PER", 100);
        int iconImageWidthPer = prefs.getInt("ICON_IMG_WIDTH_PER", 80);
        prefs.getInt("ICON_IMG_HEIGHT_PER", 80);

        // Multiplies before dividing to keep integer precision; with the defaults and a 1080 px
        // screen: 1080 * 100 / 100 = 1080 base, 100 * 1080 / 100 = 1080 shape, 1080 * 80 / 100 =
        // 864 image width.
        int iconDesignWidth = (screenWidth * prefs.getInt("ICON_BASE_WIDTH_PER", iconDesignWidthPer)) / 100;
        int iconDesignHeight = (screenWidth * prefs.getInt("ICON_BASE_HEIGHT_PER", iconDesignHeightPer)) / 100;
        int iconShapeWidth = (prefs.getInt("ICON_SHAPE_WIDTH_PER", iconShapeWidthPer) * iconDesignWidth) / 100;
        int iconImageWidth = (iconShapeWidth * prefs.getInt("ICON_IMG_WIDTH_PER", iconImageWidthPer)) / 100;
        iconWidth = iconImageWidth;

        // The grid's icon style uses fixed 90 % shape and 70 % image sizes, apart from the
        // preference percentages above.
        iconConfig = new IconConfig();
        iconConfig.setWidth(iconDesignWidth);
        iconConfig.setHeight(iconDesignHeight);
        iconConfig.setDesignType("ICON_DESIGN_NORMAL_STYLE");
        iconConfig.setWidthUnit(padding);
        iconConfig.setShapeWidthPercent(90);
        iconConfig.setShapeHeightPercent(90);
        iconConfig.setImageWidthPercent(70);
        iconConfig.setImageHeightPercent(70);
        iconConfig.setFontSize(fontSize);
        iconConfig.setTypeface(typeface);
        iconConfig.setShapeColor(iconShapeColor);
        iconConfig.setBold(false);
        iconConfig.setLabelShown(true);
        iconConfig.setX(0);
        iconConfig.setY(0);
        iconConfig.setFolderSizePercent(0);
        int[] paddings = {15};
        iconConfig.setLayoutRules(paddings);
        iconConfig.setEnabled(true);
        iconConfig.setSelected(false);
        iconConfig.setPressed(false);

        // Dark colors are the default; a false DARK_THEME preference switches all four to the
        // light set.
        boolean darkMode = true;
        backgroundColor = "000000";
        textColor = "FFFFFF";
        iconColor = "D3D3D3";
        dividerColor = "282828";
        if (!prefs.getBoolean(LauncherState.DARK_THEME, LauncherState.darkModeDefault)) {
            darkMode = false;
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";
        }

        iconConfig.setFontColor(textColor);

        int sdkInt = Build.VERSION.SDK_INT;
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Light background needs dark bar icons; the light navigation bar flag exists from API 26
        // (O), hence the version check.
        if (!darkMode) {
            // Light theme: use dark system bar icons.
            flags = flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (sdkInt >= android.os.Build.VERSION_CODES.O) {
                flags = flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        // Status and navigation bars take the page background so they blend with it.
        activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
        activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
    }


    /**
     * Rebuilds the stored hidden set from the isHidden flags in appList, copying label, package
     * and activity into fresh AppInfo objects and collecting their keys. Keys that are both in
     * recents and now hidden go to RecentAppsStore for pruning. With at least one hidden app the
     * database table is replaced and the screen restarts; with none the table is emptied and the
     * empty message shown.
     */
    private void commitChanges() {

        HashSet recent = RecentAppsStore.loadRecentKeys(context);
        ArrayList commitList = new ArrayList();
        HashSet recentGhosts = new HashSet();
        HashSet hiddenKeys = new HashSet();

        for (int i = 0; i < appList.size(); i++) {
            if (((AppInfo) appList.get(i)).isHidden()) {
                AppInfo info = new AppInfo();
                info.setLabel(((AppInfo) appList.get(i)).getLabel());
                info.setPackageName(((AppInfo) appList.get(i)).getPackageName());
                info.setActivityName(((AppInfo) appList.get(i)).getActivityName());
                if (recent.contains(((AppInfo) appList.get(i)).getKey())) {
                    recentGhosts.add(((AppInfo) appList.get(i)).getKey());
                }
                commitList.add(info);
                hiddenKeys.add(((AppInfo) appList.get(i)).getKey());
            }
        }
        // Pruning runs only if at least one newly hidden app is among the recent ones.
        if (recentGhosts.size() > 0) {
            RecentAppsStore.pruneRecentApps(context, recentGhosts, hiddenKeys);
        }

        if (commitList.size() > 0) {
            LauncherDatabase launcherDatabase = new LauncherDatabase(context);
            launcherDatabase.open();
            // Clearing before saving makes the table hold exactly the current set, so apps the
            // user unhid drop out.
            launcherDatabase.clearHiddenApps();
            launcherDatabase.saveHiddenApps(commitList);
            launcherDatabase.close();
            // The launcher's pages reload the drawer's list on their next resume (AppListFragment).
            prefs.edit().putBoolean("IS_PACKAGE_ADDED", true).apply();
            Collections.sort(commitList, nameComparator);
            appsAdapter.refresh();
            // authPassed makes the new instance skip the credential prompt; finishing and
            // restarting reloads the grid from the saved state.
            LauncherState.authPassed = true;
            activity.finish();
            context.startActivity(new Intent(context, HiddenAppsActivity.class));
        }
        else {
            LauncherDatabase launcherDatabase = new LauncherDatabase(context);
            launcherDatabase.open();
            launcherDatabase.clearHiddenApps();
            launcherDatabase.close();
            prefs.edit().putBoolean("IS_PACKAGE_ADDED", true).apply();
            // Edit mode hid the grid, so the empty message alone fills the content area
            // afterwards.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Success of the credential screen shows a one-time toast and sets IS_CONFIGURATION_DONE.
     * Request 1002 or 1003 with result 1001 and data launches or uninstalls the app named in the
     * pkgName and activityName extras. Any other request code ends the screen: a cancelled
     * credential prompt (authRequestCode, RESULT_CANCELED) fails the first branch and matches the
     * last one, so finish runs. A 1002 or 1003 with another result does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && (requestCode == authRequestCode)) {
            if (!prefs.getBoolean("IS_CONFIGURATION_DONE", false)) {
                String configurationDoneMessage = context.getResources().getString(StringRes.configurationDone);
                Toast.makeText(this, configurationDoneMessage, Toast.LENGTH_SHORT).show();
                prefs.edit().putBoolean("IS_CONFIGURATION_DONE", true).apply();
            }
        } else if ((requestCode == 1002) && (resultCode == 1001) && (data != null)) {
            String packageName = data.getStringExtra("pkgName");
            String activityName = data.getStringExtra("activityName");

            LauncherUtils.startAppActivity(context, packageName, activityName);

        } else if ((requestCode == 1003) && (resultCode == 1001) && (data != null)) {
            String packageName = data.getStringExtra("pkgName");
            String activityName = data.getStringExtra("activityName");

            LauncherUtils.uninstallApp(context, activity, packageName, activityName);

        }
        else if ((requestCode != 1002) && (requestCode != 1003)){
            finish();
        }
    }

    /**
     * Mirrors the toolbar back icon, so the system back key also saves edits when leaving the
     * selection list.
     */
    @Override
    public void onBackPressed() {
        if (popupOverlay != null && popupOverlay.getVisibility() == View.VISIBLE) {
            popupOverlay.setVisibility(View.GONE);
        } else if (selectionView.getVisibility() == View.VISIBLE) {
            commitChanges();
            selectionView.setVisibility(View.GONE);
            toggleIcon.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupTheme();

        // Root that stacks its children: the content column, then loadingView, then popupOverlay,
        // each drawn above the one added before.
        RelativeLayout mainLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        mainLayout.setLayoutParams(mainLayoutParams);
        mainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        setContentView(mainLayout);

        // "#80" puts an alpha of 0x80 (128 of 255) in front of the background color, giving a
        // half-transparent cover.
        loadingView = LauncherUtils.createLoadingView(context, screenWidth, padding,
                context.getResources().getString(StringRes.loading), "#80" + backgroundColor, "#" + textColor);
        loadingView.setVisibility(View.VISIBLE);

        LinearLayout absoluteLayout = new LinearLayout(this);
        RelativeLayout.LayoutParams aLLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        absoluteLayout.setLayoutParams(aLLayoutParams);
        absoluteLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        absoluteLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.addView(absoluteLayout);

        buildToolbar(context, absoluteLayout);

        emptyView = new TextView(context);
        // Height 0 with weight 1 makes the message fill the space under the toolbar; grid and
        // selection list use the same sizing.
        LinearLayout.LayoutParams emptyMsgLayoutParams = new LinearLayout.LayoutParams(-1, 0,
                1);
        emptyView.setLayoutParams(emptyMsgLayoutParams);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        emptyView.setText(context.getResources().getString(StringRes.noHiddenApps));
        LauncherUtils.styleTextView(emptyView, 16, fontSize, textColor, typeface, Typeface.NORMAL);
        absoluteLayout.addView(emptyView);

        gridView = new RecyclerView(context);
        LinearLayout.LayoutParams gridViewLayoutParams = new LinearLayout.LayoutParams(-1, 0, 1);
        gridView.setLayoutParams(gridViewLayoutParams);
        gridView.setVisibility(View.GONE);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        absoluteLayout.addView(gridView);

        mainLayout.addView(loadingView);
        // onPostExecute runs on the main thread after onCreate returns, so the views created below
        // exist before populateList runs.
        new AppLoadTask().execute(new String[0]);

        // Ask for the device credentials before showing hidden apps, unless just re-opened after saving.
        if (!LauncherState.authPassed
                && prefs.getBoolean("IS_CONFIGURATION_DONE", false)) {
            // Prompts only if a secure lock screen is set; otherwise a toast is shown and the
            // hidden apps stay visible.
            KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            if (km != null) {
                if (km.isKeyguardSecure()) {
                    Intent authIntent = km.createConfirmDeviceCredentialIntent("Authentication required",
                            "password");
                    activity.startActivityForResult(authIntent, authRequestCode);
                } else {
                    Toast.makeText(activity,
                            "No any security setup done by user(pattern or password or pin or fingerprint",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Reset on every creation, so a skipped prompt applies to one restart only.
        LauncherState.authPassed = false;

        selectionView = new RecyclerView(context);
        // Shares the grid's layout params, so grid and list fill the same area; only one is
        // visible at a time.
        selectionView.setLayoutParams(gridViewLayoutParams);
        selectionView.setVisibility(View.GONE);
        absoluteLayout.addView(selectionView);

        // A GridLayoutManager with one span acts as a plain vertical list.
        LinearLayoutManager glm = new GridLayoutManager(context, 1);
        ((LinearLayoutManager) glm).setOrientation(RecyclerView.VERTICAL);
        selectionView.setLayoutManager(glm);

        // Added last so the overlay sits above all other content when shown.
        addPopupOverlay(mainLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so a language chosen elsewhere takes effect when returning here.
        LauncherUtils.applySavedLanguage(activity, prefs);
    }

    /**
     * Full-screen overlay with a 0xBF alpha black tint that holds action popups; a tap on it
     * closes the overlay.
     */
    public void addPopupOverlay(RelativeLayout layout) {
        popupOverlay = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupOverlay.setLayoutParams(params);
        layout.addView(popupOverlay);
        popupOverlay.setVisibility(View.GONE);
        popupOverlay.setBackgroundColor(Color.parseColor("#BF000000"));
        popupOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupOverlay.setVisibility(View.GONE);
            }
        });
        popupOverlay.setVisibility(View.GONE);
    }

    /**
     * onPreExecute replaces appList on the main thread, doInBackground fills it off the main
     * thread, and onPostExecute builds the grid back on the main thread.
     */
    public class AppLoadTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            appList = new ArrayList();
        }

        protected String loadApps(String... args) {
            // Loads every app with its hidden flag into appList; the main thread reads the list
            // only after onPostExecute.
            LauncherUtils.loadAppsWithFlag(context, appList);
            return null;
        }

        /**
         * Result is always null from loadApps and is not used. Only apps flagged hidden go to the
         * grid, four per row; the adapter is built even when that list is empty.
         */
        protected void populateList(String result) {
            loadingView.setVisibility(View.GONE);
            ArrayList hiddenAppsList = new ArrayList();
            for (int i = 0; i < appList.size(); i++) {
                if (((AppInfo) appList.get(i)).isHidden()) {
                    hiddenAppsList.add((AppInfo) appList.get(i));
                }
            }
            if (hiddenAppsList.size() == 0) {
                gridView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                gridView.setVisibility(View.VISIBLE);
            }
            appsAdapter = new HiddenAppsGridAdapter(context, activity, hiddenAppsList, screenWidth, themeColor, prefs,
                    typeface, iconWidth, fontSize, textColor, backgroundColor, iconConfig);
            RecyclerView.LayoutManager glm = new GridLayoutManager(context, 4);
            ((LinearLayoutManager) glm).setOrientation(RecyclerView.VERTICAL);
            gridView.setLayoutManager(glm);
            gridView.setAdapter(appsAdapter);
        }

        @Override
        protected Object doInBackground(Object[] arg0) {
            // execute is given new String[0], so the array passed in has runtime type String[] and
            // this cast holds.
            return loadApps((String[]) arg0);
        }

        @Override
        protected void onPostExecute(Object result) {
            populateList((String) result);
        }
    }

}
