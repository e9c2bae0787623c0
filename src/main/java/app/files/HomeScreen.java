/*
 * Builds one launcher home page: a grid of home-screen app tiles, clock, date, weather and search
 * widgets, a widget picker, a file-browser panel, an app-drawer sheet and a dock, all stacked
 * inside homeContent. wrapContent creates these views in a fixed order, reads the stored
 * home-screen rows for the grid, and then fills the dock from LauncherState.appInfos, loading
 * those in a background task when none are cached. Much of the state is static (activity, context,
 * pageConfig, homeContent, tileCells, homescreenApps, appList and the panels), so static helpers
 * such as resetTiles, the widget result handlers and the drag listener work on whatever the last
 * constructor and wrapContent call left there. Grid cells are numbered and matched against the
 * position strings of the stored rows. Dropping a tile on an empty cell writes the new cell to the
 * database and rebuilds the grid at child 0. The remaining LauncherConfig overrides return fixed
 * settings for this page.
 */
package app.files;

import res.AnimRes;
import res.DrawableIds;
import res.Ids;
import res.LayoutIds;
import res.StringRes;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.LauncherDatabase;
import app.drawer.AppDrawer;
import app.launcher.page.GestureSwipeListener;
import app.launcher.page.IconConfig;
import app.launcher.page.LauncherConfig;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import app.launcher.page.PageConfig;
import app.widget.DateWidget;
import app.widget.SearchWidget;
import app.widget.TimeWidget;
import app.widget.WeatherWidget;
import app.widget.base.BaseRelativeView;
import app.widget.picker.AppListAdapter;
import app.widget.picker.WidgetListAdapter;

import model.AppInfo;
import data.AppData;
import data.AppDataLoader;
import decoration.ItemDecorator;
import sections.SectionSource;
import icon.IconView;
import tile.IconFactory;
import layouts.LayoutInfo;
import wallpaper.WallpaperSource;
import ui.menu.DesktopMenu;

import com.lw.maclauncher.Launcher;
import com.lw.maclauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Constructing another instance overwrites the static activity, context and prefs that every
 * static method here reads.
 */
public class HomeScreen extends LauncherConfig {
	
	/**
	 * Set by the constructor and read by the static hide methods, the drag listener and
	 * createTileGrid, none of which has an instance to hold them.
	 */
	private static Activity activity;
	private static Context context;
	
	/**
	 * Loaded in createWidgetPickerPanel; showAppList and hideAppList play these when they swap the
	 * widget list and drawerPanel.
	 */
	private static Animation slideOutAnimation;
	private static Animation slideInAnimation;
	/**
	 * Built in initSlideAnimations and played by showDrawer when the sheet opens.
	 */
	private TranslateAnimation getBottomInset;
	private static TranslateAnimation hideAnimation;
	
	private RelativeLayout rootLayout;
	private RelativeLayout baseLayout; //Base Screen
	
	/**
	 * A new list per instance; createWidgetSlot adds the weather widget to it.
	 */
	private List pendingItems;
	private BaseRelativeView timeWidget = null;
	private BaseRelativeView dateWidget = null;
	
	private int screenWidth;
	private int screenHeight;
	/**
	 * Static so the static createTileGrid can size the grid; setPageConfig replaces it for every
	 * instance at once.
	 */
	private static PageConfig pageConfig;
	private String accentColor;
	private Typeface typeface;
	
	private static SharedPreferences prefs;
	private RelativeLayout dockLayout;
	/**
	 * A circle in the dock that starts hidden; hideFileBrowserAndDock is the only method here that
	 * changes its visibility.
	 */
	private static RelativeLayout dockSlot;
	/**
	 * showDrawer shows it together with the sheet and hideBottomSheetAndBar hides it, while
	 * hideBottomSheet leaves it as it is.
	 */
	private static RelativeLayout bottomBar;
	/**
	 * Parent of every view on the page; the tile grid stays at child index 0, which resetTiles,
	 * buildAppList and the drop handler replace by index.
	 */
	public static RelativeLayout homeContent;
	/**
	 * Both are created once by their getters and handed to WidgetListAdapter; the static widget
	 * methods read them directly and need wrapContent to have run.
	 */
	public static AppWidgetHost appWidgetHost;
	public static AppWidgetManager appWidgetManager;
	public static WidgetListAdapter widgetAdapter;
	public static AppListAdapter appListAdapter;
	/**
	 * AppInfo rows from LauncherDatabase; each row's position string is the number of the grid
	 * cell its tile is drawn in.
	 */
	public static List homescreenApps;
	/**
	 * Cell containers of the current grid, indexed by cell number; createTileGrid clears and
	 * refills it on every rebuild.
	 */
	public static ArrayList<RelativeLayout> tileCells;
	/**
	 * Widget rows filled in place by saveTiles; the same list object goes to WidgetListAdapter and
	 * AppListAdapter, so a refill shows in both, and showAppList opens the list only when it is
	 * not empty.
	 */
	public static ArrayList appList = new ArrayList();
	/**
	 * Holds the widget RecyclerView; its visibility is always set opposite to drawerPanel by
	 * showAppList and hideAppList.
	 */
	private static LinearLayout listContainer;
	public static LinearLayout bottomSheet;
	public static LinearLayout drawerPanel;
	private ListView listView;
	public static AppDrawer appDrawer;
	
	/**
	 * Only stores references and prefs; no view exists until wrapContent runs.
	 */
	public HomeScreen(Context context, Activity activity) {
		pendingItems = new ArrayList();
		this.context = context;
		this.activity = activity;
		prefs = LauncherUtils.getPrefs(context);
	}
	
	@Override // LauncherConfig
	public RelativeLayout wrapContent(RelativeLayout baseLayout) {
		
		// setPageConfig must set pageConfig before this runs, since every size here derives from it.
		// Example: getScreenWidth() 1080 gives bottomInsetTop 154.
		screenWidth = pageConfig.getScreenWidth();
		// The sizes are copied to fields because showLongPressMenu and the create methods read
		// them later.
		screenHeight = pageConfig.getScreenHeight();
		int widthUnit = pageConfig.getWidthUnit();
		int bottomInsetTop = screenWidth / 7;
		accentColor = pageConfig.getThemeColor();
		typeface = pageConfig.getTypeface();
		
		// New empty lists on each build, so selections, clipboard and pending operations from a
		// previous build are dropped before the file-browser panel is created below.
		FileBrowserLayouts.selectedItems = new ArrayList(); // selectedItems Array
		FileBrowserLayouts.clipboardItems = new ArrayList(); // clipboardItems Array
		FileBrowserLayouts.operationItems = new ArrayList(); // operationItems Array
		
		// Must run first: it creates rootLayout, which the long-press listener and homeContent use
		// next.
		initAnimations(baseLayout);
		initSlideAnimations();
		// Loads homescreenApps and makes tileCells, both of which createTileGrid needs a few steps
		// later.
		initTiles();
		
		// Init layout's long press listener
		rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The menu replaces the overlay contents on every long press.
				showLongPressMenu();
				// Returning false reports the long press as not consumed.
				return false;
			}
		});
		
		// Show keyboard if requested
		if (LauncherState.showKeyboard) {
			// The keyboard is toggled only when LauncherState.showKeyboard is set, and only when
			// the input service is found.
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			
			if (imm != null) {
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			}
		}
		
		homeContent = new RelativeLayout(context);
		LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		homeContent.setLayoutParams(rootParams);
		homeContent.setBackgroundColor(0);
		rootLayout.addView(homeContent);
		
		// The grid goes in first at index 0; later children are drawn above it, so each panel
		// added below covers the grid when visible.
		homeContent.addView(createTileGrid(), 0);
		
		// Order sets drawing order: the dock added last is drawn above the sheet and the file
		// browser. bottomInsetTop becomes the sheet's bottom spacer, the file browser's toolbar
		// basis and the dock height.
		homeContent.addView(createWidgetPickerPanel(bottomInsetTop));
		homeContent.addView(createWidgetSlot(widthUnit));
		homeContent.addView(createTimeWidget(widthUnit));
		homeContent.addView(createDateWidget(widthUnit));
		homeContent.addView(createSearchWidget(widthUnit));
		homeContent.addView(createWidgetPanel(context, bottomInsetTop));
		// The name says app list, but the method builds the file-browser panel; rootLayout is
		// passed in as its bottomSheet argument.
		homeContent.addView(createAppListPanel(context, activity, screenWidth, bottomInsetTop, widthUnit, rootLayout));
		homeContent.addView(createBottomBar(bottomInsetTop, widthUnit, accentColor));
		
		// Must follow createBottomBar, because buildAppList adds the dock icons to dockLayout.
		initAppItems();//Set apps in bottom apps tab..
		// The same bar colours the hide methods restore when a panel closes.
		LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
		return rootLayout;
	}
	
	/**
	 * rootLayout takes the full screen width and parent height; a null baseLayout keeps whatever
	 * the field held before.
	 */
	private void initAnimations(RelativeLayout baseLayout) {
		rootLayout = new RelativeLayout(context);
		
		LayoutParams params = new LayoutParams(pageConfig.getScreenWidth(), LayoutParams.MATCH_PARENT);
		
		rootLayout.setLayoutParams(params);
		
		// Set base layout
		if (baseLayout != null) {
			this.baseLayout = baseLayout;
		}
	}
	
	private void initTiles() {
		// Opens and closes its own database handle; an empty result is replaced below, so later
		// size() and add() calls never meet null.
		LauncherDatabase database = new LauncherDatabase(context);
		database.open();
		homescreenApps = database.getHomescreenApps();
		database.close();
		
		if (homescreenApps == null) {
			homescreenApps = new ArrayList();
		}
		// A new list per build; createTileGrid only clears it, so this must run before the first
		// grid is made.
		tileCells = new ArrayList();
	}
	
	private RelativeLayout createSearchWidget(int widthUnit) {
		int searchWidth = pageConfig.getScreenWidth() * 40 / 100;
		int searchHeight = pageConfig.getScreenWidth() / 12;
		
		SearchWidget searchWidget = new SearchWidget(context, activity, "FFFFFF", searchWidth, searchHeight, pageConfig.getTypeface(), pageConfig.isBold());
		LayoutParams searchParams = new LayoutParams(searchWidth, searchHeight);
		searchWidget.setLayoutParams(searchParams);
		// Example: getScreenWidth() 1080 gives a 432 x 90 search widget at x 432 - 2.5 * widthUnit.
		searchWidget.setX(pageConfig.getScreenWidth() - searchWidth * 3 / 2.0f - 5.0f * widthUnit / 2.0f);
		// Example: getScreenHeight() 1920 puts the search widget 192 px from the top.
		searchWidget.setY(pageConfig.getScreenHeight() * 10 / 100.0f);
		searchWidget.setBackgroundColor(0);
		// The rounded background uses the widget height as its corner value, giving a pill shape.
		LauncherUtils.setRoundedBackgroundForGroup(searchWidget, "00000000", "000000", 4, searchHeight);
		return searchWidget;
	}
	
	private RelativeLayout createWidgetPickerPanel(int insetTop) {
		int panelWidth = screenWidth * 50 / 100;
		// Example: getScreenWidth() 1080, getScreenHeight() 1920 and insetTop 154 give a panel 540 wide and
		// 1446 tall that starts at y 320, below the top sixth.
		int panelHeight = screenHeight - screenHeight / 6 - insetTop;
		
		// Uses Launcher.appContext rather than the context field, as every view in this panel
		// does.
		RelativeLayout rootLayout = new RelativeLayout(Launcher.appContext);
		
		LayoutParams params = new LayoutParams(panelWidth, panelHeight);
		
		rootLayout.setLayoutParams(params);
		rootLayout.setY(screenHeight / 6.0f);
		rootLayout.setBackgroundColor(0);
		
		listContainer = new LinearLayout(Launcher.appContext);
		
		LayoutParams sheetParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		listContainer.setLayoutParams(sheetParams);
		listContainer.setOrientation(LinearLayout.VERTICAL);
		listContainer.setGravity(Gravity.CENTER_HORIZONTAL);
		listContainer.setBackgroundColor(0);
		listContainer.setVisibility(View.VISIBLE);
		rootLayout.addView(listContainer);
		
		// Stored in the static fields so the static showAppList and hideAppList can play them.
		slideInAnimation = AnimationUtils.loadAnimation(Launcher.appContext, AnimRes.slide_in);
		slideOutAnimation = AnimationUtils.loadAnimation(Launcher.appContext, AnimRes.slide_out);
		// The getters create the manager and host once and keep them, so the later calls to them
		// below return the same objects.
		appWidgetManager = getAppWidgetManager(Launcher.appContext);
		appWidgetHost = getAppWidgetHost(Launcher.appContext);
		
		RecyclerView widgetRecyclerView = new RecyclerView(Launcher.appContext);
		
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, with weight 1 inside listContainer.
		LinearLayout.LayoutParams widgetRecyclerViewParams = new LinearLayout.LayoutParams(-1, -2, 1.0f);
		
		widgetRecyclerView.setLayoutParams(widgetRecyclerViewParams);
		listContainer.addView(widgetRecyclerView);
		
		// A grid manager with span 1 lays the widgets out in a single column.
		LinearLayoutManager layoutManager = new WrapContentGridLayoutManager(Launcher.appContext, 1);
		
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		widgetRecyclerView.setLayoutManager(layoutManager);
		
		// The adapter gets the shared appList, so the rows saveTiles loads into that list are the
		// ones it shows.
		widgetAdapter = new WidgetListAdapter(Launcher.appContext, appList, getAppWidgetManager(context), getAppWidgetHost(Launcher.appContext));
		widgetRecyclerView.setAdapter(widgetAdapter);
		
		// Must come after widgetAdapter is assigned, because saveTiles calls setWidgets on it.
		saveTiles(Launcher.appContext);
		
		// drawerPanel sits in the same panel as listContainer; showAppList and hideAppList swap
		// which of the two is visible.
		rootLayout.addView(createDrawerPanel(activity, Launcher.appContext));
		
		return rootLayout;
	}
	/**
	 * Example: 1080 x 1920 gives a 540 x 153 clock at the top, shifted left by two width units,
	 * coloured with this class's getThemeColor.
	 */
	private RelativeLayout createTimeWidget(int widthUnit) {
		int barWidth = pageConfig.getScreenWidth() * 50 / 100;
		int barHeight = pageConfig.getScreenHeight() * 8 / 100;
		
		timeWidget = new TimeWidget(context, barWidth, barHeight, getThemeColor(), pageConfig.getTypeface(), activity);
		
		LayoutParams params = new LayoutParams(barWidth, barHeight);
		timeWidget.setLayoutParams(params);
		timeWidget.setBackgroundColor(0);
		timeWidget.setX(-widthUnit * 2);
		timeWidget.setY(0.0f);
		
		return timeWidget;
	}
	
	/**
	 * Example: 1080 x 1920 gives a 540 x 96 date bar at y 172, shifted left by four width units,
	 * just under the clock.
	 */
	private RelativeLayout createDateWidget(int widthUnit) {
		dateWidget = new DateWidget(context, activity, (pageConfig.getScreenWidth() * 50 / 100), pageConfig.getScreenHeight() / 20, pageConfig.getTypeface());
		
		LayoutParams params = new LayoutParams((pageConfig.getScreenWidth() * 50 / 100), pageConfig.getScreenHeight() / 20);
		dateWidget.setLayoutParams(params);
		dateWidget.setBackgroundColor(0);
		dateWidget.setX(-widthUnit * 4);
		dateWidget.setY(pageConfig.getScreenHeight() * 9 / 100);
		
		return dateWidget;
	}
	
	/**
	 * Example: 1080 x 1920 gives a 360 x 249 weather widget; the right-edge rule below and the
	 * negative x shift it two width units in from the right.
	 */
	private RelativeLayout createWidgetSlot(int widthUnit) {
		int widgetWidth = pageConfig.getScreenWidth() / 3;
		int widgetHeight = (pageConfig.getScreenHeight() * 13 / 100);
		
		WeatherWidget view = new WeatherWidget(context, activity, widgetWidth, widgetHeight, "#ffffff", typeface);
		
		LayoutParams params = new LayoutParams(widgetWidth, widgetHeight);
		view.setLayoutParams(params);
		// The rule goes on the same params object after setLayoutParams, so it still applies when
		// the view is laid out.
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		view.setX(-widthUnit * 2);
		view.setY((widthUnit / 2.0f));
		
		view.setBackgroundColor(Color.parseColor("#00FF00FF"));
		// pendingItems is the list getTickListeners() returns.
		this.pendingItems.add(view);
		
		return view;
	}
	/**
	 * Acts only when the sheet is visible; unlike hideBottomSheet it also hides bottomBar.
	 */
	public static void hideBottomSheetAndBar() {
		if (bottomSheet != null && bottomSheet.getVisibility() == View.VISIBLE) {
			LauncherUtils.hideKeyboard(activity);
			
			bottomSheet.startAnimation(hideAnimation);
			bottomSheet.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
			LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
		}
	}
	/**
	 * The drawer button toggles the sheet, after closing the file browser so that the two panels
	 * are not open together.
	 */
	private void showDrawer() {
		hideFileBrowser();
		
		if (bottomSheet != null && bottomSheet.getVisibility() == View.GONE) {
			bottomSheet.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			bottomSheet.startAnimation(getBottomInset);
			LauncherUtils.setSystemBarColors(activity, "8f8f8f", "02000000");
		} else if (bottomSheet != null && bottomSheet.getVisibility() == View.VISIBLE) {
			bottomSheet.startAnimation(hideAnimation);
			bottomSheet.setVisibility(View.GONE);
			LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
		}
	}
	/**
	 * Uses listContainer and drawerPanel from createWidgetPickerPanel, so it must not run before
	 * wrapContent.
	 */
	public static void showAppList() {
		if (appList != null && appList.size() > 0) {
			listContainer.setVisibility(View.GONE);
			drawerPanel.setVisibility(View.VISIBLE);
			drawerPanel.startAnimation(slideInAnimation);
		} else {
			Toast.makeText(Launcher.appContext, context.getResources().getString(StringRes.no_widgets), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * The id is allocated before the system picker opens, so the picker binds the chosen widget to
	 * it; the result comes back under request code 222.
	 */
	public static void pickWidget() {
		int appWidgetId = appWidgetHost.allocateAppWidgetId();
		Intent pickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
		pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		addEmptyCustomExtras(pickIntent);
		
		activity.startActivityForResult(pickIntent, 222);
	}
	/**
	 * When the provider has no configure activity, a host view is created and bound to the id. Any
	 * exception, including one from missing provider info, is caught and shown as the permission
	 * toast.
	 */
	public static void prepareWidgetView(int appWidgetId, LinearLayout container) {
		Intent pickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
		pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		
		addEmptyCustomExtras(pickIntent);
		
		try {
			
			AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
			
			if (appWidgetInfo.configure != null) {
				Intent configIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
				configIntent.setComponent(appWidgetInfo.configure);
				configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			} else {
				appWidgetHost.createView(Launcher.appContext, appWidgetId, appWidgetInfo).setAppWidget(appWidgetId, appWidgetInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(Launcher.appContext, "This features requires widget permission. Please enable it", Toast.LENGTH_SHORT).show();
		}
	}
	
	// The widget picker gets empty custom widget lists
	public static void addEmptyCustomExtras(Intent intent) {
		intent.putParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_INFO, new ArrayList());
		intent.putParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_EXTRAS, new ArrayList());
	}
	
	/**
	 * The id defaults to -1 when the extra is absent. Providers with a configure activity get it
	 * started under request code 333; the rest are stored at once by addWidgetToHome. Only
	 * SecurityException is caught.
	 */
	public static void handleWidgetResult(Intent data, Context context) {
		try {
			int appWidgetId = data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
			AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
			
			if (appWidgetInfo.configure != null) {
				Intent configIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
				configIntent.setComponent(appWidgetInfo.configure);
				configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
				
				activity.startActivityForResult(configIntent, 333);
			} else {
				addWidgetToHome(data, context);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
			Toast.makeText(context, "This features requires widget permission. Please enable it", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * The row is written before saveTiles reloads appList, so the reload includes the new widget;
	 * reloadWidgets then refreshes the adapter.
	 */
	public static void addWidgetToHome(Intent data, Context context) {
		int appWidgetId = data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
		
		AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
		LauncherDatabase database = new LauncherDatabase(context);
		database.open();
		database.addWidget(appWidgetId, appWidgetInfo.provider.getClassName(), appWidgetInfo.provider.getPackageName());
		saveTiles(context);
		
		database.close();
		widgetAdapter.reloadWidgets();
	}
	/**
	 * Fills the shared appList from the database and pushes it to widgetAdapter, which must
	 * already exist.
	 */
	public static void saveTiles(Context context) {
		LauncherDatabase database = new LauncherDatabase(context);
		database.open();
		
		database.loadWidgets(appList);
		database.close();
		widgetAdapter.setWidgets(appList);
		
	}
	public AppWidgetHost getAppWidgetHost(Context context) {
		if (appWidgetHost == null) {
			// 111 is the host id; the ids this host allocates belong to it.
			appWidgetHost = new AppWidgetHost(context, 111);
			// Without this the hosted widgets get no updates from their providers.
			appWidgetHost.startListening();
		}
		return appWidgetHost;
	}
	public AppWidgetManager getAppWidgetManager(Context context) {
		if (appWidgetManager == null) {
			appWidgetManager = AppWidgetManager.getInstance(context);
		}
		// AppWidgetManager.getInstance gives the system manager; the field only caches it.
		return appWidgetManager;
	}
	
	/**
	 * doInBackground reads the app list off the UI thread; onPostExecute runs on the UI thread,
	 * where buildAppList adds views.
	 */
	private final class LoadAppsTask extends AsyncTask<String, Void, String> {
		
		@Override
		protected void onPreExecute() {
		}
		
		@Override
		protected String doInBackground(String... something) {
			LauncherDatabase database = new LauncherDatabase(context);
			database.open();
			LauncherState.appInfos = database.getAppInfos(context);
			
			database.close();
			
			// Null or empty stored data triggers a full scan through AppDataLoader.
			if (LauncherState.appInfos == null || LauncherState.appInfos.size() <= 0) {
				AppDataLoader loader = new AppDataLoader();
				LauncherState.appInfos = loader.loadAll(context);
				// The defaults are stored, since the icon and folder edits update the stored rows by
				// ICON_NO and reload them.
				database.open();
				database.saveAppInfos(LauncherState.appInfos);
				database.close();
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			buildAppList(LauncherState.appInfos);
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
		}
	}
	
	/**
	 * Cached LauncherState.appInfos skip both the database and the background task.
	 */
	private void initAppItems() {
		if (LauncherState.appInfos == null || LauncherState.appInfos.size() == 0) {
			LoadAppsTask loadTask = new LoadAppsTask();
			loadTask.execute();
		} else {
			buildAppList(LauncherState.appInfos);
		}
	}
	private void buildAppList(List appIds) {
		// Needs at least four apps for the dock; a shorter list makes get() throw.
		int screenWidth = pageConfig.getScreenWidth();
		// Example: getScreenWidth() 1080 gives iconPadding 54 and 117 x 117 icons; the four dock
		// icons start at x 225, 396, 567 and 738, each 171 px after the last.
		int iconPadding = screenWidth * 5 / 100;
		int[] iconPaddings = new int[]{15};
		int iconWidth = (screenWidth - iconPadding * 7) / 6;
		int iconHeight = (iconWidth * 100 / 100);
		
		int startX = iconWidth + iconPadding * 2;
		IconConfig config = buildTileConfig(iconWidth, iconHeight, startX, 0, iconPaddings);
		View launcherView = LauncherUtils.createIconLayout(context, activity, (AppData) appIds.get(0), config);
		dockLayout.addView(launcherView);
		
		startX = iconWidth * 2 + iconPadding * 3;
		config = buildTileConfig(iconWidth, iconHeight, startX, 0, iconPaddings);
		launcherView = LauncherUtils.createIconLayout(context, activity, (AppData) appIds.get(1), config);
		dockLayout.addView(launcherView);
		
		startX = iconWidth * 3 + iconPadding * 4;
		config = buildTileConfig(iconWidth, iconHeight, startX, 0, iconPaddings);
		launcherView = LauncherUtils.createIconLayout(context, activity, (AppData) appIds.get(2), config);
		dockLayout.addView(launcherView);
		
		startX = iconWidth * 4 + iconPadding * 5;
		config = buildTileConfig(iconWidth, iconHeight, startX, 0, iconPaddings);
		launcherView = LauncherUtils.createIconLayout(context, activity, (AppData) appIds.get(3), config);
		dockLayout.addView(launcherView);
		
		// The flag is set false before the copy below, so this block runs only once unless the
		// pref is cleared.
		Boolean isFirstTime = prefs.getBoolean("IS_FIRST_TIME_INITIALIZATION_APPS", true);
		
		if (isFirstTime) {
			prefs.edit().putBoolean("IS_FIRST_TIME_INITIALIZATION_APPS", false).apply();
			
			// Copies items 3 to 17, at most 15, into cells 0 to 14. Example: a list of 10 apps
			// gives items 3 to 9 in cells 0 to 6.
			for (int i = 3; i < 18 && i < appIds.size(); i++) {
				AppInfo homescreenApp = new AppInfo();
				homescreenApp.setLabel(((AppData) appIds.get(i)).getLabel());
				homescreenApp.setClassName(((AppData) appIds.get(i)).getClassName());
				homescreenApp.setPackageName(((AppData) appIds.get(i)).getPackageName());
				homescreenApp.setPosition(String.valueOf(i - 3));
				homescreenApps.add(homescreenApp);
				
			}
			// The built-in items that open the file browser (AppMenu's Open row) take the next
			// cells, unless their Remove row has set their pref false.
			String[] builtInKeys = {LauncherState.userHintKey, LauncherState.desktopHintKey, LauncherState.recyclerHintKey};
			String[] builtInPackages = {"com.lw.user", "com.lw.desktop", "com.lw.recyclerbin"};
			int[] builtInLabels = {StringRes.userItemLabel, StringRes.desktopItemLabel, StringRes.recyclerBinItemLabel};
			// Each enabled built-in takes the cell equal to the current list size. Example: after
			// 15 copied apps, all three built-ins take cells 15, 16 and 17; with the second one
			// disabled the third takes cell 16.
			for (int i = 0; i < builtInKeys.length; i++) {
				if (prefs.getBoolean(builtInKeys[i], true)) {
					AppInfo builtIn = new AppInfo();
					builtIn.setLabel(context.getString(builtInLabels[i]));
					builtIn.setClassName(builtInPackages[i]);
					builtIn.setPackageName(builtInPackages[i]);
					builtIn.setPosition(String.valueOf(homescreenApps.size()));
					homescreenApps.add(builtIn);
				}
			}
			
			// update homescreen apps database with new position
			LauncherDatabase database = new LauncherDatabase(context);
			database.open();
			database.saveHomescreenApps(homescreenApps);
			homescreenApps.clear();
			homescreenApps = database.getHomescreenApps();
			database.close();
			
			// The grid is always child 0 of homeContent, beneath the panels added after it in wrapContent;
			// replacing index 0 keeps that order.
			if (homeContent != null && homeContent.getChildAt(0) != null) {
				homeContent.removeViewAt(0);
				homeContent.addView(createTileGrid(), 0);
			}
			
		}
	}
	
	/**
	 * Rebuilds the tile grid from the stored home-screen rows, in place of the grid at child 0.
	 */
	public static void resetTiles() {
		LauncherDatabase database = new LauncherDatabase(context);
		database.open();
		homescreenApps = database.getHomescreenApps();
		database.close();
		if (homescreenApps == null) {
			homescreenApps = new ArrayList();
		}
		// Skipped when wrapContent has not yet built homeContent, so only homescreenApps is
		// refreshed then.
		if (homeContent != null && homeContent.getChildAt(0) != null) {
			homeContent.removeViewAt(0);
			homeContent.addView(createTileGrid(), 0);
		}
	}
	
	// Grid of home screen cells
	public static RelativeLayout createTileGrid() {
		// Cells are numbered column by column, with column 0 on the right edge. A cell's number is
		// column * maxRows + row and must match the position strings in homescreenApps. Example:
		// getScreenWidth() 1080 and getScreenHeight() 1920 give gridHeight 1574, cellWidth 216, cellHeight
		// 291 and 5 rows, so cell 7 is column 1, row 2, at x 648, y 582.
		int gridHeight = pageConfig.getScreenHeight() * 82 / 100;
		
		RelativeLayout iconGridLayout = new RelativeLayout(context);
		LayoutParams layoutParams = new LayoutParams(pageConfig.getScreenWidth(), gridHeight);
		// The grid starts 18% of its own height down, about 283 px in the example above.
		iconGridLayout.setY(gridHeight * 18 / 100.0f);
		
		iconGridLayout.setLayoutParams(layoutParams);
		iconGridLayout.setBackgroundColor(0);
		
		int cellWidth = (pageConfig.getScreenWidth() / 5);
		// Needs a non-null tileCells, so initTiles must have run first.
		tileCells.clear();
		int cellNumber = 0;
		for (int column = 0; column < 5; column++) {
			int cellHeight = (cellWidth * 135 / 100);
			int maxRows = gridHeight / cellHeight;
			
			for (int row = 0; row < maxRows; row++) {
				RelativeLayout tileContainer = new RelativeLayout(context);
				tileContainer.setLayoutParams(new RelativeLayout.LayoutParams(cellWidth, cellHeight));
				
				// Set position
				tileContainer.setX(pageConfig.getScreenWidth() - ((column + 1) * cellWidth));
				tileContainer.setY(row * (cellHeight));
				
				tileContainer.setGravity(Gravity.CENTER);
				tileContainer.setBackgroundColor(0);
				iconGridLayout.addView(tileContainer);
				
				// Add drag and drop listener
				tileContainer.setOnDragListener(dragListener);

				// Child 0 of each cell is the drop highlight, hidden until a drag enters; bindTile
				// puts the app tile at child 1.
				IconView tileView = new IconView(context, pageConfig.getThemeColor());
				RelativeLayout.LayoutParams tileParams = new RelativeLayout.LayoutParams(cellWidth, cellWidth);
				tileView.setLayoutParams(tileParams);
				tileView.setBackgroundColor(0);
				tileContainer.addView(tileView, 0);

				tileView.setVisibility(View.INVISIBLE);
				
				// cellNumber runs 0, 1, 2 and so on in the same order as tileCells, so a cell's
				// index in the list equals its number.
				IconFactory.tagTile(tileContainer, cellNumber); // tag index numbers
				tileCells.add(tileContainer);
				cellNumber++;
			}
		}
		
		try {
			if (homescreenApps != null && homescreenApps.size() > 0) {
				// For each row the inner loop finds the cell whose index equals its position; a
				// position at or past the cell count binds nothing.
				for (int index = 0; index < homescreenApps.size(); index++) {
					for (int j = 0; j < tileCells.size(); j++) {
						if (j == Integer.parseInt(((AppInfo) homescreenApps.get(index)).getPosition())) {
							bindTile(context, (RelativeLayout) tileCells.get(j), (AppInfo) homescreenApps.get(index), activity);
						}
					}
				}
			}
		} catch (Exception e) {
			// A position string that is not a number throws in parseInt and ends binding for all
			// rows after it.
			e.printStackTrace();
		}
		
		return iconGridLayout;
	}
	public static void bindTile(Context context, RelativeLayout tileContainer, AppInfo appInfo, Activity activity) {
		// Sizes come from LauncherState.pageConfig and must match
		// createTileGrid's width / 5 and 135 / 100. Example: a 216 px cell gives a 129 px image,
		// 10 px padding, and the icon block 60 px down.
		int cellWidth = LauncherState.pageConfig.getScreenWidth() / 5;
		int cellHeight = cellWidth * 135 / 100;
		int imageWidth = cellWidth * 60 / 100;
		int padding = cellWidth * 5 / 100;
		
		RelativeLayout iconLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
		iconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		iconLayout.setLayoutParams(iconLayoutParams);
		iconLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		iconLayout.setX(0);
		iconLayout.setY(padding * 6);
		// Index 1 keeps the tile above the highlight at child 0; the drop handler treats a cell
		// with a child 1 as occupied.
		tileContainer.addView(iconLayout, 1);
		
		final ImageView iconImage = new ImageView(context);
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
		imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		iconImage.setLayoutParams(imageParams);
		
		iconLayout.addView(iconImage);
		iconImage.setPadding(padding, padding, padding, padding);
		
		TextView labelText = new TextView(context);
		labelText.setLayoutParams(new RelativeLayout.LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT));
		// Example: with a 129 px image and 10 px padding the label starts 149 px down the icon
		// block.
		labelText.setY(imageWidth + padding * 2);
		labelText.setText(appInfo.getLabel());
		labelText.setGravity(Gravity.CENTER_HORIZONTAL);
		LauncherUtils.styleTextView(labelText, 12, pageConfig.getFontSize(), "FFFFFF", pageConfig.getTypeface(), Gravity.CENTER_HORIZONTAL);
		iconLayout.addView(labelText);
		
		// Load the icon off the UI thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Drawable drawable = LauncherUtils.loadAppIcon(context, appInfo.getClassName(), appInfo.getPackageName(), null, null);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						iconImage.setImageDrawable(drawable);
					}
				});
			}
		}).start();
		
		// Set click listeners on the icon layout
		iconLayout.setOnClickListener(new TileClickListener(context, activity));
		iconLayout.setOnLongClickListener(new TileClickListener(context, activity));
		Log.d("hii1", "Maintheme-----" + appInfo.getPackageName() + "##" + appInfo.getClassName());
		
		// Bind icon
		IconFactory.bindTileView(iconLayout, appInfo.getLabel(), appInfo.getClassName(), appInfo.getPackageName(), appInfo.getTileNo(), null, null, null, null, appInfo.getExtra());
	}
	/**
	 * titleSize receives the icon width from buildAppList. worldX goes into setX and
	 * worldY into setY; buildAppList passes the dock x and 0.
	 */
	private IconConfig buildTileConfig(int titleSize, int iconSize, int worldX, int worldY, int[] iconPadding) {
		// Every call builds a fresh config, so the dock icons share no config object.
		IconConfig config = new IconConfig();
		config.setWidth(titleSize);
		config.setHeight(iconSize);
		config.setDesignType("ICON_DESIGN_NORMAL_STYLE");
		config.setWidthUnit(pageConfig.getWidthUnit());
		config.setShapeWidthPercent(90);
		config.setShapeHeightPercent(90);
		config.setImageWidthPercent(100);
		config.setImageHeightPercent(100);
		config.setFontSize(pageConfig.getFontSize());
		config.setFontColor("FFFFFF");
		config.setTypeface(pageConfig.getTypeface());
		config.setShapeNumber(-1);
		config.setShapeColor(pageConfig.getThemeColor());
		config.setBold(pageConfig.isBold());    // whether to make the title bold
		config.setLabelShown(false);
		
		// Position of the icon inside dockLayout.
		config.setX(worldX);
		config.setY(worldY);
		config.setFolderSizePercent(100);
		config.setLayoutRules(iconPadding);
		
		return config;
	}
	
	//BOTTOM BAR
	private RelativeLayout createBottomBar(int width, int height, String accentColor) {
		int dockWidth = pageConfig.getScreenWidth();
		int dockHeight = width;
		int padding = dockWidth * 6 / 100;
		int buttonWidth = (dockWidth - (padding * 7)) / 6;
		int buttonHeight = buttonWidth;
		
		dockLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams dockParams = new RelativeLayout.LayoutParams(dockWidth, dockHeight);
		dockLayout.setLayoutParams(dockParams);
		dockParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// A two-digit alpha is prepended to the six-digit accent colour, so the dock is partly
		// transparent.
		dockLayout.setBackgroundColor(Color.parseColor("#D9" + accentColor));
		
		LinearLayout separator = new LinearLayout(context);
		separator.setLayoutParams(new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT));
		separator.setX(padding / 2.0f + padding * 5 + buttonWidth * 5);
		separator.setBackgroundColor(Color.BLACK);
		dockLayout.addView(separator);
		
		// slotSize is 1.5 times the widthUnit passed in; dockSlot is centred on the drawer button,
		// whose centre is padding plus half a button width.
		int slotSize = height * 3 / 2;
		dockSlot = new RelativeLayout(context);
		RelativeLayout.LayoutParams slotParams = new RelativeLayout.LayoutParams(slotSize, slotSize);
		dockSlot.setLayoutParams(slotParams);
		slotParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		dockSlot.setX(buttonWidth / 2.0f + padding - (slotSize / 2.0f));
		
		LauncherUtils.setCircleBackgroundForGroup(dockSlot, "00FF00", "0000FF00", 2);
		dockSlot.setVisibility(View.GONE);
		dockLayout.addView(dockSlot);
		
		bottomBar = new RelativeLayout(context);
		RelativeLayout.LayoutParams moreButtonParams = new RelativeLayout.LayoutParams(slotSize, slotSize);
		bottomBar.setLayoutParams(moreButtonParams);
		moreButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// bottomBar sits one slot to the right of the padding and starts hidden until showDrawer
		// shows it.
		bottomBar.setX(padding + slotSize);
		bottomBar.setBackgroundColor(Color.parseColor("#" + accentColor));
		
		LauncherUtils.setCircleBackgroundForGroup(bottomBar, "00FF00", "0000FF00", 2);
		bottomBar.setVisibility(View.GONE);
		dockLayout.addView(bottomBar);
		
		ImageView cameraButton = new ImageView(context);
		RelativeLayout.LayoutParams cameraButtonParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		cameraButton.setLayoutParams(cameraButtonParams);
		cameraButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		cameraButton.setBackgroundColor(Color.TRANSPARENT);
		cameraButton.setImageDrawable(context.getResources().getDrawable(DrawableIds.ic_drawer));
		cameraButton.setX(padding);
		dockLayout.addView(cameraButton);
		
		// The drawer button opens or closes the sheet through showDrawer.
		cameraButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDrawer();
			}
		});
		
		ImageView settingsButton = new ImageView(context);
		RelativeLayout.LayoutParams settingsButtonParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		settingsButton.setLayoutParams(settingsButtonParams);
		settingsButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		settingsButton.setBackgroundColor(Color.TRANSPARENT);
		settingsButton.setImageDrawable(context.getResources().getDrawable(DrawableIds.ic_settings));
		// The settings button is placed after five button widths and six paddings, at x 845 in the
		// 1080 example.
		settingsButton.setX(padding * 6 + buttonWidth * 5);
		dockLayout.addView(settingsButton);
		
		settingsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LauncherUtils.openSettingsActivity(context);
			}
		});
		
		return dockLayout;
	}
	
	/**
	 * Reverse of showAppList; does nothing unless drawerPanel is showing.
	 */
	public static void hideAppList() {
		if (drawerPanel != null && drawerPanel.getVisibility() == View.VISIBLE) {
			drawerPanel.startAnimation(slideOutAnimation);
			drawerPanel.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * padding is one width unit; the title gets four units of side padding and two above and
	 * below.
	 */
	private LinearLayout createDrawerPanel(Activity activity, Context context) {
		int padding = pageConfig.getWidthUnit();
		int textParam = padding * 2;
		
		drawerPanel = new LinearLayout(context);
		
		LayoutParams sheetParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		drawerPanel.setLayoutParams(sheetParams);
		drawerPanel.setBackgroundColor(0);
		drawerPanel.setVisibility(View.GONE);
		drawerPanel.setOrientation(LinearLayout.VERTICAL);
		
		// Add top bar
		RelativeLayout topBarLayout = new RelativeLayout(context);
		topBarLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		drawerPanel.addView(topBarLayout);
		
		// Create title text view
		TextView titleText = new TextView(context);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleText.setLayoutParams(titleParams);
		titleText.setGravity(Gravity.CENTER_VERTICAL);
		titleText.setText(context.getResources().getString(StringRes.widget_list_title));
		titleText.setPadding(padding * 4, textParam, padding * 4, textParam);
		topBarLayout.addView(titleText);
		
		LauncherUtils.styleTextView(titleText, 14, pageConfig.getFontSize(), pageConfig.getFontColor(), pageConfig.getTypeface(), Gravity.CENTER_HORIZONTAL);
		
		// Set title click listener
		titleText.setOnClickListener(new View.OnClickListener() {
			// Tapping the title closes the list and shows the widget list again.
			@Override
			public void onClick(View v) {
				hideAppList();
			}
		});
		
		// Add the list view
		listView = new ListView(context);
		AbsListView.LayoutParams listParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
		listView.setLayoutParams(listParams);
		drawerPanel.addView(listView);
		
		// Create list adapter and view
		appListAdapter = new AppListAdapter(context, activity, appList);
		listView.setAdapter(appListAdapter);
		appListAdapter.notifyDataSetChanged();
		
		return drawerPanel;
	}
	/**
	 * Same as hideBottomSheetAndBar except that bottomBar stays visible; the swipe-down handle
	 * uses this one.
	 */
	public static void hideBottomSheet() {
		if (bottomSheet != null && bottomSheet.getVisibility() == View.VISIBLE) {
			LauncherUtils.hideKeyboard(activity);
			
			bottomSheet.startAnimation(hideAnimation);
			bottomSheet.setVisibility(View.GONE);
			LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
		}
	}
	/**
	 * The widthUnit parameter receives bottomInsetTop from wrapContent and sizes the bottom
	 * spacer, 154 px for a 1080 px width.
	 */
	private LinearLayout createWidgetPanel(Context context, int widthUnit) {
		bottomSheet = new LinearLayout(context);
		LayoutParams sheetParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		bottomSheet.setLayoutParams(sheetParams);
		bottomSheet.setOrientation(LinearLayout.VERTICAL);
		bottomSheet.setBackgroundColor(0);
		bottomSheet.setVisibility(View.GONE);
		
		// Add main layout
		RelativeLayout mainLayout = new RelativeLayout(context);
		// Height 0 with weight 1 makes the main area fill what the spacer leaves; being clickable,
		// it takes taps instead of passing them to views beneath.
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		mainLayout.setClickable(true);
		mainLayout.setBackgroundColor(0);
		bottomSheet.addView(mainLayout);
		
		// Create top bar
		RelativeLayout topBar = createWidgetBar();
		mainLayout.addView(topBar);
		
		// Add space at the bottom
		LinearLayout topSpace = new LinearLayout(context);
		topSpace.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, widthUnit));
		topSpace.setBackgroundColor(0);
		bottomSheet.addView(topSpace);
		
		return bottomSheet;
	}
	
	private RelativeLayout createWidgetBar() {
		// Create main layout
		RelativeLayout mainLayout = new RelativeLayout(context);
		mainLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mainLayout.setBackgroundColor(0);
		
		// Create sub layout for group view
		RelativeLayout subLayout = new RelativeLayout(context);
		LayoutParams subParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		subLayout.setLayoutParams(subParams);
		subParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mainLayout.addView(subLayout);
		
		// Load widget layout
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View widgetView = null;
		
		if (inflater != null) {
			// Inflated with a null root, so the layout's own root params are not applied;
			// subLayout's params decide its size.
			widgetView = inflater.inflate(LayoutIds.app_drawer, null);
		}
		
		subLayout.addView(widgetView);
		
		// Style widget view items
		widgetView.findViewById(Ids.drawer_background).setBackgroundColor(Color.parseColor("#" + FileBrowserLayouts.inactiveColor));
		LauncherUtils.styleTextView(((TextView) widgetView.findViewById(Ids.drawer_title)), 12,
				pageConfig.getFontSize(), "000000", pageConfig.getTypeface(), Gravity.NO_GRAVITY);
		
		// Style close icon
		ImageView closeIcon = widgetView.findViewById(Ids.drawer_close);
		closeIcon.setColorFilter(Color.RED);
		
		// Set click listener on close icon
		closeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideBottomSheetAndBar();
			}
		});
		
		// Set covered area
		LinearLayout coveredArea = widgetView.findViewById(Ids.drawer_handle);
		
		// Swiping on the covered area hides the sheet
		coveredArea.setOnTouchListener(new GestureSwipeListener(context) {
			@Override
			public void onSwipeDown() {
				hideBottomSheet();
			}
		});
		
		// The drag handle is one twelfth of the screen width tall, 90 px for a 1080 px width.
		coveredArea.getLayoutParams().height = pageConfig.getScreenWidth() / 12;
		LauncherUtils.setRoundedBackgroundForGroup(coveredArea, FileBrowserLayouts.activeColor, "000000", 1, 8);
		// The cast needs the root of app_drawer to be a RelativeLayout; AppDrawer works on that
		// inflated view.
		appDrawer = new AppDrawer(((RelativeLayout) widgetView), context, activity);
		appDrawer.initialize();
		
		return mainLayout;
	}

	// File Browser Nav Bar
	static LinearLayout createAppListPanel(Context context, Activity activity, int screenWidth, int padding, int widthUnit, RelativeLayout bottomSheet) {
		// Kept in FileBrowserLayouts.rootLayout, which hideFileBrowser and hideFileBrowserAndDock
		// check; it starts hidden and, being clickable, takes taps meant for views beneath.
		FileBrowserLayouts.rootLayout = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		FileBrowserLayouts.rootLayout.setLayoutParams(params);
		FileBrowserLayouts.rootLayout.setBackgroundColor(Color.parseColor("#" + FileBrowserLayouts.inactiveColor));
		FileBrowserLayouts.rootLayout.setVisibility(View.GONE);
		FileBrowserLayouts.rootLayout.setClickable(true);
		FileBrowserLayouts.rootLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Build toolbar
		int toolbarHeight = padding * 70 / 100;
		View toolbar = FileBrowserLayouts.buildToolbar(context, screenWidth, toolbarHeight, widthUnit);
		FileBrowserLayouts.rootLayout.addView(toolbar);
		
		int horizontalPadding = widthUnit;
		
		// Build main row
		FileBrowserLayouts.rootLayout.addView(FileBrowserLayouts.buildMainRow(context, activity, screenWidth, horizontalPadding, bottomSheet));
		
		// Add space at bottom
		LinearLayout bottomSpace = new LinearLayout(context);
		bottomSpace.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, padding));
		bottomSpace.setBackgroundColor(0);
		FileBrowserLayouts.rootLayout.addView(bottomSpace);
		
		return FileBrowserLayouts.rootLayout;
	}
	
	// Handle long click event
	private void showLongPressMenu() {
		// The menu is sized from the screenWidth and screenHeight fields, which wrapContent sets.
		LauncherState.overlayContainer.removeAllViews();
		LauncherState.overlayContainer.addView(DesktopMenu.createMenu(context, screenWidth, screenHeight, typeface, pageConfig.getFontSize(), 0, 0));
		LauncherState.overlayContainer.setVisibility(View.VISIBLE);
	}
	
	// Initialize slide animations
	private void initSlideAnimations() {
		// The sheet starts one full height of itself below its place and slides up over 150 ms.
		getBottomInset = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f);
		getBottomInset.setDuration(150);
		getBottomInset.setRepeatCount(0);
		getBottomInset.setRepeatMode(TranslateAnimation.ZORDER_NORMAL);
		
		hideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f);
		hideAnimation.setDuration(50);
		hideAnimation.setRepeatCount(0);
		hideAnimation.setRepeatMode(TranslateAnimation.ZORDER_NORMAL);
	}
	
	/**
	 * Clears only selectedItems on close; clipboardItems and operationItems keep their contents.
	 */
	public static void hideFileBrowser() {
		if (FileBrowserLayouts.rootLayout != null && FileBrowserLayouts.rootLayout.getVisibility() == View.VISIBLE) {
			LauncherUtils.hideKeyboard(activity);
			
			FileBrowserLayouts.rootLayout.setVisibility(View.GONE);
			FileBrowserLayouts.selectedItems.clear();
			LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
		}
	}
	/**
	 * Also hides dockSlot, which createBottomBar must already have made.
	 */
	public static void hideFileBrowserAndDock() {
		if (FileBrowserLayouts.rootLayout != null && FileBrowserLayouts.rootLayout.getVisibility() == View.VISIBLE) {
			LauncherUtils.hideKeyboard(activity);
			
			FileBrowserLayouts.rootLayout.setVisibility(View.GONE);
			dockSlot.setVisibility(View.GONE);
			FileBrowserLayouts.selectedItems.clear();
			LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
		}
	}
	
	/**
	 * Shared by every grid cell. The dragged tile view comes in as the local state; events without
	 * one are ignored but still return true, which keeps each cell receiving the rest of the drag.
	 */
	private static View.OnDragListener dragListener = new View.OnDragListener() {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			View tv = (View) event.getLocalState();
			
			if (tv != null) {
				final RelativeLayout parent = (RelativeLayout) tv.getParent();
				
				RelativeLayout slot = (RelativeLayout) v;
				
				switch (event.getAction()) {
					
					// Dragged view has entered
					case DragEvent.ACTION_DRAG_ENTERED:
						// Shows the cell's highlight at child 0 while the drag is over it.
						slot.getChildAt(0).setVisibility(View.VISIBLE);
						break;
					
					// Dragged view has exited
					case DragEvent.ACTION_DRAG_EXITED:
						LauncherState.overlayContainer.setVisibility(View.GONE);
						slot.getChildAt(0).setVisibility(View.INVISIBLE);
						break;
					
					// The drag/drop operation is complete
					case DragEvent.ACTION_DROP:
						
						// We know which slot it was dropped in, add dragged view to new home screen cell
						if (slot != null && slot.getChildAt(1) == null) {
							parent.removeView(tv);
							slot.addView(tv, 1);
							tv.setVisibility(View.VISIBLE);


							// update homescreen apps dao
							String tileNo = String.valueOf(v.getTag(StringRes.tile_tag));
							int position = (Integer)tv.getTag(StringRes.tile_tag);
							
							LauncherDatabase database = new LauncherDatabase(context);
							database.open();
							database.updateHomescreenAppPos(position, tileNo);
							Log.d("tileNo", tileNo + "--" + position);
							homescreenApps.clear();
							homescreenApps = database.getHomescreenApps();
							database.close();
							
							// The grid is rebuilt from the reloaded rows, so the views match the
							// database after each drop.
							if (homeContent != null && homeContent.getChildAt(0) != null) {
								homeContent.removeViewAt(0);
								homeContent.addView(createTileGrid(), 0);
							}
							
						}  else if (parent != null) {
							parent.removeViewAt(1);
							parent.addView(tv, 1);
							tv.setVisibility(View.VISIBLE);
							
						}
						
						break;
					
					// The drag/drop operation has ended
					case DragEvent.ACTION_DRAG_ENDED:
						// Every cell clears its highlight when the drag ends; a failed drop puts
						// the tile back at index 1 of its original cell.
						slot.getChildAt(0).setVisibility(View.INVISIBLE);
						
						if (event.getResult() == false) {
							parent.removeViewAt(1);
							parent.addView(tv, 1);
							tv.setVisibility(View.VISIBLE);
						}
						
						break;
				}
			}
			
			return true;
		}
	};
	
	@Override // LauncherConfig
	public RelativeLayout wrapTopBar(RelativeLayout rootLayout) {
		// The optional pages Launcher.setupLauncher builds when their flags are set: music on page
		// 0, notes on page 1, quotes on page 2.
		return LauncherState.pageConfig.getPlayer();
	}
	
	@Override // LauncherConfig
	public RelativeLayout wrapCenterBar(RelativeLayout rootLayout) {
		return LauncherState.pageConfig.getNotesLayout();
	}
	@Override // LauncherConfig
	public RelativeLayout wrapBottomBar(RelativeLayout rootLayout) {
		return LauncherState.pageConfig.getQuoteLayout();
	}
	@Override // LauncherConfig
	public String getFontColor() {
		return "FFFFFF";
	}
	@Override // LauncherConfig
	public String getThemeName() {
		return "";
	}
	
	@Override // LauncherConfig
	public String getThemeColor() {
		// Used by createTimeWidget and getIconShapeColor for this page's accent colour.
		return "ff6600";
	}
	
	@Override // LauncherConfig
	public int getPageCount() {return 4; }
	
	@Override // LauncherConfig
	public int getWallpaperNumber() {
		return 1;
	}
	
	@Override // LauncherConfig
	public int getHomePage() {
		return 3;
	}
	
	@Override // LauncherConfig
	public int getIconBaseWidthPer() {
		return 20;
	}
	
	@Override // LauncherConfig
	public int getIconBaseHeightPer() {
		return 15;
	}
	
	
	@Override // LauncherConfig
	public String getIconShapeColor() {
		return getThemeColor();
	}
	
	@Override // LauncherConfig
	public int getWallpaperColorIndex() {
		return 1;
	}
	
	@Override // LauncherConfig
	public int getIconShapeNumber() {
		return 100;
	}
	
	@Override // LauncherConfig
	public int getAppListPage() {
		return -1;
	}
	
	@Override // LauncherConfig
	public int getIconShapeWidthPer() {
		return 75;
	}
	
	@Override // LauncherConfig
	public int getIconShapeHeightPer() {
		return 75;
	}
	
	@Override // LauncherConfig
	public String getSelectedTypeface() {
		return "fonts/Montserrat-Regular.ttf";
	}
	
	/**
	 * Stays null until wrapContent has run createTimeWidget.
	 */
	@Override
	public BaseRelativeView getTimeWidget() {
		return timeWidget;
	}
	@Override
	public int getIconImgWidthPer() {
		return 100;
	}
	@Override
	public int getIconImgHeightPer() {
		return 100;
	}
	@Override
	public String getIconDesignType() {
		return null;
	}
	/**
	 * Stays null until wrapContent has run createDateWidget.
	 */
	@Override
	public BaseRelativeView getDateWidget() {
		return dateWidget;
	}
	
	@Override
	public int getIconFolderSizePer() {
		return 91;
	}
	
	@Override
	public String getIconPackage() {
		return "SYSTEM";
	}
	@Override
	public String getAppListType() {
		return "THEME_APP_LIST_TYPE_SIDE";
	}
	@Override
	public SectionSource getSectionSource() {
		return null;
	}
	@Override
	public LayoutInfo getLayoutInfo() {
		return null;
	}
	
	@Override
	public boolean isListenTime() {
		return true;
	}
	
	@Override
	public boolean isListenPower() {
		return true;
	}
	
	@Override
	public boolean isListenBluetooth() {
		return true;
	}
	@Override
	public boolean isListenWifi() {
		return true;
	}
	
	@Override
	public boolean isListenAirplane() {
		return true;
	}
	
	@Override
	public boolean isSearchVisible() {
		return true;
	}
	
	@Override
	public int getWallpaperType() {
		return 1;
	}
	
	@Override
	public List getTickListeners() { return pendingItems; }
	
	@Override // LauncherConfig
	public boolean isListenConnectivity() {
		return true;
	}
	
	@Override // LauncherConfig
	public boolean isCustomIcons() {
		return true;
	}
	
	@Override // LauncherConfig
	public boolean isLocked() {
		return true;
	}
	
	@Override // LauncherConfig
	public boolean isEqualizerEnabled() {
		return false;
	}
	
	@Override // LauncherConfig
	public WallpaperSource getWallpaperSource() {
		return null;
	}
	@Override // LauncherConfig
	public ItemDecorator getDecorator() {
		return null;
	}
	
	@Override // LauncherConfig
	public int getFontSize() {
		return 0;
	}
	
	@Override // LauncherConfig
	public void handleBackPressed() {
		// Closes the drawer's search first, when the drawer exists.
		if (appDrawer != null) {
			this.appDrawer.closeSearch();
		}
		
		String currentPath = FileBrowserLayouts.currentPath;
		
		// Inside a subfolder of rootPath, the parent is loaded by cutting the path at its last
		// slash. Example: "/storage/emulated/0/Download" becomes "/storage/emulated/0". Both
		// panels are then hidden whether or not a parent was loaded.
		if (FileBrowserLayouts.rootPath != null && !FileBrowserLayouts.rootPath.equalsIgnoreCase(currentPath)) {
			if (currentPath != null) {
				int index = currentPath.lastIndexOf("/");
				String newPath = currentPath.substring(0, index);
				FileBrowserLayouts.loadDirectory(context, activity, newPath);
			}
		}
		hideFileBrowserAndDock();
		hideBottomSheetAndBar();
	}
	
	@Override // LauncherConfig
	public void handleHomePressed() {
		// Home hides the same panels as back but leaves the browser path as it is.
		hideFileBrowserAndDock();
		hideBottomSheetAndBar();
	}
	
	@Override // LauncherConfig
	public void setPageConfig(PageConfig c) {
		// Writes the static field, so every instance and the static createTileGrid see the new
		// config.
		pageConfig = c;
	}
	
	@Override // LauncherConfig
	public void setPosition(int index) {
	}
	
}
