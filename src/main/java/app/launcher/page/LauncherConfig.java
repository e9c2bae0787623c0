/*
 * Abstract description of a launcher setup that a concrete subclass fills in: font, icon,
 * wallpaper and theme values, which system states to listen for, widgets, section and wallpaper
 * sources, a decorator, layout info and wrappers for the top, center, content and bottom bars.
 * Many of those getters are copied into public fields when an instance is built, while the others
 * are called on demand. The subclass is handed a PageConfig and a position through setters, and it
 * may override the empty hooks to react to system, clock and page changes.
 */
package app.launcher.page;

import android.widget.RelativeLayout;

import app.widget.base.BaseRelativeView;
import decoration.ItemDecorator;
import sections.SectionSource;
import layouts.LayoutInfo;
import wallpaper.WallpaperSource;

import java.util.List;

public abstract class LauncherConfig {
    
    /**
     * Each field is filled once, during construction, by calling the matching abstract getter.
     * Java runs these initializers before any subclass field initializer or constructor body, so
     * an override that returns one of its own fields yields that field's default (0, false or
     * null) here. The fields are snapshots: a getter that later returns something else does not
     * update them.
     */
    public int fontSize = getFontSize();
    public String iconShapeColor = getIconShapeColor();
    public String appListType = getAppListType();
    public int pageCount = getPageCount();
    public int homePage = getHomePage();
    public int appListPage = getAppListPage();
    public String iconPackage = getIconPackage();
    public String fontColor = getFontColor();
    public boolean listenTime = isListenTime();
    public boolean listenPower = isListenPower();
    public boolean listenBluetooth = isListenBluetooth();
    public boolean listenWifi = isListenWifi();
    public boolean listenAirplane = isListenAirplane();
    public boolean listenConnectivity = isListenConnectivity();
    public int wallpaperNumber = getWallpaperNumber();
    public String selectedTypeface = getSelectedTypeface();
    public int wallpaperColorIndex = getWallpaperColorIndex();
    public int wallpaperType = getWallpaperType();
    public int iconBaseWidthPer = getIconBaseWidthPer();
    public int iconBaseHeightPer = getIconBaseHeightPer();
    public String iconDesignType = getIconDesignType();
    public int iconShapeWidthPer = getIconShapeWidthPer();
    public int iconShapeHeightPer = getIconShapeHeightPer();
    public int iconImgWidthPer = getIconImgWidthPer();
    public int iconImgHeightPer = getIconImgHeightPer();
    public int iconFolderSizePer = getIconFolderSizePer();
    public int iconShapeNumber = getIconShapeNumber();
    public String themeColor = getThemeColor();
    public String themeName = getThemeName();
    public boolean equalizerEnabled = isEqualizerEnabled();

    public abstract boolean isSearchVisible();
    
    public abstract int getFontSize();

    public abstract String getIconShapeColor();

    /**
     * Returns a raw List, so the element type is unchecked and readers must cast each element.
     */
    public abstract List getTickListeners();

    public abstract boolean isLocked();

    public abstract boolean isCustomIcons();

    public abstract boolean isEqualizerEnabled();

    public abstract WallpaperSource getWallpaperSource();

    public abstract void handleBackPressed();

    public abstract int getPageCount();

    public abstract SectionSource getSectionSource();

    public abstract BaseRelativeView getTimeWidget();

    public abstract ItemDecorator getDecorator();

    public abstract BaseRelativeView getDateWidget();

    /**
     * Each wrap method gets a layout and returns the RelativeLayout to use in its place; it may be
     * the same instance or a new parent.
     */
    public abstract RelativeLayout wrapTopBar(RelativeLayout layout);

    public abstract RelativeLayout wrapContent(RelativeLayout layout);

    public abstract RelativeLayout wrapBottomBar(RelativeLayout layout);

    public abstract RelativeLayout wrapCenterBar(RelativeLayout layout);

    public abstract String getFontColor();

    public abstract int getHomePage();

    public abstract int getAppListPage();

    public abstract void handleHomePressed();

    public abstract boolean isListenTime();

    public abstract boolean isListenPower();

    public abstract boolean isListenBluetooth();

    public abstract boolean isListenWifi();

    public abstract boolean isListenAirplane();

    public abstract int getWallpaperNumber();

    public abstract int getWallpaperColorIndex();

    public abstract boolean isListenConnectivity();

    public abstract int getWallpaperType();

    /**
     * Callable only after construction, so nothing stored from the PageConfig is available when
     * the public fields above are filled.
     */
    public abstract void setPageConfig(PageConfig config);

    public abstract int getIconBaseWidthPer();

    public abstract int getIconBaseHeightPer();

    public abstract String getIconDesignType();

    public abstract String getSelectedTypeface();

    public abstract int getIconShapeWidthPer();

    public abstract int getIconShapeHeightPer();

    public abstract int getIconImgWidthPer();

    public abstract int getIconImgHeightPer();

    public abstract int getIconFolderSizePer();

    public abstract int getIconShapeNumber();

    public abstract String getIconPackage();

    public abstract String getThemeColor();

    public abstract String getThemeName();

    public abstract String getAppListType();

    public abstract LayoutInfo getLayoutInfo();

    public abstract void setPosition(int position);

    /**
     * Hooks the Launcher calls on connectivity, battery, minute, hour and page changes. They do
     * nothing here; a config whose page shows such state overrides them.
     */
    public void updateConnectivity() {
    }

    public void updateBattery() {
    }

    public void onMinuteChanged() {
    }

    public void onHourChanged() {
    }

    public void onPageChanged(int page) {
    }
}
