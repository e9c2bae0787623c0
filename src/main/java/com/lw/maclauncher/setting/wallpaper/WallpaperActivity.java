/*
 * Builds a two-tab wallpaper settings screen with a back bar, a title and a tab strip over a pager
 * whose swipe is turned off. onCreate reads the screen size, sets the layout, then calls
 * applyTheme, which reads shared preferences and fills the colour, typeface and dark-mode fields
 * that every later styling step reads. That call must come before buildHeader and the tab styling,
 * and buildHeader must run before the title text is set because it creates the title view. The
 * pager's adapter supplies two fragments, and setupWithViewPager turns them into the two tabs that
 * the page-change listener recolours.
 */
package com.lw.maclauncher.setting.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lw.maclauncher.utils.TabViewPager;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.DrawableIds;
import res.Ids;
import res.LayoutIds;
import res.StringRes;
import app.wallpaper.FirstWallpaperFragment;
import app.wallpaper.SecondWallpaperFragment;

public class WallpaperActivity extends AppCompatActivity {

    private TextView title;
    private SharedPreferences settings;

    private Context context;
    private Activity activity;

    boolean blackTheme;

    private String themeColor;
    private String backgroundColor;
    private String textColor;
    private String iconColor;
    private String dividerColor;
    /**
     * Starts as the light-theme grey, but applyTheme overwrites it on every onCreate, so the
     * initial value is only the light default repeated.
     */
    private String unselectedTabColor = "b9b9b9";

    private Typeface typeface;
    private int textStyle;
    private int width;  //device width
    private int height;  //device height
    /**
     * Base spacing unit set in onCreate as width / 60, e.g. 1080 px wide gives 18 px; tab paddings
     * and the pager's top padding are multiples of it.
     */
    private int margin;

    /**
     * One-based index of the page shown first; onCreate passes defaultValue - 1, so 1 selects page
     * 0.
     */
    final int defaultValue = 1;

    /**
     * Reads the theme from the "com.lw.maclauncher" preferences and fills the colour and typeface
     * fields, then colours the system bars; it needs the activity field set and must run before
     * any method that parses those colour fields.
     */
    private void applyTheme() {
        // Mode 0 is Context.MODE_PRIVATE.
        settings = context.getSharedPreferences("com.lw.maclauncher", 0);
        themeColor = settings.getString("THEME_COLOR", "000000");
        String typefaceName = settings.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        typeface = Typeface.createFromAsset(context.getAssets(), typefaceName);

        // The dark-theme key picks one of two fixed palettes; all colours are six-digit hex
        // strings without '#', so every use prefixes "#" before Color.parseColor.
        if (settings.getBoolean(LauncherState.DARK_THEME, LauncherState.darkModeDefault)) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";
            unselectedTabColor = "909090";
            blackTheme = true;
        } else {
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";
            unselectedTabColor = "b9b9b9";
            blackTheme = false;
        }

        int sdk = Build.VERSION.SDK_INT;
        // Starts from the decor view's current flags so other visibility bits are kept; the light
        // theme only adds bits and the dark theme adds none.
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        if (!blackTheme) {
            // Light status bar makes the status-bar icons draw dark so they stay visible on the
            // white bar.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            // The light navigation-bar flag is only set on API 26 (O) and later.
            if (sdk >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);

        // Both system bars take the page background colour, black or white.
        activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
        activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
    }

    private void styleTopDivider() {
        RelativeLayout borderTop = findViewById(Ids.borderTop);

        LinearLayout.LayoutParams dividerViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        borderTop.setLayoutParams(dividerViewParams);
        borderTop.setBackgroundColor(Color.parseColor("#" + dividerColor));
    }

    private void styleBottomDivider() {
        RelativeLayout borderBottom = findViewById(Ids.borderBottom);

        LinearLayout.LayoutParams dividerViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        borderBottom.setLayoutParams(dividerViewParams);
        borderBottom.setBackgroundColor(Color.parseColor("#" + dividerColor));
    }

    /**
     * Sizes the back bar from the screen width: edge = width / 8 and edge2 = edge / 4, e.g. 1080
     * px gives a 1080 x 135 bar and a 135 px square back icon with 33 px padding per side. It
     * creates the title field, so onCreate must call it before setting the title text.
     */
    private void buildHeader(final Context context, LinearLayout root) {
        int edge = width / 8;
        int edge2 = edge / 4;

        // Parses the field once into an int colour; this local hides the String field of the same
        // name inside this method.
        int iconColor = Color.parseColor("#" + this.iconColor);

        LinearLayout backbar = findViewById(Ids.backBar);
        LinearLayout.LayoutParams backbarParams = new LinearLayout.LayoutParams(width, edge);
        backbar.setLayoutParams(backbarParams);
        backbar.setOrientation(LinearLayout.HORIZONTAL);

        ImageView backIcon = new ImageView(context);
        LinearLayout.LayoutParams backIconParams = new LinearLayout.LayoutParams(edge, edge);
        backIcon.setLayoutParams(backIconParams);
        backIcon.setPadding(edge2, edge2, edge2, edge2);
        backIcon.setImageResource(DrawableIds.backArrow);
        backIcon.setColorFilter(iconColor);
        backbar.addView(backIcon);

        // The back arrow finishes this activity rather than going through the back stack.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        title = new TextView(context);
        // Weight 1 lets the title take the space left beside the icon, and the right margin of
        // edge mirrors the icon's width so the centred text sits in the middle of the whole bar.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(width, edge, 1.0f);
        titleParams.setMargins(0, 0, edge, 0);
        title.setLayoutParams(titleParams);
        LauncherUtils.styleTextView(title,18, textStyle, textColor, typeface, 1);
        title.setGravity(Gravity.CENTER);
        backbar.addView(title);

        styleBottomDivider();
        styleTopDivider();
    }

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = this;
        this.activity = this;

        height = getResources().getDisplayMetrics().heightPixels;
        width = getResources().getDisplayMetrics().widthPixels;
        margin = width / 60;

        setContentView(LayoutIds.wallpaperActivity);
        applyTheme();

        LinearLayout wallLayout = findViewById(Ids.wallpaperLayout);
        wallLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        buildHeader(context, wallLayout);

        TabViewPager mViewPager = findViewById(Ids.wallpaperPager);
        // Weight 1 with WRAP_CONTENT makes the pager fill whatever height the header and tabs
        // leave in the vertical layout.
        LinearLayout.LayoutParams mViewPagerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        mViewPager.setLayoutParams(mViewPagerParams);
        mViewPager.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        // With swipes off, pages change only when a tab is tapped.
        mViewPager.setPagingEnabled(false);
        mViewPager.setPadding(0, margin, 0, 0);

        mViewPager.setAdapter(new WallpaperPagerAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(defaultValue - 1);

        // title is only non-null after buildHeader has run above.
        title.setText(context.getResources().getString(StringRes.wallpaperScreenTitle));

        final AppBarLayout wallpaperappbarlayout = findViewById(Ids.wallpaperAppBar);
        // App bar and tab strip are height / 18 tall, e.g. 1920 px gives 106 px.
        LinearLayout.LayoutParams wallpaperappbarlayoutParams = new LinearLayout.LayoutParams(width, height / 18);
        wallpaperappbarlayout.setLayoutParams(wallpaperappbarlayoutParams);
        wallpaperappbarlayout.setBackgroundColor(Color.TRANSPARENT);

        TabLayout wallpaperTabLayout = findViewById(Ids.wallpaperTabs);
        AppBarLayout.LayoutParams wallpaperTabLayoutParams = new AppBarLayout.LayoutParams(width, height / 18);
        wallpaperTabLayout.setLayoutParams(wallpaperTabLayoutParams);

        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1)
        // exist because getCount returns 2.
        wallpaperTabLayout.setupWithViewPager(mViewPager);
        wallpaperTabLayout.setBackgroundColor(0);

        View wallpaper1TabView = getLayoutInflater().inflate(LayoutIds.tabItem, null);
        wallpaperTabLayout.getTabAt(0).setCustomView(wallpaper1TabView);

        final ImageView icon1 = wallpaper1TabView.findViewById(Ids.tabIcon);
        // Tab icons are height / 28 tall, e.g. 1920 px gives 68 px, and stretch to the tab's
        // width.
        LinearLayout.LayoutParams icon1params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height/28);
        icon1.setLayoutParams(icon1params);
        icon1.setImageResource(DrawableIds.firstTabIcon);
        icon1.setColorFilter(Color.parseColor("#" + iconColor));
        // The first icon gets an extra bottom padding of margin / 2 that the second icon does not.
        icon1.setPadding(margin*2, 0, margin*2, margin/2);
        wallpaper1TabView.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        final TextView text1 = wallpaper1TabView.findViewById(Ids.tabText);
        text1.setText(context.getResources().getString(StringRes.firstTabLabel));
        LauncherUtils.styleTextView(text1,10, textStyle, textColor, typeface, 0);

        View wallpaper2TabView = getLayoutInflater().inflate(LayoutIds.tabItem, null);
        wallpaperTabLayout.getTabAt(1).setCustomView(wallpaper2TabView);

        final ImageView icon2 = wallpaper2TabView.findViewById(Ids.tabIcon);
        LinearLayout.LayoutParams icon2params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height/28);
        icon2.setLayoutParams(icon2params);
        icon2.setImageResource(DrawableIds.secondTabIcon);
        icon2.setColorFilter(Color.parseColor("#" + iconColor));
        icon2.setPadding(margin*2, 0, margin*2, 0);
        wallpaper2TabView.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        final TextView text2 = wallpaper2TabView.findViewById(Ids.tabText);
        text2.setText(context.getResources().getString(StringRes.secondTabLabel));
        // The second tab's label starts in the unselected colour because page 0 is the first page
        // shown.
        LauncherUtils.styleTextView(text2,10, textStyle, unselectedTabColor, typeface, 0);

        // The listener is added only after setCurrentItem, so it never sees the first selection;
        // these two lines paint that starting state by hand, with tab one highlighted and tab two
        // greyed.
        icon1.setColorFilter(Color.parseColor("#" + iconColor));
        icon2.setColorFilter(Color.parseColor("#" + unselectedTabColor));

        // onPageSelected first paints both tabs in the unselected colour, then highlights the one at
        // posFragment, so at most one tab is highlighted. A position other than 0 or 1 leaves both
        // unselected.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float v, int i1) { }
            public void onPageSelected(int posFragment) {
                icon1.setColorFilter(Color.parseColor("#" + unselectedTabColor));
                icon2.setColorFilter(Color.parseColor("#" + unselectedTabColor));
                LauncherUtils.styleTextView(text1,10, textStyle, unselectedTabColor, typeface, 0);
                LauncherUtils.styleTextView(text2,10, textStyle, unselectedTabColor, typeface, 0);

                switch (posFragment) {
                    case 0:
                        icon1.setColorFilter(Color.parseColor("#" + iconColor));
                        LauncherUtils.styleTextView(text1,10, textStyle, textColor, typeface, 0);
                        break;
                    case 1:
                        icon2.setColorFilter(Color.parseColor("#" + iconColor));
                        LauncherUtils.styleTextView(text2,10, textStyle, textColor, typeface, 0);
                        break;
                }
            }
            public void onPageScrollStateChanged(int posFragment) { }});
    }

    protected void onResume() {
        super.onResume();
        // LauncherState.wallpaperChanged is a static flag. While it is set, this screen closes each
        // time it resumes.
        if (LauncherState.wallpaperChanged) {
            activity.finish();
        }
    }

    /**
     * Position 0 gets FirstWallpaperFragment and every other position gets
     * SecondWallpaperFragment, each given its position. getCount returns 2, matching the two tabs
     * built in onCreate, and getItemPosition returns -2 for every object.
     */
    static class WallpaperPagerAdapter extends FragmentStatePagerAdapter {

        WallpaperPagerAdapter(androidx.fragment.app.FragmentManager fm) { super(fm); }
        public Fragment getItem(int position) {
            Fragment fragment;

            switch (position) {
                case 0:
                    fragment = FirstWallpaperFragment.newInstance(position);
                    break;
                case 1:
                    fragment = SecondWallpaperFragment.newInstance(position);
                    break;
                default:
                    fragment = SecondWallpaperFragment.newInstance(position);
                    break;
            }
            return fragment;
        }
        public int getCount() {
            return 2;
        }
        /**
         * -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged the pager drops each page
         * it holds and asks getItem for a new fragment.
         */
        public int getItemPosition(Object object) {
            return -2;
        }
    }
}
