/*
 * Builds, entirely in code, a settings screen where the user picks the launcher's page-swipe
 * animation from a three-by-three grid of nine options and previews it on a two-page pager.
 * onCreate first calls initSettings to load preferences, screen size and theme colours, then lays
 * out the preview pager, a separator, the option grid and a title bar. Tapping an option runs
 * selectAnimation, which saves the choice under PAGER_ANIMATION_NO, rebuilds the pager, installs
 * the matching transformer and highlights that option; startAutoSwitch then swipes the pager so
 * the effect plays. onResume reapplies the saved choice, with 9 as the default, so every option's
 * icon and label fields must already be filled.
 */
package com.lw.maclauncher.setting.pageranimation;

import res.DrawableRes;
import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Timer;
import java.util.TimerTask;

import animation.AltEffectPageFragment;
import animation.AnimationViewPager;
import animation.EffectPageFragment;
import animation.SeparatorView;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

public class PagerAnimationActivity extends AppCompatActivity {

    private Context context;
    private Activity activity;
    private SharedPreferences prefs;
    /**
     * Display size in pixels, read once in initSettings; every layout size on this screen is
     * derived from these two values.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Base spacing unit, one fortieth of the screen width (27 px on a 1080 px wide screen), used
     * for padding and sizing.
     */
    private int unitSize ;
    private String themeColor;
    private Typeface typeface;
    private int fontSize;
    private String foregroundColor;
    private String backgroundColor;
    /**
     * Colour used for options that are not selected and for the back arrow; it is the same in both
     * themes.
     */
    private String grayColor;
    RelativeLayout hintView;
    private TextView zoomLabel;
    private TextView gateLabel;
    /**
     * The nine label and icon pairs are filled by addEffectLabel as the grid is built, and are
     * recoloured by resetIconColors and selectAnimation.
     */
    private TextView depthLabel;
    private TextView popLabel;
    private TextView verticalFlipLabel;
    private TextView horizontalFlipLabel;
    private TextView fadeOutLabel;
    private TextView cubeLabel;
    private TextView noneLabel;
    private ImageView zoomIcon;
    private ImageView gateIcon;
    private ImageView depthIcon;
    private ImageView popIcon;
    private ImageView verticalFlipIcon;
    private ImageView horizontalFlipIcon;
    private ImageView fadeOutIcon;
    private ImageView cubeIcon;
    private ImageView noneIcon;
    /**
     * Static, so the preview pager and the tick counter are shared by every instance of this
     * screen; onCreate replaces the pager each time it runs.
     */
    private static AnimationViewPager animationPager;
    private static Handler handler = new Handler();
    /**
     * Counts the auto-switch timer's ticks; startAutoSwitch resets it to 0, which also restarts
     * the count of any timer still running from an earlier tap.
     */
    public static int tickCount = 0;
    private PagerAnimationAdapter pagerAdapter;
    boolean darkTheme;
    final int startPage = 1;
    private String dividerColor = "E8E8E8";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Has to run first: the sizes and colours computed below read the fields it fills.
        initSettings();
        final int imageContainerWidth = screenWidth*2/3;
        // For a 1080 x 2160 screen, unitSize is 27, so wallpaperSize = 720 + 40 + 9 = 769 px, the
        // container height is 1252 px, the menu is 648 px tall and each grid cell is 360 x 216 px.
        final int wallpaperSize = (imageContainerWidth + unitSize*3/2)+unitSize/3;
        final int imageContainerHeight = screenHeight*70/100;
        final int containerHeight = screenHeight*58/100;
        final int settingsMenuHeight = screenHeight*30/100;
        final int itemWidth = screenWidth/3;
        final int itemHeight = settingsMenuHeight/3;

        //Create Layout
        RelativeLayout layout = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        setContentView(layout);

        //Create container for the wallpaper
        RelativeLayout imageContainer = new RelativeLayout(context);
        // About 10% wider than the pager (845 px for a 769 px pager), so the pager sits centred
        // with a small margin on each side.
        RelativeLayout.LayoutParams imageContainerLayoutParams = new RelativeLayout.LayoutParams(
                wallpaperSize*110/100, containerHeight);
        imageContainer.setLayoutParams(imageContainerLayoutParams);
        imageContainerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imageContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Aligned to the bottom and then lifted by the menu height, so the preview area ends just
        // above the settings menu.
        imageContainer.setY(-settingsMenuHeight);
        imageContainer.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(imageContainer);

        //Create container for the wallpaper
        RelativeLayout imageSubContainerRelativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams imageSubContainerRelativeLayoutUserLayoutParams = new RelativeLayout.LayoutParams(
                imageContainerLayoutParams.width, imageContainerHeight);
        imageSubContainerRelativeLayout.setLayoutParams(imageSubContainerRelativeLayoutUserLayoutParams);
        imageSubContainerRelativeLayoutUserLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainer.addView(imageSubContainerRelativeLayout);

        //Create wallpaper view
        animationPager = new AnimationViewPager(context);
        RelativeLayout.LayoutParams imagePagerLayoutParams = new RelativeLayout.LayoutParams(
                wallpaperSize, imageContainerHeight);
        animationPager.setLayoutParams(imagePagerLayoutParams);
        imagePagerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Nudges the pager down by one fiftieth of the screen height inside its container.
        animationPager.setY(screenHeight/50);
        animationPager.setId(View.generateViewId());
        animationPager.setScrollDurationFactor(6.0);
        imageSubContainerRelativeLayout.addView(animationPager);
        // Holds two fragment pages so there is always a neighbouring page to swipe to when the
        // effect is previewed.
        pagerAdapter = new PagerAnimationAdapter(getSupportFragmentManager());
        animationPager.setAdapter(pagerAdapter);

        //Create separator
        SeparatorView separator = new SeparatorView(context, foregroundColor, imageContainerLayoutParams.width/100);
        RelativeLayout.LayoutParams separatorLayoutParams = new RelativeLayout.LayoutParams(
                imageContainerLayoutParams.width/100, containerHeight);
        separator.setLayoutParams(separatorLayoutParams);
        separatorLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        separator.setBackgroundColor(Color.TRANSPARENT);
        imageContainer.addView(separator);

        //Create container for the settings menu
        RelativeLayout positionLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams positionLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, settingsMenuHeight);
        positionLayout.setLayoutParams(positionLayoutParams);
        positionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        positionLayout.setBackgroundColor(Color.parseColor("#"+backgroundColor));
        positionLayout.setGravity(Gravity.CENTER);
        layout.addView(positionLayout);

        //Create first row for settings menu
        RelativeLayout settingsMenuRow1 = new RelativeLayout(context);
        RelativeLayout.LayoutParams iconBarLayoutParams1 = new RelativeLayout.LayoutParams(
                screenWidth, itemHeight);
        settingsMenuRow1.setLayoutParams(iconBarLayoutParams1);
        positionLayout.addView(settingsMenuRow1);

        //Create second row for settings menu
        RelativeLayout settingsMenuRow2 = new RelativeLayout(context);
        RelativeLayout.LayoutParams iconBarLayoutParams2 = new RelativeLayout.LayoutParams(
                screenWidth, itemHeight);
        settingsMenuRow2.setLayoutParams(iconBarLayoutParams2);
        positionLayout.addView(settingsMenuRow2);
        settingsMenuRow2.setBackgroundColor(Color.TRANSPARENT);
        iconBarLayoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);

        //Create third row for settings menu
        RelativeLayout settingsMenuRow3 = new RelativeLayout(context);
        RelativeLayout.LayoutParams iconBarLayoutParams3 = new RelativeLayout.LayoutParams(
                screenWidth, itemHeight);
        settingsMenuRow3.setLayoutParams(iconBarLayoutParams3);
        positionLayout.addView(settingsMenuRow3);
        settingsMenuRow3.setBackgroundColor(Color.TRANSPARENT);
        iconBarLayoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        //Create zoom effect option
        settingsMenuRow1.addView(createAnimationItem(context, itemWidth, itemHeight, 0, 0, unitSize, 1));
        //Create gate effect option
        settingsMenuRow1.addView(createAnimationItem(context, itemWidth, itemHeight,  itemWidth, 0, unitSize, 2));
        //Create depth effect option
        settingsMenuRow1.addView(createAnimationItem(context, itemWidth, itemHeight,  itemWidth*2, 0, unitSize, 3));
        //Create pop effect option
        settingsMenuRow2.addView(createAnimationItem(context, itemWidth, itemHeight,  0, 0, unitSize, 4));
        //Create vertical flip effect option
        settingsMenuRow2.addView(createAnimationItem(context, itemWidth, itemHeight, itemWidth, 0, unitSize, 5));
        //Create horizontal flip effect option
        settingsMenuRow2.addView(createAnimationItem(context, itemWidth, itemHeight, itemWidth*2, 0, unitSize, 6));
        //Create fade out effect option
        settingsMenuRow3.addView(createAnimationItem(context, itemWidth, itemHeight,  0, 0, unitSize, 7));
        //Create cube effect option
        settingsMenuRow3.addView(createAnimationItem(context, itemWidth, itemHeight,  itemWidth, 0, unitSize, 8));
        //Create none option
        settingsMenuRow3.addView(createAnimationItem(context, itemWidth, itemHeight,  itemWidth*2, 0, unitSize, 9));


        //Create title bar
        addTitleBar(context, layout);

        //Add hint
        hintView = LauncherUtils.createLoadingView(context, screenWidth, unitSize,
                context.getResources().getString(StringRes.tap_on_an_effect), "#BFFFFFFF", "#000000");
        layout.addView(hintView);
        hintView.setVisibility(View.GONE);
    }

    /**
     * Builds one grid cell: a transparent box whose clickable section holds the icon container and
     * the label. posX and posY are offsets within the row, and effectNo, from 1 to 9, decides
     * which fields addEffectLabel fills and which value a tap saves.
     */
    private RelativeLayout createAnimationItem(Context context, int itemWidth, int itemHeight, int posX, int posY, int unitSize, int effectNo){

        RelativeLayout item = new RelativeLayout(context);
        RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        item.setLayoutParams(itemLayoutParams);
        item.setBackgroundColor(Color.TRANSPARENT);
        item.setX(posX);
        item.setY(posY);

        // With a 216 px cell, labelPortion is 72 and iconPortion is 21 + 72 = 93, which leaves the
        // icon container 123 px tall.
        int labelPortion = itemHeight/3;
        int iconPortion = itemHeight/10 + labelPortion;

        //Create clickable section
        RelativeLayout clickSection = new RelativeLayout(context);
        RelativeLayout.LayoutParams clickSectionLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        clickSection.setLayoutParams(clickSectionLayoutParams);
        item.addView(clickSection);

        //Create container for the icon
        RelativeLayout containerLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
                itemWidth, itemHeight - iconPortion);
        containerLayout.setLayoutParams(containerLayoutParams);
        containerLayout.setBackgroundColor(Color.TRANSPARENT);
        clickSection.addView(containerLayout);

        //Add effect icon and label
        addEffectLabel(context, itemWidth, unitSize, effectNo, iconPortion, clickSection, containerLayout);

        // A tap saves and applies the effect first, then swipes the pager so the new transformer
        // is what the user sees.
        clickSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAnimation(effectNo);
                startAutoSwitch();
            }
        });
        return item;
    }

    /**
     * Adds the icon and the label for one option and stores both in the fields for that effect
     * number, so the highlight code can reach them later. Numbers outside 1 to 9 return early and
     * add nothing.
     */
    private void addEffectLabel(Context context, int itemWidth, int unitSize, int effectNo, int labelPortion, RelativeLayout clickSection, RelativeLayout containerLayout) {

        //Only effects 1 to 9 have an option
        if (effectNo < 1 || effectNo > 9) {
            return;
        }
        ImageView contentImage;
        RelativeLayout.LayoutParams contentImageLayoutParams;
        RelativeLayout.LayoutParams statusLabelLayoutParams;
        //Create content image
        contentImage = new ImageView(context);
        contentImageLayoutParams = new RelativeLayout.LayoutParams(
                itemWidth/3, itemWidth/2);
        contentImageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentImage.setLayoutParams(contentImageLayoutParams);
        // The icon is one third of the cell width wide and half of it tall, centred in the icon
        // container and padded by half a unit.
        contentImage.setPadding(unitSize/2, unitSize/2, unitSize/2, unitSize/2);
        contentImage.setBackgroundColor(Color.TRANSPARENT);
        contentImage.setImageResource(DrawableRes.animation);
        contentImage.setColorFilter(Color.LTGRAY);
        containerLayout.addView(contentImage);

        //Create status label
        TextView statusLabel = new TextView(context);
        statusLabelLayoutParams = new RelativeLayout.LayoutParams(
                itemWidth, labelPortion);
        statusLabel.setLayoutParams(statusLabelLayoutParams);
        statusLabelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        statusLabel.setTextColor(Color.LTGRAY);
        statusLabel.setPadding(unitSize/2, unitSize/2, unitSize/2, unitSize/2);
        statusLabel.setGravity(Gravity.CENTER);
        // The label starts light grey, but selectAnimation recolours every option, so its final
        // colour depends on the theme and on which effect is selected.
        LauncherUtils.styleTextView(statusLabel, 12, fontSize, "FFFFFF", typeface, 0);
        clickSection.addView(statusLabel);

        // Each case stores the pair in the fields named for the effect and sets the label text;
        // the texts are literal strings and are not loaded from string resources.
        switch (effectNo) {
            case 1:
                zoomLabel = statusLabel;
                zoomIcon = contentImage;
                zoomLabel.setText("Zoom Effect");
                break;
            case 2:
                gateLabel = statusLabel;
                gateIcon = contentImage;
                gateLabel.setText("Gate Effect");
                break;
            case 3:
                depthLabel = statusLabel;
                depthIcon = contentImage;
                depthLabel.setText("Depth Effect");
                break;
            case 4:
                popLabel = statusLabel;
                popIcon = contentImage;
                popLabel.setText("Pop Effect");
                break;
            case 5:
                verticalFlipLabel = statusLabel;
                verticalFlipIcon = contentImage;
                verticalFlipLabel.setText("Vertical Flip Effect");
                break;
            case 6:
                horizontalFlipLabel = statusLabel;
                horizontalFlipIcon = contentImage;
                horizontalFlipLabel.setText("Horizontal Flip Effect");
                break;
            case 7:
                fadeOutLabel = statusLabel;
                fadeOutIcon = contentImage;
                fadeOutLabel.setText("Fade Out Effect");
                break;
            case 8:
                cubeLabel = statusLabel;
                cubeIcon = contentImage;
                cubeLabel.setText("Cube Effect");
                break;
            case 9:
                noneLabel = statusLabel;
                noneIcon = contentImage;
                noneLabel.setText("None");
                break;
        }
    }

    /**
     * Detaching and reattaching the adapter makes the pager drop its page fragments and build them
     * again. It does nothing if the pager has not been created.
     */
    private void refreshAdapter() {
        if(animationPager !=null) {
            animationPager.setAdapter(null);
            animationPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Applies an effect: it sets LauncherState.pagerChanged, saves the number, rebuilds the pager
     * pages, installs the transformer, then greys out every option and highlights only the chosen
     * one. It dereferences all nine icon and label fields, so it may only run after onCreate has
     * built the grid.
     */
    private void selectAnimation(int effectNo) {
        LauncherState.pagerChanged = true;
        // apply() saves asynchronously, but the in-memory value is updated at once, so the read
        // two lines below already returns effectNo.
        prefs.edit().putInt("PAGER_ANIMATION_NO", effectNo).apply();
        refreshAdapter();
        // The transformer is built from the saved value, falling back to 9 if the key is missing;
        // passing true makes the pager draw pages in reverse order while transforming.
        animationPager
                .setPageTransformer(true, LauncherUtils.createPageTransformer(prefs.getInt("PAGER_ANIMATION_NO", 9)));
        // Resetting first means only one option is ever highlighted; an effect number with no
        // matching case leaves every option grey.
        resetIconColors();
        switch (effectNo) {
            case 1:
                // The chosen option uses the theme's foreground colour: black on the light theme
                // and white on the dark theme.
                zoomIcon.setColorFilter(Color.parseColor("#"+foregroundColor));
                zoomLabel.setTextColor(Color.parseColor("#"+foregroundColor));
                break;
            case 2:
                gateIcon.setColorFilter(Color.parseColor("#"+foregroundColor));
                gateLabel.setTextColor(Color.parseColor("#"+foregroundColor));
                break;
            case 3:
                depthIcon.setColorFilter(Color.parseColor("#"+foregroundColor));
                depthLabel.setTextColor(Color.parseColor("#"+foregroundColor));
                break;
            case 4:
                popIcon.setColorFilter(Color.parseColor("#"+foregroundColor));
                popLabel.setTextColor(Color.parseColor("#"+foregroundColor));
                break;
            case 5:
                verticalFlipIcon.setColorFilter(Color.parseColor("#"+foregroundColor));
                verticalFlipLabel.setTextColor(Color.parseColor("#"+foregroundColor));
                break;
            case 6:
                horizontalFlipIcon.setColorFilter(Color.parseColor("#"+foregroundColor));
                horizontalFlipLabel.setTextColor(Color.parseColor("#"+foregroundColor));
                break;
            case 7:
                fadeOutIcon.setColorFilter(Color.parseColor("#"+foregroundColor));
                fadeOutLabel.setTextColor(Color.parseColor("#"+foregroundColor));
                break;
            case 8:
                cubeIcon.setColorFilter(Color.parseColor("#"+foregroundColor));
                cubeLabel.setTextColor(Color.parseColor("#"+foregroundColor));
                break;
            case 9:
                noneIcon.setColorFilter(Color.parseColor("#"+foregroundColor));
                noneLabel.setTextColor(Color.parseColor("#"+foregroundColor));
                break;
        }
    }

    /**
     * Swipes the pager to the other page and back. A Timer first fires after 200 ms and then every
     * 1000 ms; tick 1 at 200 ms swipes 0 to 1, and tick 2 at 1200 ms swipes back and cancels the
     * timer.
     */
    private void startAutoSwitch() {
        tickCount = 0;
        // Toggles between the only two pages; any other current item is left unchanged.
        Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                if(animationPager.getCurrentItem() == 0) {
                    animationPager.setCurrentItem(1, true);
                } else if(animationPager.getCurrentItem() == 1) {
                    animationPager.setCurrentItem(0, true);
                }
            }
        };

        // Each call creates a new Timer, so a second tap before the first finishes runs two timers
        // that share tickCount.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tickCount ++;
                // The Timer thread cannot touch views, so the page change is posted to the handler
                // and runs on that handler's thread.
                handler.post(tickRunnable);
                if(tickCount >= 2) {
                    timer.cancel();
                }
            }
        }, 200, 1000);
    }

    /**
     * Two-page adapter for the preview pager: page 1 is an AltEffectPageFragment and every other
     * position is an EffectPageFragment.
     */
    public static class PagerAnimationAdapter extends FragmentStatePagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager rebuild its fragments whenever the data
            // set changes, instead of reusing old ones.
            return POSITION_NONE;
        }

        //Override of getItem method
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    return  AltEffectPageFragment.newInstance(position);
                case 0:
                    return  EffectPageFragment.newInstance(position);
                // Never reached while getCount returns 2; it falls back to the same page type as
                // position 0.
                default:
                    return  EffectPageFragment.newInstance(position);
            }
        }

        private PagerAnimationAdapter(FragmentManager fm) {
            super(fm);
        }
    }

    /**
     * Loads everything the layout needs: context references, preferences, screen size, typeface,
     * font size and the theme colours. It also applies the saved language and styles the system
     * bars to match the theme.
     */
    private void initSettings() {

        context = this;
        activity = this;
        // Mode 0 is Context.MODE_PRIVATE; the launcher's other settings are read from this same
        // preferences file.
        prefs = context
                .getSharedPreferences("com.lw.maclauncher", 0);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        unitSize = (screenWidth / 40);
        themeColor = prefs.getString("THEME_COLOR", "000000");
        String selectedTypefacePath = prefs
                .getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        // The typeface is loaded from an asset path stored in preferences, with Roboto Regular as
        // the default.
        typeface = Typeface.createFromAsset(context.getAssets(), selectedTypefacePath);
        fontSize = prefs.getInt("FONT_SIZE", 10);
        // Dark theme gives a black background with white text and a dark divider; the light theme
        // uses the reverse. The grey stays the same in both.
        if(prefs.getBoolean(LauncherState.DARK_THEME, false)) {
            backgroundColor = "000000";
            foregroundColor = "FFFFFF";
            grayColor = "909090";
            dividerColor = "282828";
            darkTheme = true;
        } else {
            backgroundColor = "FFFFFF";
            foregroundColor = "000000";
            grayColor = "909090";
            dividerColor = "E8E8E8";
            darkTheme = false;
        }
        LauncherUtils.applySavedLanguage(activity, prefs);

        //Use light system bars with the light theme
        int currentApiVersion = Build.VERSION.SDK_INT;
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Light bar flags switch the system bar icons to dark so they stay visible on the white
        // background. The navigation bar flag is applied only on Android O (API 26) and later,
        // where it exists.
        if (!darkTheme) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (currentApiVersion >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        // Both bars are tinted with the background colour so they blend into the screen.
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        activity.getWindow().setStatusBarColor(Color.parseColor("#"+backgroundColor));
        activity.getWindow().setNavigationBarColor(Color.parseColor("#"+backgroundColor));
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectAnimation(prefs.getInt("PAGER_ANIMATION_NO", 9));
    }

    /**
     * Draws a 1 px line across the full width at y = screenWidth / 8, the same height as the title
     * bar, so it sits just under it.
     */
    private void addDivider(RelativeLayout constraintLayout, Context context) {
        //Divider
        RelativeLayout divider = new RelativeLayout(context);
        RelativeLayout.LayoutParams dividerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        divider.setLayoutParams(dividerLayoutParams);
        divider.setY(screenWidth/8);
        divider.setBackgroundColor(Color.parseColor("#"+dividerColor));
        constraintLayout.addView(divider);
    }

    /**
     * Sets all nine icons and labels to grey. It needs every field filled by addEffectLabel and is
     * only called from selectAnimation just before the chosen option is highlighted.
     */
    private void resetIconColors() {
        zoomIcon.setColorFilter(Color.parseColor("#"+grayColor));
        zoomLabel.setTextColor(Color.parseColor("#"+grayColor));
        gateIcon.setColorFilter(Color.parseColor("#"+grayColor));
        gateLabel.setTextColor(Color.parseColor("#"+grayColor));
        depthIcon.setColorFilter(Color.parseColor("#"+grayColor));
        depthLabel.setTextColor(Color.parseColor("#"+grayColor));
        popIcon.setColorFilter(Color.parseColor("#"+grayColor));
        popLabel.setTextColor(Color.parseColor("#"+grayColor));
        verticalFlipIcon.setColorFilter(Color.parseColor("#"+grayColor));
        verticalFlipLabel.setTextColor(Color.parseColor("#"+grayColor));
        horizontalFlipIcon.setColorFilter(Color.parseColor("#"+grayColor));
        horizontalFlipLabel.setTextColor(Color.parseColor("#"+grayColor));
        fadeOutIcon.setColorFilter(Color.parseColor("#"+grayColor));
        fadeOutLabel.setTextColor(Color.parseColor("#"+grayColor));
        cubeIcon.setColorFilter(Color.parseColor("#"+grayColor));
        cubeLabel.setTextColor(Color.parseColor("#"+grayColor));
        noneIcon.setColorFilter(Color.parseColor("#"+grayColor));
        noneLabel.setTextColor(Color.parseColor("#"+grayColor));
    }

    /**
     * Builds a title bar screenWidth / 8 tall (135 px on a 1080 px screen) with a square back
     * button on the left, then the screen title, and finally the divider below it.
     */
    private void addTitleBar(Context context, RelativeLayout constraintLayout) {
        //Title bar layout
        int titleBarHeight = screenWidth/8;
        LinearLayout titleBarLayout = new LinearLayout(context);
        titleBarLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, titleBarHeight));
        titleBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleBarLayout.setBackgroundColor(Color.TRANSPARENT);
        constraintLayout.addView(titleBarLayout);

        //Back button
        int backPadding = titleBarHeight/4;
        ImageView backButton = new ImageView(context);
        backButton.setLayoutParams(new LinearLayout.LayoutParams(titleBarHeight, titleBarHeight));
        backButton.setPadding(backPadding, backPadding, backPadding, backPadding);
        backButton.setImageResource(DrawableRes.back);
        backButton.setColorFilter(Color.parseColor("#"+grayColor));
        titleBarLayout.addView(backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity returns to the previous screen; the selection has already
                // been saved when the option was tapped.
                activity.finish();
            }
        });

        //Title
        TextView titleLabel = new TextView(context);
        ViewGroup.MarginLayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                screenWidth, titleBarHeight, 1.0f);
        // The weighted title takes the remaining width, and a right margin equal to the back
        // button's width keeps its centred text centred on the whole screen.
        titleLayoutParams.setMargins(0, 0, titleBarHeight, 0);
        titleLabel.setLayoutParams(titleLayoutParams);
        titleLabel.setText(context.getResources().getString(StringRes.pager_animation_title));
        LauncherUtils.styleTextView(titleLabel, 18, fontSize, foregroundColor, typeface, 1);
        titleLabel.setGravity(Gravity.CENTER);
        titleBarLayout.addView(titleLabel);

        addDivider(constraintLayout, context);
    }
}
