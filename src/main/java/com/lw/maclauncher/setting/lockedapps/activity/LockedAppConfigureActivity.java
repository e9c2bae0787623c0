/*
 * Hosts the lock setup flow as a two-page pager, with a PIN setup page at position 0 and a
 * security question page at position 1. onCreate first themes the window from shared preferences
 * in the same way as the lock screen. It then places an AppViewPager that fills a RelativeLayout
 * and selects the first page. The pager and the activity are also kept in static fields, which
 * each onCreate overwrites with its own instance.
 */
package com.lw.maclauncher.setting.lockedapps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.pin.PinSetupFragment;
import app.pin.SecurityQuestionFragment;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import lockedapps.ui.AppViewPager;

public class LockedAppConfigureActivity extends FragmentActivity {
    /**
     * Static fields, reassigned by every onCreate and applyWindowTheme, so they refer to the most
     * recently created instance.
     */
    public static ViewPager pager;
    public static Activity currentActivity;
    private String textColor, accentColor, keyBackgroundColor, backgroundColor;
    private Context context;
    private SharedPreferences prefs;
    boolean darkTheme;


    /**
     * Must run before setContentView, because a window feature has to be requested before content
     * is added. It also sets context and backgroundColor, which onCreate needs to build the
     * layout.
     */
    private void applyWindowTheme() {
        int i;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = this;
        currentActivity = this;
        this.prefs = getSharedPreferences("com.lw.maclauncher", Context.MODE_PRIVATE);
        LauncherUtils.applySavedLanguage(currentActivity, this.prefs);
        if (this.prefs.getBoolean(LauncherState.DARK_THEME, false)   ) {
            this.backgroundColor = "000000";
            this.textColor = "FFFFFF";
            this.accentColor = "D3D3D3";
            this.keyBackgroundColor = "282828";
            darkTheme = true;
        } else {
            this.backgroundColor = "FFFFFF";
            this.textColor = "000000";
            this.accentColor = "000000";
            this.keyBackgroundColor = "E8E8E8";
            darkTheme = false;
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        i = currentActivity.getWindow().getDecorView().getSystemUiVisibility();
        // Light theme: dark status bar icons, and dark navigation bar icons on API 26+
        if (!darkTheme) {
            i = i | 8192;
            if (sdkVersion >= 26) {
                i = i | 16;
            }
        }

        currentActivity.getWindow().getDecorView().setSystemUiVisibility(i);
        currentActivity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
        currentActivity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
    }

    /**
     * The index passed to newInstance matches each page's position. Titles are stored in the same
     * order, but getPageTitle returns null for every position.
     */
    private void setupPager(ViewPager viewPager) {
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(PinSetupFragment.newInstance(0), "zero");
        adapter.addFragment(SecurityQuestionFragment.newInstance(1), "One");
        viewPager.setAdapter(adapter);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowTheme();

        RelativeLayout layout = new RelativeLayout(this.context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        setContentView(layout);

        pager = new AppViewPager(this.context);
        pager.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        pager.setBackgroundColor(Color.TRANSPARENT);

        setupPager(pager);
        // Page 0, the PIN setup fragment, is shown first.
        pager.setCurrentItem(0);
        // A FragmentPagerAdapter needs its container to have a view id to tag the fragments it
        // attaches, so a generated id is assigned here.
        pager.setId(View.generateViewId());
        layout.addView(pager);

        // Every callback of this listener is empty, so page changes trigger nothing here.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}
            @Override
            public void onPageScrollStateChanged(int arg0) {}
            @Override
            public void onPageSelected(int arg0) {}
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the saved language each time the activity resumes, using the static
        // currentActivity set in applyWindowTheme.
        LauncherUtils.applySavedLanguage(currentActivity, prefs);
    }

    /**
     * fragments and titles are parallel lists filled by addFragment. getCount returns the fragment count
     * and getItem the fragment at that position. A position past the end throws
     * IndexOutOfBoundsException.
     */
    public class TitledFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Raw lists: getItem casts each element back to Fragment.
         */
        private ArrayList fragments = new ArrayList();
        private ArrayList titles = new ArrayList();

        public TitledFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }

        /**
         * Appends to both lists together, so titles index i always belongs to fragment i.
         * setupPager calls this before setting the adapter, so getCount is final when the pager
         * first reads it.
         */
        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }
    }
}
