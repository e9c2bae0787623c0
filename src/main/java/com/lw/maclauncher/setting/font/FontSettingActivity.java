/*
 * Builds a font settings screen from code on top of an inflated layout. applyTheme reads saved
 * preferences and picks light or dark colours. onCreate then adds a header with a back button and
 * title, a sample-text area, and a two-page pager with icon tabs at the bottom. The colour, size
 * and typeface fields set in applyTheme are read by every later builder method, so it must run
 * first. The TAB_NO intent extra picks the starting page, and a page-change listener keeps the tab
 * icon tints and the header title in step with the selected page.
 */
package com.lw.maclauncher.setting.font;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import com.lw.maclauncher.utils.TabViewPager;

import fontsettings.FontPreviewFragment;
import fontsettings.FontSettingsFragment;

public class FontSettingActivity extends FragmentActivity {
    private Activity activity;
    private SharedPreferences prefs;
    private int screenWidth, screenHeight, unitSize;
    /**
     * Public and static so code outside this activity can reach the sample text view; it is
     * replaced each time createTitleLayout runs.
     */
    static public TextView titleView;
    private Context context;
    private int fontSize;
    private Typeface typeface;
    private String themeColor;
    /**
     * Colour fields hold six hex digits without a leading #, which is prepended at each
     * Color.parseColor call. These four are static, so all instances share them and they hold
     * whatever the last applyTheme call set.
     */
    private static String backgroundColor;
    private static String textColor;
    private static String iconColor;
    private static String dividerColor;
    private TextView labelView;
    /**
     * Unlike the static colours, this one already includes the # and is parsed as it is.
     */
    private String unselectedIconColor="#b9b9b9";
    boolean darkMode;
    final int defaultTab=1;
    /**
     * Sets up the context, prefs, screen metrics and theme colours that the other builder methods
     * read, so onCreate calls it before building any view. It also applies the saved language and
     * tints the system bars.
     */
    private void applyTheme() {
        context=this;
        activity = this;
        prefs = getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Base spacing unit is one sixtieth of the screen width, e.g. a 1080 px wide screen gives
        // 18 px.
        unitSize = screenWidth / 60;
        themeColor = prefs.getString("THEME_COLOR", "000000");
        String selectedFont=prefs.getString("SELECTED_TYPEFACE","fonts/Roboto-Regular.ttf");
        // Loads the saved asset path, falling back to the bundled Roboto regular font when nothing
        // is saved.
        typeface = Typeface.createFromAsset(getAssets(), selectedFont);
        fontSize = prefs.getInt("FONT_SIZE", 10);
        LauncherUtils.applySavedLanguage(activity,prefs);

        if(prefs.getBoolean(LauncherState.DARK_THEME,false)) {
            backgroundColor = "000000";
            textColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";
            unselectedIconColor = "#909090";
            darkMode=true;

        }
        else{
            backgroundColor = "FFFFFF";
            textColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";
            unselectedIconColor = "#b9b9b9";
            darkMode=false;
        }
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;

        // Light theme uses dark status bar (and, from Android O, navigation bar) icons
        int flags;
        // Starts from the current flags so other visibility bits are kept; in dark mode they are
        // written back unchanged.
        int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        if(!darkMode) {
            flags = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            if (currentApiVersion >= Build.VERSION_CODES.O) {
                // Recomputed from the original value rather than from flags, adding both light
                // flags at once.
                flags = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            systemUiVisibility = flags;
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        // Status and navigation bars take the background colour so they blend with the screen.
        activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
        activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
    }
    /**
     * Supplies the two pager pages: position 0 is the preview fragment and every other position is
     * the settings fragment, each given its position.
     */
    static class FontPagerAdapter extends FragmentStatePagerAdapter {

        FontPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        // Pages are always recreated when the adapter is refreshed
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return  FontPreviewFragment.newInstance(position);
                case 1:
                    return   FontSettingsFragment.newInstance(position);


                default:
                    return  FontSettingsFragment.newInstance(position);


            }
        }


    }
    /**
     * Appends a one-pixel, full-width line in the theme divider colour.
     */
    private void addDivider(LinearLayout linearLayout, Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        linearLayout.addView(divider);
    }
    private void addHeader(Context context, LinearLayout linearLayout) {
        // Header height is one eighth of the screen width, e.g. 1080 gives 135 px, and the icon
        // padding is a quarter of that, 33 px.
        int titleHeight = screenWidth / 8;
        LinearLayout titleLayout = new LinearLayout(context);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(screenWidth, titleHeight);
        titleLayout.setLayoutParams(titleLayoutParams);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(titleLayout);

        final int padding = titleHeight / 4;

        ImageView closeIcon = new ImageView(context);
        LinearLayout.LayoutParams closeIconParams = new LinearLayout.LayoutParams(titleHeight, titleHeight);
        closeIcon.setLayoutParams(closeIconParams);
        closeIcon.setPadding(padding, padding / 1, padding, padding);
        closeIcon.setImageResource(res.DrawableIds.backIcon);
        closeIcon.setColorFilter(Color.parseColor("#" + iconColor));
        titleLayout.addView(closeIcon);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon just closes the activity.
                activity.finish();

            }
        });

        labelView = new TextView(context);
        // Takes the remaining width by weight. The right margin, equal to the icon width, mirrors
        // the icon on the left so the title centres on the screen.
        LinearLayout.LayoutParams headerTextParams = new LinearLayout.LayoutParams(screenWidth, titleHeight, 1.0f);
        headerTextParams.setMargins(0,0, titleHeight, 0);
        labelView.setLayoutParams(headerTextParams);
        LauncherUtils.styleTextView(labelView,18,fontSize,textColor,typeface,1);
        labelView.setGravity(Gravity.CENTER);
        titleLayout.addView(labelView);
        addDivider(linearLayout, context);
    }
    private RelativeLayout createTitleLayout(Context context) {
        // Rereads size and typeface from prefs instead of using the fields; the local typeface
        // hides the field of the same name.
        fontSize=prefs.getInt("FONT_SIZE",10);
        String selectedFont=prefs.getString("SELECTED_TYPEFACE","fonts/Roboto-Regular.ttf");
       Typeface typeface=Typeface.createFromAsset(context.getAssets(),selectedFont);

        RelativeLayout searchLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams searchLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        searchLayout.setLayoutParams(searchLayoutParams);
        searchLayout.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout textinputLayout = new LinearLayout(context);
        LinearLayout.LayoutParams srchTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textinputLayout.setLayoutParams(srchTextParams);
        searchLayout.addView(textinputLayout);
        searchLayout.setPadding(unitSize, unitSize, unitSize, unitSize);
        textinputLayout.setOrientation(LinearLayout.VERTICAL);
        // Overwrites the static titleView with the sample-text view for this screen.
        titleView = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(textParams);
       textinputLayout.addView(titleView);
        titleView.setPadding((int) (unitSize *2), (int) (unitSize *3), (int)(unitSize *2), (int)(unitSize *2));
        titleView.setText(context.getResources().getString(res.StringRes.sampleText));
        titleView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(titleView,22,fontSize,textColor,typeface,0);
        // Lets the sample text wrap over as many lines as it needs.
        titleView.setMaxLines(Integer.MAX_VALUE);
        RelativeLayout divider = new RelativeLayout(this.context);
        // Thin divider one sixth of a unit high, e.g. 18 / 6 = 3 px, pinned to the bottom of the
        // sample area.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(screenWidth, unitSize / 6);
        divider.setLayoutParams(dividerParams);
        dividerParams.setMargins(0, (int) (unitSize * 3), 0, 0);
        divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
        searchLayout.addView(divider);
        // The rule is added after setLayoutParams but on the same params object, so it still takes
        // effect at the next layout.
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return searchLayout;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(res.LayoutIds.fontSettingActivity);

        // Runs after setContentView and before any view building, since the builders read the
        // fields it sets.
        applyTheme();
        // Starting page comes from the TAB_NO extra, defaulting to the preview page 0.
        int currentTab=getIntent().getIntExtra("TAB_NO",0);
        RelativeLayout fontLayout = findViewById(res.Ids.fontSettingRoot);
        fontLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        LinearLayout contentLayout=new LinearLayout(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        fontLayout.addView(contentLayout);
        addHeader(context,contentLayout);
        RelativeLayout contentContainer=new RelativeLayout(context);
        // Sample area is four tenths of the screen height, with each division truncated
        // separately, e.g. a 2000 px tall screen gives 1000 - 200 = 800 px.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(screenWidth, (int) (screenHeight / 2)-(int) (screenHeight / 10));
        contentContainer.setLayoutParams(containerParams);
        contentContainer.setBackgroundColor(Color.TRANSPARENT);
        contentContainer.addView(createTitleLayout(context));
        contentLayout.addView(contentContainer);

        TabViewPager secondLevelPager = findViewById(res.Ids.tabViewPager);
        // Pager height is half the screen minus one twelfth, and the pager is shifted down to just
        // under the halfway point: for 2000 px tall, height is 1000 - 166 = 834 and Y is 1000 - 40
        // = 960.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight / 2)-(int) (screenHeight / 12));
        secondLevelPager.setLayoutParams(layoutParams);
        secondLevelPager.setY((int) (screenHeight / 2)-(screenHeight/50));
        secondLevelPager.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        secondLevelPager.setPagingEnabled(false);
        secondLevelPager.setAdapter(new FontPagerAdapter(getSupportFragmentManager()));
        // The page-change listener is only attached further down, so this first selection does not
        // reach it; the label and tints are set by hand here and below.
        secondLevelPager.setCurrentItem(currentTab);
        if(currentTab==0){
            labelView.setText(context.getResources().getString(res.StringRes.fontPreviewTitle));}
        else{
            labelView.setText(context.getResources().getString(res.StringRes.fontSettingsTitle));
        }



        AppBarLayout appBarLayout = findViewById(res.Ids.appBarLayout);
        // Tab bar is one twelfth of the screen height, anchored to the bottom of the root layout.
        RelativeLayout.LayoutParams appBarParams = new RelativeLayout.LayoutParams(screenWidth, (int) (screenHeight / 12));
        appBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        appBarLayout.setLayoutParams(appBarParams);
        appBarLayout.setBackgroundColor(Color.TRANSPARENT);

        TabLayout tabLayout = findViewById(res.Ids.tabLayout);
        AppBarLayout.LayoutParams tabLayoutParams = new AppBarLayout.LayoutParams(screenWidth, (int) (screenHeight / 12));
        tabLayout.setLayoutParams(tabLayoutParams);
        // Creates one tab per adapter page, so tabs 0 and 1 exist for the custom views set next.
        tabLayout.setupWithViewPager(secondLevelPager);

        tabLayout.setBackgroundColor(Color.TRANSPARENT);
        int padding = unitSize * 2;

        // Each tab gets an inflated custom view whose icon starts in the selected colour before
        // the starting state is applied below.
        View firstLevelTab1 = getLayoutInflater().inflate(res.LayoutIds.tabItem, null);
        tabLayout.getTabAt(0).setCustomView(firstLevelTab1);
        final ImageView imageView1 = firstLevelTab1.findViewById(res.Ids.tabIcon);
        imageView1.setImageResource(res.DrawableIds.fontPreviewTabIcon);
        imageView1.setColorFilter(Color.parseColor("#" + iconColor));
        imageView1.setPadding(padding, padding, padding, padding);
        firstLevelTab1.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        View firstLevelTab2 = getLayoutInflater().inflate(res.LayoutIds.tabItem, null);
        tabLayout.getTabAt(1).setCustomView(firstLevelTab2);
        final ImageView imageView2 = firstLevelTab2.findViewById(res.Ids.tabIcon);
        imageView2.setImageResource(res.DrawableIds.fontSettingsTabIcon);
        imageView2.setColorFilter(Color.parseColor("#" + iconColor));
        imageView2.setPadding(padding, padding, padding, padding);
        firstLevelTab2.setBackgroundColor(Color.parseColor("#" + backgroundColor));

        // Highlights the starting tab and dims the other. For a TAB_NO other than 0 or 1, neither
        // branch runs and both icons stay in the selected colour.
        if(currentTab==0) {
            imageView1.setColorFilter(Color.parseColor("#" + iconColor));
            imageView2.setColorFilter(Color.parseColor(unselectedIconColor));
        }
        if(currentTab==1) {
            imageView1.setColorFilter(Color.parseColor(unselectedIconColor));
            imageView2.setColorFilter(Color.parseColor("#" + iconColor));
        }
        secondLevelPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Dims both icons first so only the newly selected page's icon ends up
                // highlighted, then switches the header title to match.
                imageView1.setColorFilter(Color.parseColor(unselectedIconColor));
                imageView2.setColorFilter(Color.parseColor(unselectedIconColor));

                switch (i) {
                    case 0:
                        imageView1.setColorFilter(Color.parseColor("#" + iconColor));
                        labelView.setText(context.getResources().getString(res.StringRes.fontPreviewTitle));
                        break;
                    case 1:
                        imageView2.setColorFilter(Color.parseColor("#" + iconColor));
                        labelView.setText(context.getResources().getString(res.StringRes.fontSettingsTitle));
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
