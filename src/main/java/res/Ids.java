/*
 * Exposes the generated view ids as static fields, each named as the id it copies, so screens can
 * look views up by these names without reaching into R.id. The fields are not final, so they are
 * not compile-time constants. Their values are read from R.id when the class loads, and assigning
 * to a field here would change the id that every later reader uses.
 */
package res;

import com.lw.maclauncher.R;

/**
 * The app's view ids.
 */
public abstract class Ids {
    public static int T = R.id.T;
    public static int appBarLayout = R.id.appBarLayout;
    public static int appIcon = R.id.appIcon;
    public static int appLabel = R.id.appLabel;
    public static int appList = R.id.appList;
    public static int appRecyclerView = R.id.appRecyclerView;
    public static int backBar = R.id.backBar;
    public static int backIcon = R.id.backIcon;
    public static int borderBottom = R.id.borderBottom;
    public static int borderTop = R.id.borderTop;
    public static int clearButton = R.id.clearButton;
    public static int clearIcon = R.id.clearIcon;
    /**
     * The drawer ids keep their snake_case names, unlike most fields here, because each field
     * copies its id name exactly.
     */
    public static int drawer_background = R.id.drawer_background;
    public static int drawer_close = R.id.drawer_close;
    public static int drawer_handle = R.id.drawer_handle;
    public static int drawer_title = R.id.drawer_title;
    public static int fontSettingRoot = R.id.fontSettingRoot;
    public static int font_size_root = R.id.font_size_root;
    public static int headerLayout = R.id.headerLayout;
    public static int l = R.id.l;
    public static int loading = R.id.loading;
    public static int overlay = R.id.overlay;
    public static int overlayContainer = R.id.overlayContainer;
    public static int pagerOverlay = R.id.pagerOverlay;
    public static int previewImage = R.id.previewImage;
    public static int rootLayout = R.id.rootLayout;
    public static int searchBar = R.id.searchBar;
    public static int searchBox = R.id.searchBox;
    public static int searchButton = R.id.searchButton;
    public static int searchEditText = R.id.searchEditText;
    public static int searchLayout = R.id.searchLayout;
    public static int searchTitle = R.id.searchTitle;
    public static int sectionIndexBar = R.id.sectionIndexBar;
    public static int sectionLabel = R.id.sectionLabel;
    public static int seekBar = R.id.seekBar;
    public static int settingsButton = R.id.settingsButton;
    public static int settingsLabel = R.id.settingsLabel;
    public static int songListHeader = R.id.songListHeader;
    public static int tabIcon = R.id.tabIcon;
    public static int tabLayout = R.id.tabLayout;
    public static int tabText = R.id.tabText;
    public static int tabViewPager = R.id.tabViewPager;
    public static int themeButton = R.id.themeButton;
    public static int themeLabel = R.id.themeLabel;
    public static int titleText = R.id.titleText;
    public static int viewPager = R.id.viewPager;
    public static int wallpaperAppBar = R.id.wallpaperAppBar;
    public static int wallpaperButton = R.id.wallpaperButton;
    public static int wallpaperLabel = R.id.wallpaperLabel;
    public static int wallpaperLayout = R.id.wallpaperLayout;
    public static int wallpaperPager = R.id.wallpaperPager;
    public static int wallpaperTabs = R.id.wallpaperTabs;
    public static int weather = R.id.weather;
    public static int z = R.id.z;
}
