/*
 * Shows a rounded preview of one launcher wallpaper, picked by the "wallpaperNumber" intent extra,
 * with a button that applies it as the device wallpaper. onCreate first calls setupWindow, which
 * fills the preferences, screen size, font and light or dark color fields that every builder
 * method reads, and only then builds the header, preview and apply button. Apply either reports
 * that the stored number already matches or runs RenderTask, which saves the choice, builds the
 * full-size wallpaper on a worker thread and then shows a saved message. One dimmed overlay view
 * is reused for the loading panel and every message panel, and the message's OK button also drives
 * a stored interstitial ad counter.
 */
package com.lw.maclauncher.setting.wallpaper;

import res.DrawableIds;
import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.launcher.page.IconFrameView;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

import app.wallpaper2.BaseWallpaper;
import app.wallpaper2.WallpaperFactory;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class ApplyWallpaperActivity extends AppCompatActivity {
    /**
     * context and activity both hold this activity; onCreate assigns them before setupWindow,
     * which already uses activity for assets, language and window colors.
     */
    private Context context;
    String wallpaperColor;
    private Activity activity;
    private RelativeLayout previewContainer;
    private RelativeLayout overlay;
    private LinearLayout buttonContainer;
    private SharedPreferences prefs;
    private int screenWidth;
    private int screenHeight;
    /**
     * Base length for sizes and margins, set in setupWindow to screenWidth / 60, so 18 px on a
     * 1080 px wide screen.
     */
    private int unit;
    private String themeColor;
    private Typeface typeface;
    private int fontSize;
    private String textColor;
    private String backgroundColor;
    private String secondaryColor;
    private String dividerColor;
    private boolean isDark;
    private String heading;

    // background wallpaper number
    private int wallpaperNumber;
    /**
     * Wallpaper number stored under WALLPAPER_NUMBER (default 4); read in onCreate to pick the
     * button label and read again on every apply click before comparing with wallpaperNumber.
     */
    private int savedWallpaperNumber;
    // background wallpaper color index
    private int colorIndex;
    /**
     * Read from WALLPAPER_COLOR_INDEX alongside colorIndex; the apply check compares only
     * wallpaper numbers, not this value.
     */
    private int savedColorIndex;
    // wallpaper preview dimensions
    private int previewWidth;
    /**
     * Set in onCreate; the preview bitmap is rendered at exactly previewWidth x previewHeight.
     */
    private int previewHeight;

    // wallpaper is locked or not
    private boolean wallpaperLocked;

    // loaded interstitial ad
    private InterstitialAd interstitialAd;

    /**
     * Appends a one-pixel-high, full-width strip in dividerColor, so setupWindow must have set
     * dividerColor before this runs.
     */
    private void addDivider(LinearLayout parent, Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        parent.addView(divider);
    }

    // add header bar
    private void addHeaderBar(final Context context, LinearLayout parent) {
        // Bar height and icon size are one eighth of the screen width, with a quarter of that as
        // padding: on a 1080 px screen a 135 px square icon with 33 px padding.
        int headerHeight = screenWidth / 8;
        int iconSize = headerHeight;
        int iconPadding = iconSize / 4;

        // header layout
        LinearLayout headerBar = new LinearLayout(context);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(screenWidth, headerHeight);
        headerBar.setLayoutParams(headerParams);
        headerBar.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(headerBar);

        // back arrow icon
        ImageView backIcon = new ImageView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        backIcon.setLayoutParams(iconParams);
        backIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        backIcon.setImageResource(DrawableIds.iconBack);
        headerBar.addView(backIcon);

        // finish activity on back arrow click
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen directly, so none of the overlay or ad counter logic of
                // onBackPressed or the OK button runs.
                activity.finish();
            }
        });

        // header text view
        TextView headerText = new TextView(context);
        // The text takes the leftover width through its weight of 1, and a right margin equal to
        // the icon size balances the back icon so the centered heading sits in the middle of the
        // whole bar.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(screenWidth, headerHeight, 1);
        textParams.setMargins(0, 0, iconSize, 0);
        headerText.setLayoutParams(textParams);
        headerText.setText(heading);
        LauncherUtils.styleTextView(headerText, 18, fontSize, textColor, typeface, Typeface.BOLD);
        headerText.setGravity(Gravity.CENTER);
        headerBar.addView(headerText);

        // divider
        addDivider(parent, context);
    }

    // add wallpaper preview
    private void addWallpaperPreview(String themeColor, RelativeLayout previewContainer, int width, int height, int colorIndex) {
        // The same factory builds the full-size wallpaper in renderWallpaper; here it is built at
        // preview size with the given theme color and color index.
        BaseWallpaper background = WallpaperFactory.createWallpaper(wallpaperNumber, context, width, height, themeColor, activity, colorIndex);
        previewReady = background.isReady();
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(width, height);
        background.setLayoutParams(rootParams);
        background.setBackgroundColor(Color.TRANSPARENT);
        // The wallpaper view is never attached to the screen; it is measured, laid out and drawn
        // into a rounded bitmap, and only that bitmap is shown, inside an IconFrameView centered
        // in the container.
        Bitmap rendered = createRoundedBitmap(background, width, height);
        IconFrameView iconFrame = new IconFrameView(context, width, height, "#FF00FF", rendered);
        RelativeLayout.LayoutParams iconFrameParams = new RelativeLayout.LayoutParams(width, height);
        iconFrameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconFrame.setLayoutParams(iconFrameParams);
        iconFrame.setBackgroundColor(Color.TRANSPARENT);
        previewContainer.addView(iconFrame);
    }

    /**
     * Adds the icon and white bold label to the buttonContainer field rather than to a parameter,
     * so buttonContainer must be assigned first; createApplyButton does so, and onPostExecute
     * clears it before calling again.
     */
    private void addOptionRow(Context context, Typeface typeface, final int unit, int iconRes, String label) {
        // row layout
        LinearLayout row = new LinearLayout(context);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        row.setLayoutParams(rowParams);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        buttonContainer.addView(row);

        // icon
        ImageView icon = new ImageView(context);
        // The icon is three units square, 54 px when unit is 18.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(unit * 3, unit * 3);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        icon.setLayoutParams(iconParams);
        icon.setImageResource(iconRes);
        row.addView(icon);

        // label
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        textParams.setMargins(unit / 2, 0, 0, 0);
        textView.setLayoutParams(textParams);
        textView.setText(label);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        LauncherUtils.styleTextView(textView, 12, fontSize, "FFFFFF", typeface, Typeface.BOLD);
        row.addView(textView);
    }

    // create apply wallpaper button section
    private LinearLayout createApplyButton(Context context, Typeface typeface, final int unit, int screenWidth, int width, int height) {
        // Stored in the field so RenderTask can later swap its label for the Applied one.
        buttonContainer = new LinearLayout(context);
        LinearLayout.LayoutParams applyParams = new LinearLayout.LayoutParams(width, height);
        applyParams.setMargins(unit, unit, unit * 2, unit);
        buttonContainer.setLayoutParams(applyParams);
        buttonContainer.setGravity(Gravity.CENTER);
        buttonContainer.setBackgroundResource(DrawableIds.buttonBackground);
        buttonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are re-read on each click, and only the wallpaper number decides: if
                // the stored number equals the shown one, the already-set message appears and
                // nothing is saved or rendered.
                savedWallpaperNumber = prefs.getInt("WALLPAPER_NUMBER", 4);
                savedColorIndex = prefs.getInt("WALLPAPER_COLOR_INDEX", 0);
                if (savedWallpaperNumber == wallpaperNumber) {
                    overlay.removeAllViews();
                    overlay.setVisibility(View.VISIBLE);
                    overlay.addView(createMessageDialog(context.getResources().getString(StringRes.alreadySetMessage)));
                } else {
                    new RenderTask().execute();
                }
            }
        });
        // add text view
        if (savedWallpaperNumber == wallpaperNumber) {
            addOptionRow(context, typeface, unit, DrawableIds.iconSet, context.getResources().getString(StringRes.appliedLabel));
        } else {
            addOptionRow(context, typeface, unit, DrawableIds.iconSet, context.getResources().getString(StringRes.applyLabel));
        }
        return buttonContainer;
    }

    // render wallpaper task
    private class RenderTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the worker starts: the overlay is cleared and shown
            // with the loading panel, and loading is set so onBackPressed ignores Back until the
            // later message's OK button clears it.
            overlay.removeAllViews();
            overlay.setVisibility(View.VISIBLE);
            overlay.addView(createLoadingOverlay());
            loading = true;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The worker saves the preferences, builds and applies the wallpaper, then keeps the
            // loading panel up three more seconds; InterruptedException can only come from the
            // sleep, so it just cuts the wait short and is printed.
            try {
                // render wallpaper
                renderWallpaper(context);

                // wait for 3 seconds
                Thread.sleep(3000);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Back on the main thread, the loading panel gives way to the saved message and the
            // button row is rebuilt with the Applied label; loading stays true, so Back is still
            // ignored until OK is pressed.
            overlay.removeAllViews();
            overlay.setVisibility(View.VISIBLE);
            buttonContainer.removeAllViews();
            addOptionRow(context, typeface, unit, DrawableIds.iconSet, context.getResources().getString(StringRes.appliedLabel));
            overlay.addView(createMessageDialog(context.getResources().getString(StringRes.savedMessage)));
        }
    }

    // render wallpaper
    private void renderWallpaper(Context context) {
        // save wallpaper number in shared preference
        prefs.edit().putInt("WALLPAPER_NUMBER", wallpaperNumber).apply();

        // save wallpaper color index in shared preference
        prefs.edit().putInt("WALLPAPER_COLOR_INDEX", colorIndex).apply();

        // set wallpaper applied
        LauncherState.wallpaperChanged = true;

        // This runs on the AsyncTask worker thread. Both prefs values and
        // LauncherState.wallpaperChanged are written above, before the wallpaper is built, so they
        // stay set even if building or applying it throws.
        String themeColor = prefs.getString("THEME_COLOR", "000000");

        // Uses the real display size, which includes the system bar areas, rather than screenWidth
        // and screenHeight.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realWidth = metrics.widthPixels;
        int realHeight = metrics.heightPixels;
        // Integer division: on a portrait 1080 x 2340 display px is 0, so the width stays 1080 and
        // only the height grows by one status bar height; px is 1 or more only when the width is
        // at least the height.
        int px = realWidth / realHeight;
        int newRealHeight = realHeight + LauncherUtils.getStatusBarHeight(context);
        int newRealWidth = realWidth + (px * LauncherUtils.getStatusBarHeight(context));

        try {
            // If building or applying the chosen wallpaper throws, the catch builds wallpaper
            // number 1 at the same size, theme color and color index and applies that instead.
            BaseWallpaper background = WallpaperFactory.createWallpaper(wallpaperNumber, context, newRealWidth, newRealHeight, themeColor, activity, colorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(newRealWidth, newRealHeight);
            background.setLayoutParams(rootParams);
            background.setBackgroundColor(Color.TRANSPARENT);
            LauncherUtils.setWallpaperFromLayout(background, context, newRealWidth, newRealHeight);
        } catch (Exception e) {
            BaseWallpaper background = WallpaperFactory.createWallpaper(1, context, newRealWidth, newRealHeight, themeColor, activity, colorIndex);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(newRealWidth, newRealHeight);
            background.setLayoutParams(rootParams);
            background.setBackgroundColor(Color.TRANSPARENT);
            LauncherUtils.setWallpaperFromLayout(background, context, newRealWidth, newRealHeight);
        }
    }

    // create rounded bitmap
    private Bitmap createRoundedBitmap(RelativeLayout view, int width, int height) {
        // ARGB_4444 keeps an alpha channel, needed for the transparent corners, at two bytes per
        // pixel.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        // The view has no parent, so nothing else gives it a size; it is measured and laid out at
        // exactly the bitmap size before its drawing cache is taken.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        // The radius is width / 20 in integers before becoming a float, so a 594 px wide preview
        // gets 29 px corners.
        final float roundPx = width / 20;

        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the wallpaper's pixels only where the gray rounded rectangle was drawn, so
        // the gray never shows and the area outside the corners stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(view.getDrawingCache(), rect, rect, paint);

        return output;
    }

    // create loading overlay
    private RelativeLayout createLoadingOverlay() {


        // Tints both system bars the same translucent black as the overlay so the dimming spans
        // the whole screen; the OK button sets them back.
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");

        // Width is the screen width less four fortieths and height is half plus a fifth of that
        // width: 972 x 680 px on a 1080 px screen, anchored to the bottom center of the overlay.
        int width = screenWidth - (screenWidth / 40)*4;
        int height = width / 2 + width / 5;

        // overlay container
        RelativeLayout loadingContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams loadingContainerParam = new RelativeLayout.LayoutParams(width, height);
        loadingContainerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingContainerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loadingContainer.setLayoutParams(loadingContainerParam);
        // Clickable so touches on the panel stop here.
        loadingContainer.setClickable(true);
        loadingContainer.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        // rounded background
        LauncherUtils.setRoundedBackgroundForGroup(loadingContainer, backgroundColor, "ffffff", unit / 5, 0);

        // progress bar
        ProgressBar progressBar = new ProgressBar(context);
        // The spinner, a sixth of the screen width square, is moved up by half its size and the
        // text down by the same amount plus one unit, so both sit around the panel's center
        // without overlapping.
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
        progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#" + textColor), PorterDuff.Mode.MULTIPLY);
        progressBar.setLayoutParams(progressBarParams);
        progressBar.setY(-screenWidth / 12);
        loadingContainer.addView(progressBar);

        // text view
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams textViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(textViewParam);
        textView.setText(context.getResources().getString(StringRes.loadingMessage));
        LauncherUtils.styleTextView(textView, 16, fontSize, textColor, typeface, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);
        textView.setY(screenWidth / 12 + unit);
        loadingContainer.addView(textView);

        return loadingContainer;
    }

    // create message dialog
    private RelativeLayout createMessageDialog(String message) {

        // Same bar tint as the loading panel, since a message can replace it or appear on its own.
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");

        // dimension
        int gap = screenWidth / 40;
        // With screenWidth 1080: gap 27, panel 972 x 486, OK button 365 x 121.
        int width = screenWidth - (screenWidth / 40)*4;
        int height = width / 2;
        int buttonWidth = height - width / 8;
        int buttonHeight = width / 8;

        // overlay container
        RelativeLayout messageContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams messageContainerParam = new RelativeLayout.LayoutParams(width, height);
        messageContainerParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        messageContainerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        messageContainer.setLayoutParams(messageContainerParam);
        messageContainer.setClickable(true);
        messageContainer.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        // rounded background
        LauncherUtils.setRoundedBackgroundForGroup(messageContainer, backgroundColor, "ffffff", unit / 5, 0);

        // text view
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams textViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewParam.setMargins(gap * 2, gap * 4, gap * 2, gap);
        textView.setLayoutParams(textViewParam);
        textView.setText(message);
        textView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(textView, 16, fontSize, textColor, typeface, Typeface.BOLD);
        // Lifts any line limit so the message can wrap to as many lines as it needs.
        textView.setMaxLines(Integer.MAX_VALUE);
        messageContainer.addView(textView);

        // ok button
        TextView btn = new TextView(context);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        btn.setLayoutParams(btnParams);
        btn.setText(context.getResources().getString(StringRes.okLabel));
        btn.setGravity(Gravity.CENTER);
        btn.setBackgroundResource(DrawableIds.buttonBackground);
        // The top is placed so the button's bottom ends three gaps above the panel's bottom (284 +
        // 121 = 405, 486 - 405 = 81); since height is half the width, height - buttonWidth / 2
        // centers it horizontally, 304 px from the left of a 972 px panel.
        btn.setY(buttonWidth - gap * 3);
        btn.setX(height - buttonWidth / 2);

        LauncherUtils.styleTextView(btn, 15, fontSize, textColor, typeface, Typeface.BOLD);
        messageContainer.addView(btn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK ends the blocked-Back state, hides the overlay and sets both system bars to
                // FFFFFF.
                loading = false;
                if (overlay != null) {
                    overlay.removeAllViews();
                    overlay.setVisibility(View.GONE);
                    LauncherUtils.setSystemBarColors(activity, "FFFFFF", "FFFFFF");
                }

                // show interstitial ads after every 4 ads count
                if (adCounter >= 4) {
                    if (interstitialAd != null) {
                        interstitialAd.show(activity);

                        // save value to shared preference
                        prefs.edit().putInt("SHOW_ADS_OTH_ACT_VISI", 0).apply();
                    }
                } else {
                    adCounter++;
                    // save value to shared preference
                    prefs.edit().putInt("SHOW_ADS_OTH_ACT_VISI", adCounter).apply();
                }

                // This listener always ends the screen, whichever message the panel showed.
                activity.finish();
            }
        });
        return messageContainer;
    }

    /**
     * While loading is true, Back does nothing at all. With the overlay showing it closes the
     * overlay; with no overlay the default Back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (!loading) {
            if (overlay != null && overlay.getVisibility() == View.VISIBLE) {
                overlay.removeAllViews();
                overlay.setVisibility(View.GONE);

                LauncherUtils.setSystemBarColors(activity, "FFFFFF", "FFFFFF");

                // Back finishes the activity only when LauncherState.wallpaperChanged is set;
                // otherwise it just hides the overlay.
                if (LauncherState.wallpaperChanged) {
                    activity.finish();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Must run before any view is built, since it fills prefs, screen size, unit, font and the
     * color fields the builders read; requestWindowFeature also has to come before setContentView.
     */
    private void setupWindow() {
        // hide title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // init shared preference
        prefs = getSharedPreferences("com.lw.maclauncher", MODE_PRIVATE);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        unit = screenWidth / 60;

        // theme color saved in shared preference
        themeColor = prefs.getString("THEME_COLOR", "000000");

        // font saved in shared preference
        String fontLocation = prefs.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        // Loads the font from the asset path stored under SELECTED_TYPEFACE, falling back to
        // Roboto Regular.
        typeface = Typeface.createFromAsset(activity.getAssets(), fontLocation);

        // font size saved in shared preference
        fontSize = prefs.getInt("FONT_SIZE", 10);

        // language saved in shared preference
        LauncherUtils.applySavedLanguage(activity, prefs);

        // dark theme saved in shared preference
        if (prefs.getBoolean(LauncherState.DARK_THEME, LauncherState.darkModeDefault)) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            secondaryColor = "D3D3D3";
            dividerColor = "282828";
            isDark = true;
        } else {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            secondaryColor = "000000";
            dividerColor = "E8E8E8";
            isDark = false;
        }

        // change the status bar and nav color as per theme
        int sdk = Build.VERSION.SDK_INT;
        // The light-bar flags are ORed into the current decor flags, so dark mode leaves the
        // existing flags untouched and light mode only adds to them.
        int uiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
        if (!isDark) {
            // This sets the status bar icons as black.
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (sdk >= 26) {
                // This sets the nav bar icons as black.
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
        activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
    }

    final int mode = 1;
    /**
     * True from the start of RenderTask until OK is pressed; while set, onBackPressed ignores
     * Back.
     */
    boolean loading = false;
    boolean previewReady = false;
    boolean adPending = false;
    // ads counter
    int adCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields must be set before setupWindow, which reads activity.
        context = this;
        activity = this;

        // setup window
        setupWindow();

        // read intent extras
        heading = getIntent().getStringExtra("heading");
        // Defaults to wallpaper 1 when no number is passed; colorIndex comes from preferences
        // below, not from the intent.
        wallpaperNumber = getIntent().getIntExtra("wallpaperNumber", 1);
        String isWallpaperLocked = getIntent().getStringExtra("isWallpaperLocked");
        // Only the exact extra value "YES" marks the wallpaper locked; in that case, or when
        // SHOW_ADDS is false, adCounter stays 0 and no ad is requested.
        LauncherState.wallpaperLockChecked = false;

        // check if wallpaper is locked or not
        if ("YES".equals(isWallpaperLocked)) {
            wallpaperLocked = true;
        } else {
            wallpaperLocked = false;
            // check if ads are enabled
            if (prefs.getBoolean("SHOW_ADDS", false)) {

                // get count from shared preference
                final int count = prefs.getInt("SHOW_ADS_OTH_ACT_VISI", 0);
                // The counter starts from the stored value; the OK button updates it and writes it
                // back.
                adCounter = count;

                // load interstitial ad
                if (count >= 4 && interstitialAd == null) {
                    // get ads ids
                    String mInterstitialAdId;
                    // SHOW_TEST_ADDS picks the test unit id instead of the live one.
                    if (prefs.getBoolean("SHOW_TEST_ADDS", false)) {
                        mInterstitialAdId = activity.getResources().getString(StringRes.testInterstitialId);
                    } else {
                        mInterstitialAdId = activity.getResources().getString(StringRes.interstitialId);
                    }

                    Log.d("Checkads", "Loading ads request send. ads will load in some time");

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Loading is asynchronous: interstitialAd is set only when the callback
                    // reports success and set to null on failure, so an OK press before loading
                    // finishes finds no ad to show.
                    InterstitialAd.load(activity, mInterstitialAdId, adRequest,
                            new InterstitialAdLoadCallback() {

                                public void setInterstitialAd(InterstitialAd interstitialAd) {
                                    ApplyWallpaperActivity.this.interstitialAd = interstitialAd;
                                }

                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    setInterstitialAd(interstitialAd);
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    ApplyWallpaperActivity.this.interstitialAd = null;

                                }
                            });
                }
            }
        }

        String themeColor = prefs.getString("THEME_COLOR", "000000");
        // The stored number must be read here, before createApplyButton picks its label;
        // colorIndex also comes from preferences, so the preview and the applied wallpaper reuse
        // the saved color index.
        savedWallpaperNumber = prefs.getInt("WALLPAPER_NUMBER", 4);
        colorIndex = prefs.getInt("WALLPAPER_COLOR_INDEX", 0);
        savedColorIndex = prefs.getInt("WALLPAPER_COLOR_INDEX", 0);
        wallpaperColor = prefs.getString("WALLPAPER_COLOR", themeColor);

        // screen view
        RelativeLayout screenView = new RelativeLayout(context);
        RelativeLayout.LayoutParams screenViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        screenView.setLayoutParams(screenViewParams);
        setContentView(screenView);

        // content layout
        LinearLayout contentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        screenView.addView(contentLayout);

        // add overlay
        overlay = new RelativeLayout(context);
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(overlayParams);
        overlay.setBackgroundColor(Color.parseColor("#D9000000"));
        overlay.setClickable(true);
        screenView.addView(overlay);
        overlay.setVisibility(View.GONE);

        // header bar
        addHeaderBar(context, contentLayout);

        // add scroll view
        ScrollView scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scrollViewParams);
        contentLayout.addView(scrollView);

        // linear layout
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(linearLayoutParam);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollView.addView(linearLayout);

        // preview container dimensions
        previewWidth = screenWidth * 55 / 100;
        // For example 1080 x 2340 with a 63 px status bar: width 594 and height (2340 + 94) * 55 /
        // 100 = 1338; the container spans the full screen width and the framed preview is centered
        // in it.
        previewHeight = (screenHeight + LauncherUtils.getStatusBarHeight(context) * 3 / 2) * 55 / 100;
        previewContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams previewContainerParams = new RelativeLayout.LayoutParams(screenWidth, previewHeight);
        previewContainer.setLayoutParams(previewContainerParams);
        previewContainer.setBackgroundColor(Color.parseColor("#B3000000"));
        linearLayout.addView(previewContainer);

        // add wallpaper preview
        addWallpaperPreview(themeColor, previewContainer, previewWidth, previewHeight, colorIndex);

        //  horizontal linear layout
        LinearLayout linearLayout1 = new LinearLayout(context);
        // The row is 11 units tall; the heading takes the free width by weight, and the apply
        // button, a third of the screen wide and 6 units tall, sits at the end.
        LinearLayout.LayoutParams linearLayout1Param = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, unit * 11);
        linearLayout1.setLayoutParams(linearLayout1Param);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(linearLayout1);

        // heading text view
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        textViewParam.setMargins(unit * 2, unit, unit, unit);
        textView.setLayoutParams(textViewParam);
        LauncherUtils.styleTextView(textView, 17, fontSize, textColor, typeface, Typeface.BOLD);
        textView.setPadding(unit, unit, unit, unit);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(context.getResources().getString(StringRes.wallpaperNumberLabel) + " " + wallpaperNumber);
        linearLayout1.addView(textView);

        // create apply wallpaper button section
        linearLayout1.addView(createApplyButton(context, typeface, unit, screenWidth, screenWidth / 3, unit * 6));

        // divider
        addDivider(linearLayout, context);
    }
}
