/*
 * Builds the launcher's settings screen entirely in code and handles the actions that start from
 * it. onCreate calls applyThemeStyle first, which loads the preferences, screen width, font and
 * colour palette that every later builder method reads. It then fills a list of LauncherItem rows
 * for SettingsAdapter and stacks a header, an optional default-launcher card, a divider, the list
 * and an optional banner ad inside a RelativeLayout that also holds a hidden overlay. Static
 * LauncherState flags are shared with the rest of the launcher: onResume and the back and overlay
 * handlers close this screen when another part has set them. Wallpaper cropping goes through
 * cropLauncher, which is registered in onCreate and whose result is handled by
 * WallpaperCropCallback.
 */
package com.lw.maclauncher.setting;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.canhub.cropper.CropImageContractOptions;

import com.canhub.cropper.CropImageContract;

import app.launcher.page.CropListener;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.database.LauncherDatabase;

import res.DrawableIds;
import res.StringRes;

import app.layout.LauncherItem;
import app.layout.SettingsAdapter;

public class SettingActivity extends AppCompatActivity {

    final int version = 1;
    /**
     * Raw list of the LauncherItem rows built by addItem, in display order; the same list object
     * is handed to SettingsAdapter.
     */
    List items;
    RecyclerView settingsList;
    SettingsAdapter adapter;
    private Context context;
    private Activity activity;
    private SharedPreferences preferences;
    boolean darkMode;
    /**
     * Palette colours are six-digit hex strings without a leading '#', so every use prefixes '#'
     * before Color.parseColor.
     */
    private String backgroundColor;
    private String textColor;
    private String subtitleColor;
    private String cardColor;
    /**
     * Holds the item most recently created by addItem; it is overwritten on each call.
     */
    LauncherItem currentItem;
    private Typeface typeface;
    private int fontSize;
    /**
     * Equals screenWidth / 60, for example 18 px on a 1080 px wide screen.
     */
    private int padding;
    /**
     * Width of the screen in pixels, read in applyThemeStyle; most sizes on this screen are
     * fractions of it.
     */
    private int screenWidth;
    private ActivityResultLauncher cropLauncher;
    private AdView adView;

    private void addDefaultLauncherPrompt(LinearLayout layout) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(linearLayout);
        // For a 1080 px wide screen these give 180 and 72 px.
        int cardPadding = (screenWidth / 6);
        int cardMargin = (screenWidth / 15);
        Intent filter = new Intent(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(filter, PackageManager.MATCH_DEFAULT_ONLY);
        String defaultLauncher = info.activityInfo.packageName;
        // Only prompt when this app is not the current home launcher
        if (!context.getApplicationContext().getPackageName().equals(defaultLauncher))
            addDefaultLauncherCard(linearLayout, cardPadding, cardMargin);
    }

    /**
     * Static so that other code can reach the current overlay; each createOverlay call replaces
     * it.
     */
    public static RelativeLayout overlay;

    /**
     * Adds a full-screen, initially hidden overlay on top of the content. Tapping it ends a
     * pending exit by finishing the activity, and also removes whatever views were placed in it
     * and hides it.
     */
    public void createOverlay(RelativeLayout layout) {
        overlay = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        overlay.setLayoutParams(params);
        overlay.setBackgroundColor(Color.parseColor("#D9000000"));

        overlay.setVisibility(View.GONE);
        layout.addView(overlay);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LauncherState.pendingExit) {
                    LauncherState.pendingExit = false;
                    activity.finish();
                }
                overlay.removeAllViews();
                overlay.setVisibility(View.GONE);
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 1005 (the reset's credential check) the launcher's reset is requested only
        // on RESULT_OK, but settings close whatever the result.
        if (requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK) {
                LauncherState.resetPending = true;
            }
            activity.finish();
        }
    }

    /**
     * A pending exit finishes the activity but does not return early. A visible overlay is only
     * hidden here, with its child views left in place, and the back press stops there; otherwise
     * the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (LauncherState.pendingExit) {
            LauncherState.pendingExit = false;
            activity.finish();
        }

        if (overlay != null && overlay.getVisibility() == View.VISIBLE) {
            overlay.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything else: it sets context, preferences, screenWidth and the palette
        // used by the calls below, and its requestWindowFeature call must come before
        // setContentView.
        applyThemeStyle();
        items = new ArrayList();

        // The arguments are label, action key, icon drawable, header flag and a second flag.
        // Section headers have a null key and icon 0, and only the wallpaper and font-type rows
        // set the last flag.
        addItem(context.getResources().getString(StringRes.theme), "THEME", DrawableIds.theme, false, false);
        addItem(context.getResources().getString(StringRes.wallpaperSectionHeader), null, 0, true, false);
        addItem(context.getResources().getString(StringRes.wallpaper), "WALLPAPER", DrawableIds.wallpaper, false, true);
        addItem(context.getResources().getString(StringRes.gallery), "GALLERY", DrawableIds.gallery, false, false);
        addItem(context.getResources().getString(StringRes.iconPack), "ICONPACK", DrawableIds.iconPack, false, false);
        addItem(context.getResources().getString(StringRes.fontSectionHeader), null, 0, true, false);
        addItem(context.getResources().getString(StringRes.fontType), "FONT_TYPE", DrawableIds.fontType, false, true);
        addItem(context.getResources().getString(StringRes.fontSize), "FONT_SIZE", DrawableIds.fontSize, false, false);
        addItem(context.getResources().getString(StringRes.pager_animation_title), "PAGER_ANIMATION", res.DrawableRes.animation, false, false);
        addItem(context.getResources().getString(StringRes.hiddenApps), "HIDDEN_APPS", DrawableIds.hiddenApps, false, false);
        addItem(context.getResources().getString(StringRes.lockedApps), "LOCKED_APPS", DrawableIds.lockedApps, false, false);
        addItem(context.getResources().getString(StringRes.timeFormat), "TIME_FORMAT", DrawableIds.timeFormat, false, false);
        addItem(context.getResources().getString(StringRes.restart), "RESTART", DrawableIds.restart, false, false);
        addItem(context.getResources().getString(StringRes.reset), "RESET", DrawableIds.reset, false, false);
        addItem(context.getResources().getString(StringRes.darkMode), "DARK_MODE", DrawableIds.darkMode, false, false);
        addItem(context.getResources().getString(StringRes.weather), "WEATHER", DrawableIds.weather, false, false);
        addItem(context.getResources().getString(StringRes.language), "LANGUAGE", DrawableIds.language, false, false);
        addItem(context.getResources().getString(StringRes.rateUs), "RATE_US", DrawableIds.rateUs, false, false);
        addItem(context.getResources().getString(StringRes.feedback), "FEEDBACK", DrawableIds.feedback, false, false);

        // The privacy-settings row appears only when SHOW_PRIVACY_SETTINGS has been stored as
        // true.
        if (preferences.getBoolean("SHOW_PRIVACY_SETTINGS", false))
            addItem(context.getResources().getString(StringRes.privacySettings), "PRIVACY_SETTINGS", DrawableIds.privacySettings, false, false);

        addItem(context.getResources().getString(StringRes.privacy), "PRIVACY", DrawableIds.privacy, false, false);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        setContentView(relativeLayout);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        linearLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        relativeLayout.addView(linearLayout);

        createOverlay(relativeLayout);

        addHeader(context, linearLayout);
        addDefaultLauncherPrompt(linearLayout);
        addDivider(linearLayout, context);

        settingsList = new RecyclerView(context);
        // The weight of 1 lets the list take whatever height remains under the header and prompt,
        // so the ad container added later stays at the bottom.
        settingsList.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, MATCH_PARENT, 1.0f));

        linearLayout.addView(settingsList);

        // screenWidth / 15 is passed as the adapter's margin, for example 72 px on a 1080 px wide
        // screen.
        adapter = new SettingsAdapter(items, context, activity, screenWidth, preferences, typeface, fontSize, padding, (screenWidth /15), textColor, backgroundColor, cardColor, subtitleColor);
        settingsList.setLayoutManager(new LinearLayoutManager(this));
        settingsList.setAdapter(adapter);

       // Registration happens in onCreate because the activity result API needs launchers
       // registered before the activity is started.
       initCropLauncher();

        boolean showAdd = preferences.getBoolean("SHOW_ADDS", false);

        if (showAdd) {
            RelativeLayout mAdViewLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            mAdViewLayout.setLayoutParams(layoutParams);
            mAdViewLayout.setBackgroundColor(Color.DKGRAY);
            linearLayout.addView(mAdViewLayout);

            adView = new AdView(context);
            boolean testAdds = preferences.getBoolean("SHOW_TEST_ADDS", false);

            // SHOW_TEST_ADDS picks the test ad unit id from resources; otherwise the regular ad
            // unit id is used.
            if (testAdds)
                adView.setAdUnitId(context.getResources().getString(StringRes.testAdUnitId));
            else
                adView.setAdUnitId(context.getResources().getString(StringRes.adUnitId));

            mAdViewLayout.addView(adView);
            loadAd();
        }
    }

    @Override
    protected void onResume() {


        // Any set flag among these makes this screen close, so it is rebuilt with fresh state next
        // time. finish() does not return early, so the reload and language checks below still run.
        if (LauncherState.launcherClosed)
            finish();
        else if (LauncherState.appSwitched)
            finish();
        else if (LauncherState.themeChanged)
            finish();
        else if (LauncherState.iconsChanged)
            finish();
        else if (LauncherState.wallpaperChanged)
            finish();
        else if (LauncherState.pendingExit) {
            // Clearing the flag makes the exit happen only once.
            LauncherState.pendingExit = false;
            finish();
        }
        else if (LauncherState.widgetChanged)
            finish();

        if (LauncherState.reloadAppData) {
            // The flag is cleared before the thread starts, so each request triggers a single
            // reload.
            LauncherState.reloadAppData = false;
            prepareDataInBackground();
        }

        // A language change also closes the screen so that its strings are rebuilt in the new
        // locale when it is reopened.
        if (preferences != null && preferences.getBoolean("IS_LANGUAGE_CHANGED", false)) {
            finish();
        }
        super.onResume();
    }


    public void initCropLauncher() {
        CropListener cropListener = new WallpaperCropCallback(this);
        cropLauncher = registerForActivityResult(new CropImageContract(), cropListener::onCropResult);
    }

    /**
     * Caps the crop output at the full physical display size; getRealMetrics includes the system
     * bars, unlike getMetrics. Guidelines and auto-zoom are turned on for the crop view.
     */
    public void startCrop() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;


        CropImageOptions cropOptions = new CropImageOptions();
        cropOptions.guidelines = CropImageView.Guidelines.ON;
        cropOptions.maxCropResultWidth = displayWidth;
        cropOptions.maxCropResultHeight = displayHeight;
        cropOptions.autoZoomEnabled = true;
        CropImageContractOptions cropRequest = new CropImageContractOptions(null, cropOptions);

        cropLauncher.launch(cropRequest);
    }

    /**
     * Receives the crop result. It sets the cropped image as the system wallpaper and closes the
     * settings screen. The context it is given must be the SettingActivity itself, because it is
     * cast back to close that screen.
     */
    static class WallpaperCropCallback implements CropListener {
        private final Context context;

        public WallpaperCropCallback(Context context) {
            this.context = context;
        }

        /**
         * Decodes the image behind a content Uri through a read-only file descriptor; on
         * IOException it returns null so the caller skips setting the wallpaper.
         */
        private Bitmap loadBitmap(Uri uri) {
            try {
                ParcelFileDescriptor parcelFileDescriptor =
                        context.getContentResolver().openFileDescriptor(uri, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                parcelFileDescriptor.close();
                return image;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onCropResult(CropImageView.CropResult result) {
            // Unsuccessful crops are ignored and the screen stays open.
            if (result.isSuccessful()) {
                Uri uri = result.getUriContent();
                Bitmap bitmap = loadBitmap(uri);

                if (bitmap != null) {

                    WallpaperManager manager = WallpaperManager.getInstance(context);

                    try {
                        manager.setBitmap(bitmap);
                        // Stores -1 as the wallpaper number; the screen then closes only if
                        // setBitmap did not throw.
                        LauncherUtils.getPrefs(context).edit().putInt("WALLPAPER_NUMBER", -1).apply();
                        ((SettingActivity) context).finish();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Lays out a header row of height screenWidth / 8 with a square back button and a centered
     * bold title. For 1080 px these are 135 px high, with 33 px of icon padding.
     */
    private void addHeader(Context context, LinearLayout linearLayout) {

        int headerHeight = screenWidth / 8;
        int iconMargin = headerHeight / 4;

        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, headerHeight));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(headerLayout);

        ImageView backImage = new ImageView(context);
        backImage.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
        backImage.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);
        backImage.setImageResource(DrawableIds.back);
        headerLayout.addView(backImage);
        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1.0f);
        // The right margin equals the back button's width, so the title is centered across the
        // whole screen and not only across the space to the right of the button.
        lp.setMargins(0, 0, headerHeight, 0);
        textView.setLayoutParams(lp);
        int resId = StringRes.settingsTitle;
        textView.setText(context.getResources().getString(resId));

        LauncherUtils.styleTextView(textView, 18, fontSize, textColor, typeface, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);
        headerLayout.addView(textView);

        // The header adds its own divider, and onCreate adds another after the default-launcher
        // prompt.
        addDivider(linearLayout, context);
    }


    /**
     * Builds a tappable card asking the user to make this app the home launcher. Its vertical
     * padding is cardPadding / 6, for example 30 px when cardPadding is 180.
     */
    private void addDefaultLauncherCard(LinearLayout linearLayout, int cardPadding, int cardMargin) {

        int newCardPadding = (cardPadding / 6);

        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        linearLayout2.setGravity(Gravity.CENTER);
        linearLayout2.setPadding(0, newCardPadding, 0, newCardPadding);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setBackgroundColor(Color.GRAY);
        linearLayout.addView(linearLayout2);

        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the system home-app settings only if some activity can handle that
                    // intent. Afterwards the launcher banner is hidden and settings close; any
                    // exception is swallowed so the tap has no effect.
                    final Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                        context.startActivity(intent);
                    }
                    if (LauncherState.launcherBanner != null)
                        LauncherState.launcherBanner.setVisibility(View.GONE);

                    activity.finish();
                } catch (Exception ignored) {

                }
            }
        });

        TextView topView = new TextView(context);
        topView.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        final int id = StringRes.defaultLauncherTitle;
        topView.setText(context.getResources().getString(id));
        topView.setTextColor(Color.RED);
        topView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        topView.setEllipsize(TextUtils.TruncateAt.END);
        topView.setMaxLines(1);
        LauncherUtils.styleTextView(topView, 12, fontSize, "FFFFFF", typeface, Typeface.BOLD);
        linearLayout2.addView(topView);

        TextView bottomView = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        lp.setMargins(padding, padding, padding, 0);
        bottomView.setLayoutParams(lp);
        bottomView.setText(context.getResources().getString(StringRes.defaultLauncherMessage));
        bottomView.setEllipsize(TextUtils.TruncateAt.END);
        bottomView.setMaxLines(1);
        bottomView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()),
                0.8f);
        bottomView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(bottomView, 11, fontSize, "FFFFFF", typeface, Typeface.NORMAL);
        linearLayout2.addView(bottomView);
        // This last call overrides the earlier single-line limit, so the message can wrap over any
        // number of lines while its single-line ellipsize setting is kept.
        bottomView.setMaxLines(Integer.MAX_VALUE);


        // Pulse the card background between red and blue to draw attention
        ObjectAnimator animator = ObjectAnimator.ofInt(linearLayout2, "backgroundColor", Color.RED, Color.BLUE);
        animator.setDuration(3000);
        // ArgbEvaluator blends each colour channel separately; without it the animator would
        // interpolate the raw int values and pass through unrelated colours.
        animator.setEvaluator(new ArgbEvaluator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Each red-to-blue sweep takes 3000 ms and then runs in reverse, with no end, for as long
        // as the card exists.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();

    }


    /**
     * Appends one LauncherItem to items. The icon id is stored through setPriority, the fourth
     * argument through setSelected and the fifth through setVisible.
     */
    private void addItem(String label, String path, int priority, boolean visible, boolean selected) {
        currentItem = new LauncherItem();
        currentItem.setLabel(label);
        currentItem.setPath(path);
        currentItem.setPriority(priority);
        currentItem.setSelected(visible);
        currentItem.setVisible(selected);
        items.add(currentItem);
    }

    private void applyThemeStyle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        activity = this;
        // Falls back to a Roboto asset font and a font size of 10 when nothing has been saved yet.
        preferences = context.getSharedPreferences("com.lw.maclauncher", MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        padding = screenWidth / 60;

        String fontname = preferences.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        typeface = Typeface.createFromAsset(activity.getAssets(), fontname);
        fontSize = preferences.getInt("FONT_SIZE", 10);

        // The saved language is applied here, before onCreate reads any string resources.
        LauncherUtils.applySavedLanguage(activity, preferences);

        if (preferences.getBoolean(LauncherState.DARK_THEME, false)) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            subtitleColor = "D3D3D3";
            cardColor = "282828";
            darkMode = true;
        } else {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            subtitleColor = "000000";
            cardColor = "E8E8E8";
            darkMode = false;
        }

        int currentapiVersion = Build.VERSION.SDK_INT;

        int flags = getWindow().getDecorView().getSystemUiVisibility();
        // In the light palette the light-bar flags switch the system bar icons to dark so they
        // show on the white bars; the navigation-bar flag is only set on API 26 (O) or later.
        if (!darkMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            if (currentapiVersion >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }

        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);

        // Both system bars take the page background colour, so they blend with the screen.
        activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
        activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
    }
    /**
     * Appends a 1 px high, full-width line drawn in the card colour of the current palette.
     */
    private void addDivider(LinearLayout linearLayout, Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.parseColor("#" + cardColor));
        linearLayout.addView(divider);
    }

    /**
     * Requires adView to have been created and given its ad unit id, as done in onCreate, before
     * it sets the size and requests an ad.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Reloads the locked-app list from the database on a new thread and stores it in the static
     * LauncherState.lockedApps, so the UI thread is not blocked by the query.
     */
    private void prepareDataInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LauncherDatabase db = new LauncherDatabase(context);
                db.open();
                LauncherState.lockedApps = db.getLockedApps();
                db.close();
            }
        }).start();
    }

    /**
     * Converts the display width from pixels to dp for AdSize.forWidth. For example, 1080 px at
     * density 2.625 gives 411 dp after truncation.
     */
    private AdSize getAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.forWidth(context, adWidth);
    }
}
