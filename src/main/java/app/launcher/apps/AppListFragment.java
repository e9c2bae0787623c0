/*
 * Fragment for one launcher page, chosen by an index passed through newInstance. The calls run in
 * a fixed order: onCreate reads the index, onCreateView inflates the container and captures a
 * context, and onActivityCreated then fills the container and may register for package add and
 * removal broadcasts. The broadcast receiver reloads the app drawer at once or records a pending
 * flag in shared preferences, and onResume consumes those flags. The resumed state is held in a
 * static field, so it is shared by every instance of this fragment. onDestroy unregisters the
 * receiver.
 */
package app.launcher.apps;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lw.maclauncher.Launcher;

import app.files.HomeScreen;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.LayoutIds;
import res.StringRes;

public class AppListFragment extends BackHandlingFragment {

    /**
     * Shared by all instances. The static block adds the package-added and fully-removed actions
     * and the "package" data scheme, because those broadcasts carry package URIs and would not
     * match a filter without that scheme.
     */
    private static IntentFilter packageIntentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    /**
     * Static, so it is set true by whichever instance resumed last and false by any instance's
     * onPause. The receiver uses it to choose between reloading now and deferring.
     */
    private static boolean isFragmentResumed;
    /**
     * Taken from the parent ViewGroup in onCreateView, so it is null when there is no parent. It
     * is used to register and unregister the receiver.
     */
    private Context context;
    /**
     * Compared against launcherConfig.appListPage and homePage to decide the layout, content and
     * receiver registration for this page.
     */
    private int pageIndex;
    private RelativeLayout container;
    /**
     * Captured in onActivityCreated. onResume uses it to reapply immersive system UI flags.
     */
    private Activity activity;

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On removal while resumed, the IS_PACKAGE_REMOVED flag toggles. If it is false, it is
            // set to true and the drawer reloads. If it is true, a toast is shown, the drawer
            // reloads and the flag is cleared. Both paths reload with true.
            if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action)) {
                if (isFragmentResumed) {
                    Log.d("hii", "Removed1---" + Launcher.launcherConfig.appListType + "--" + Launcher.launcherConfig.appListPage + pageIndex);
                    SharedPreferences prefs = Launcher.prefs;
                    if (prefs != null && prefs.getBoolean("IS_PACKAGE_REMOVED", false)) {
                        Toast.makeText(context, "removed", Toast.LENGTH_SHORT).show();
                        Log.d("hii", "Removed2");
                        HomeScreen.appDrawer.reloadApps(true);
                        Launcher.prefs.edit().putBoolean("IS_PACKAGE_REMOVED", false).apply();
                    } else {
                        LauncherUtils.getPrefs(context).edit().putBoolean("IS_PACKAGE_REMOVED", true).apply();
                        HomeScreen.appDrawer.reloadApps(true);
                    }
                } else {
                    // When not resumed, removal is still reloaded immediately, and the flag is
                    // also left set for onResume to act on.
                    Log.d("hii", "Removed3");
                    LauncherUtils.getPrefs(context).edit().putBoolean("IS_PACKAGE_REMOVED", true).apply();
                    HomeScreen.appDrawer.reloadApps(true);
                }
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // Additions reload at once only while resumed. Otherwise IS_PACKAGE_ADDED defers
                // the reload to the next onResume.
                if (isFragmentResumed) {
                    Log.d("hii", "added1");
                    HomeScreen.appDrawer.reloadApps(false);
                } else {
                    Log.d("hii", "added2");
                    LauncherUtils.getPrefs(context).edit().putBoolean("IS_PACKAGE_ADDED", true).apply();
                }
            }
        }
    };
    static {
        packageIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageIntentFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        packageIntentFilter.addDataScheme("package");
    }

    /**
     * Creates a fragment for page index i.
     */
    public static AppListFragment newInstance(int i) {

        AppListFragment fragment = new AppListFragment();
        Bundle bundle = new Bundle();
        // onCreate reads this back as the page index. Without arguments the page falls back to 1.
        bundle.putInt("val", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the page for this fragment's index and registers for package changes
     * on the page that shows the app list.
     */
    private void refreshAppList() {

        // The dock page adds nothing here. The side page and the home page register
        // the receiver, and only the home page adds content.
        if (!Launcher.launcherConfig.appListType.equals("THEME_APP_LIST_TYPE_DOCK") || Launcher.launcherConfig.appListPage != pageIndex) {
            // Branch order matters. A side-list page takes the side branch even if it is also
            // homePage. A homePage of 0, 1 or 2 gets wrapContent instead of a bar. Example:
            // pageIndex 0, homePage 1, type SIDE with appListPage 2 falls through to wrapTopBar. A
            // null wrapper adds nothing.
            if (Launcher.launcherConfig.appListType.equals("THEME_APP_LIST_TYPE_SIDE") && Launcher.launcherConfig.appListPage == pageIndex) {
                registerPackageReceiver();
            } else if (Launcher.launcherConfig.homePage == pageIndex) {
                registerPackageReceiver();
                RelativeLayout appDrawer = Launcher.launcherConfig.wrapContent(null);
                if (appDrawer != null) {
                    container.addView(appDrawer);
                }
            } else if (pageIndex == 0) {
                RelativeLayout appDrawer = Launcher.launcherConfig.wrapTopBar(null);
                if (appDrawer != null) {
                    container.addView(appDrawer);
                }
            } else if (pageIndex == 1) {
                RelativeLayout appDrawer = Launcher.launcherConfig.wrapCenterBar(null);
                if (appDrawer != null) {
                    container.addView(appDrawer);
                }
            } else if (pageIndex == 2) {
                RelativeLayout appDrawer = Launcher.launcherConfig.wrapBottomBar(null);
                if (appDrawer != null) {
                    container.addView(appDrawer);
                }
            }


        }
        // Set on every page, the dock included, after the content is added. Returning false leaves
        // the long click unconsumed.
        container.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                Launcher.zoomOutPager();
                return false;
            }
        });
    }

    /**
     * Called only from refreshAppList for the side or home page. A registration failure is logged
     * so that the page still builds.
     */
    private void registerPackageReceiver() {
        try {
            Log.d("hii", "Register receiver");
            context.registerReceiver(packageReceiver, packageIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        //mark fragment as no longer resumed
        isFragmentResumed = false;
        super.onPause();
    }

    /**
     * Handle back button in fragment
     *
     * @return true if the back press was consumed
     */
    @Override
    public boolean handleBackPress() {
        // Back handling order: a visible overlay is cleared and hidden first, and only when no
        // overlay is visible does an active search get closed.
        ViewGroup overlay = LauncherState.overlayContainer;
        if (overlay != null && overlay.getVisibility() == View.VISIBLE) {

            LauncherState.overlayContainer.removeAllViews();
            LauncherState.overlayContainer.setVisibility(View.GONE);
            // The pager is made visible again only when the overlay's tag under StringRes.tagKey
            // is "DIALOG_FOLDER_LIST" and the pager exists.
            if(LauncherState.overlayContainer.getTag(StringRes.tagKey) !=null &&LauncherState.overlayContainer.getTag(StringRes.tagKey).equals("DIALOG_FOLDER_LIST")){
                if(LauncherState.pageConfig!=null && LauncherState.pageConfig.getPager()!=null) {
                    LauncherState.pageConfig.getPager().setVisibility(View.VISIBLE);
                }
            }

            return true;
        } else if (LauncherState.searchActive && HomeScreen.appDrawer != null) {
            HomeScreen.appDrawer.closeSearch();
            return true;
        } else {
            return false;
        }

    }




    /**
     * Unlike handleBackPress, this ignores the overlay and only closes an active search.
     */
    @Override
    public boolean handleDialogBack() {
        if (LauncherState.searchActive && HomeScreen.appDrawer != null) {
            HomeScreen.appDrawer.closeSearch();
            return true;
        } else {
            return false;
        }


    }

    @Override
    public void onResume() {

        // Set before super.onResume and before the pending flags are read, so broadcasts arriving
        // from here on reload immediately.
        isFragmentResumed = true;

        super.onResume();
        if (LauncherState.searchActive && HomeScreen.appDrawer != null) {
            HomeScreen.appDrawer.closeSearch();
        }

        Log.d("hii", "on resume1 " + Launcher.prefs.getBoolean("IS_PACKAGE_REMOVED", false));
        SharedPreferences prefs = Launcher.prefs;
        if (prefs != null && prefs.getBoolean("IS_PACKAGE_REMOVED", false)) {
            Log.d("hii", "on resume2 ");
            // ignoreRemoval skips the reload once. The removal flag stays set and ignoreRemoval is
            // reset, so the next onResume reloads and clears it. Example: flag true and
            // ignoreRemoval true leads to no reload now, then a reload on the following resume.
            if(LauncherState.ignoreRemoval==false) {
                Launcher.prefs.edit().putBoolean("IS_PACKAGE_REMOVED", false).apply();
                HomeScreen.appDrawer.reloadApps(true);
            }else{
                LauncherState.ignoreRemoval = false;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        prefs = Launcher.prefs;
        if (prefs != null && prefs.getBoolean("IS_PACKAGE_ADDED", false)) {
            // The flag is cleared before reloading with false, so a later addition broadcast can
            // set it again independently.
            Launcher.prefs.edit().putBoolean("IS_PACKAGE_ADDED", false).apply();
            HomeScreen.appDrawer.reloadApps(false);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // Runs on every resume, so immersive mode is reapplied even when no package flag was
        // pending.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


    }

    /**
     * Runs after onCreateView, so container and context are set. The activity is captured before
     * refreshAppList.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        activity = getActivity();
        refreshAppList();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Missing arguments default the index to 1.
        pageIndex = arguments != null ? arguments.getInt("val") : 1;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The dock or side layout is used only on the page equal to appListPage. Every other page
        // gets the default layout.
        if (Launcher.launcherConfig.appListType.equals("THEME_APP_LIST_TYPE_DOCK") && Launcher.launcherConfig.appListPage == pageIndex) {
            container = (RelativeLayout) layoutInflater.inflate(LayoutIds.dockLayout, viewGroup, false);
        } else if (Launcher.launcherConfig.appListType.equals("THEME_APP_LIST_TYPE_SIDE") && Launcher.launcherConfig.appListPage == pageIndex) {
            container = (RelativeLayout) layoutInflater.inflate(LayoutIds.sideLayout, viewGroup, false);
        } else {
            container = (RelativeLayout) layoutInflater.inflate(LayoutIds.defaultLayout, viewGroup, false);
        }

        context = viewGroup != null ? viewGroup.getContext() : null;
        return container;
    }

    @Override
    public void onDestroy() {
        // For DOCK or SIDE this matches every page, so pages that never registered also attempt to
        // unregister.
        if (Launcher.launcherConfig.appListType.equals("THEME_APP_LIST_TYPE_DOCK") || Launcher.launcherConfig.appListType.equals("THEME_APP_LIST_TYPE_SIDE") || Launcher.launcherConfig.homePage == pageIndex) {
            try {
                // The dock page never registers, and unregistering an unregistered receiver throws
                // IllegalArgumentException. Catching it lets super.onDestroy still run.
                context.unregisterReceiver(packageReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
