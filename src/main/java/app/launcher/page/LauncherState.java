package app.launcher.page;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.notes.ui.Note;
import app.player.Song;
import data.AppData;
import ui.quote.QuoteRecord;

/**
 * The launcher's shared static state: the page settings and overlay views set by Launcher, the
 * tile lists, the flags a settings screen sets for the launcher to act on when it resumes, and the
 * preference keys and defaults that several screens share. Each value stays at its Java default
 * until a screen sets it.
 */
public final class LauncherState {

    private LauncherState() {
    }

    /** The theme-colour target ThemeColorActivity updates: the running Launcher. */
    public interface ThemeColorTarget {
        void updateThemeColor(String color);
    }

    // Page settings, set once in Launcher.setupLauncher.
    public static PageConfig pageConfig;

    // The launcher's overlay container (Launcher.setupOverlayView); menus, dialogs and folders
    // are shown inside it and hide it when done.
    public static RelativeLayout overlayContainer;
    // The overlay of the current full-screen page (WeatherActivity sets its own).
    public static RelativeLayout overlayView;
    public static RelativeLayout searchPanel;
    public static View launcherBanner;

    // The icon view last clicked or long-pressed, the slot waiting for a chosen app, and the tile
    // chosen in a menu.
    public static View folderView;
    public static View pendingView;
    public static View selectedView;

    // Home tiles (TAB_APP_INFO rows, index = ICON_NO).
    public static List<AppData> appInfos;
    // "activity##package" of each locked app.
    public static HashSet<String> lockedApps;
    public static ArrayList<Note> notesList;
    public static ArrayList<QuoteRecord> quotes;
    public static ArrayList<Song> songs;
    public static ThemeColorTarget launcher;

    // Change flags: set by a settings screen, cleared by the screen that acts on them.
    public static boolean themeChanged;
    public static boolean wallpaperChanged;
    public static boolean iconsChanged;
    public static boolean pagerChanged;
    public static boolean fontChanged;
    public static boolean resetPending;
    public static boolean reloadAppData;
    public static boolean skipLockCheck;
    public static boolean ignoreRemoval;
    public static boolean pendingUninstall;
    public static boolean toggleSwitchChanged;
    public static boolean preferenceSwitchChanged;
    public static boolean layoutChanged;
    public static boolean tagsChanged;
    public static boolean labelsChanged;
    public static boolean shapeChanged;
    public static boolean gridChanged;
    public static boolean launcherClosed;
    public static boolean appSwitched;
    public static boolean widgetChanged;
    public static boolean pendingExit;

    // UI state.
    public static boolean authPassed;
    public static boolean editingExisting;
    public static boolean fragmentsActive;
    public static boolean homeActive;
    public static boolean inputBlocked;
    public static boolean keyboardOpen;
    public static boolean loading;
    public static boolean longPressed;
    public static boolean searchActive;
    public static boolean searchInProgress;
    public static boolean showKeyboard;
    public static boolean wallpaperLockChecked;
    public static boolean zoomedOut;

    // Tile types stored in TAB_APP_INFO.TILE_TYPE; a new folder is named TILE_TYPE_FOLDER.
    public static final String TILE_TYPE_APP = "App";
    public static final String TILE_TYPE_FOLDER = "Folder";

    // Written on first run and on reset.
    public static final String KEY_CLOCK_FORMAT = "CLOCK_FORMAT";
    public static final String KEY_WALLPAPER = "WALLPAPER";
    public static final String KEY_INTRO_SHOWN = "INTRO_SHOWN";
    public static final String KEY_INTRO_DONE = "INTRO_DONE";
    public static final String KEY_ICON_DESIGN = "DEFAULT_ICON_DESIGN";
    public static final String KEY_ICON_COLOR = "DEFAULT_ICON_COLOR";
    public static final String KEY_FONT_SIZE = "DEFAULT_FONT_SIZE";
    public static final String KEY_FONT_COLOR = "DEFAULT_FONT_COLOR";
    public static final String KEY_COLUMN_COUNT = "COLUMN_COUNT";
    public static final String KEY_ROW_COUNT = "ROW_COUNT";
    public static final String KEY_FONT = "DEFAULT_FONT";
    public static final String KEY_CONFIGURED = "CONFIGURED";
    public static final String KEY_LOCK_ENABLED = "LOCK_ENABLED";
    public static final String KEY_DOCK_OPACITY = "DOCK_OPACITY";
    // Set when the weather data or unit changed; the launcher then refreshes its widgets.
    public static final String KEY_PENDING_REFRESH = "WEATHER_CHANGED";
    public static final String VALUE_ICON_DESIGN = "ICON_DESIGN_NORMAL_STYLE";
    public static final String VALUE_ICON_COLOR = "FF0000";
    public static final int VALUE_FONT_SIZE = 10;
    public static final String VALUE_FONT_COLOR = "000000";
    public static final int VALUE_COLUMN_COUNT = 4;
    public static final int VALUE_ROW_COUNT = 5;
    public static final String VALUE_FONT = "fonts/Roboto-Regular.ttf";

    // Settings switches (ToggleSwitchLayout writes the dark mode, PreferenceSwitchLayout the
    // battery saver).
    public static final String DARK_THEME = "DARK_MODE";
    public static final boolean darkModeDefault = false;
    public static final String preferenceSwitchKey = "BATTERY_SAVER";

    // Weather, written by WeatherActivity and TemperatureUnitLayout, read by WeatherWidget.
    public static final String apiKey = "";
    public static final String emptyString = "";
    public static final String cityNameKey = "WEATHER_CITY";
    public static final String descriptionKey = "WEATHER_DESCRIPTION";
    public static final String temperatureKey = "WEATHER_TEMP";
    public static final String minTempKey = "WEATHER_MIN_TEMP";
    public static final String maxTempKey = "WEATHER_MAX_TEMP";
    public static final String temperatureUnitKey = "WEATHER_UNIT";
    public static final String lastUpdateKey = "WEATHER_LAST_UPDATE";
    public static final String updateTimeKey = "WEATHER_UPDATE_TIME";
    public static final String defaultCityName = "";
    public static final String defaultDescription = "";
    public static final int defaultTemperature = 0;
    public static final int defaultMinTemp = 0;
    public static final int defaultMaxTemp = 0;
    public static final String defaultTemperatureUnit = "C";
    public static final String KEY_LIGHT_TEXT = "LIGHT_TEXT";
    public static final boolean DEFAULT_LIGHT_TEXT = false;
    // Delay of the widgets' self-refresh, in ms.
    public static final long REFRESH_DELAY = 1000L;

    // Music player.
    public static final String KEY_REPEAT = "SONG_REPEAT";
    public static final String KEY_SHUFFLE = "SONG_SHUFFLE";
    public static final String KEY_SINGER_NAME = "SINGER_NAME";
    public static final String KEY_SONG_INDEX = "SONG_INDEX";
    public static final String KEY_SONG_NAME = "SONG_NAME";
    public static final String KEY_SONG_POSITION = "SONG_POSITION";
    public static final String KEY_SONG_SELECTED = "SONG_SELECTED";
    public static final String[] PERMISSIONS = {Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE};

    // Quotes and the built-in desktop items.
    public static final String quoteIndexKey = "QUOTE_INDEX";
    public static final String userHintKey = "SHOW_USER";
    public static final String desktopHintKey = "SHOW_DESKTOP";
    public static final String recyclerHintKey = "SHOW_RECYCLER_BIN";
    public static final String themeHintKey = "SHOW_THEME";
    public static final String settingHintKey = "SHOW_LAUNCHER_SETTING";
    public static final String networkHintKey = "SHOW_NETWORK";
}
