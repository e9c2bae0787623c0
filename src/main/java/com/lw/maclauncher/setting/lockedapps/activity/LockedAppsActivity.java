/*
 * Shows the installed apps as a one-column list in which the user marks apps as locked, and writes
 * those marks to the launcher database on leaving. onCreate reads preferences and sizes in
 * loadSettings, builds a themed title bar and a hidden overlay, then gates entry. A stored lock
 * sends the user to LockScreenActivity, and no lock sends them to LockedAppConfigureActivity.
 * LoadAppsTask fills items off the main thread and attaches LockedAppsAdapter, which gets the same
 * AppInfo objects that saveLockedApps later filters. The back icon and the back key both save; the
 * menu icon opens the reset-password panel in the overlay.
 */
package com.lw.maclauncher.setting.lockedapps.activity;

import res.DrawableIds;
import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.database.LauncherDatabase;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import lockedapps.ui.LockedAppsAdapter;
import lockedapps.ui.ResetPasswordLayouts;
import model.AppInfo;

public class LockedAppsActivity extends Activity
{
	private Context context;
	private LockedAppsActivity activity;
	/**
	 * Static, so it always holds the overlay of the most recently created instance; createOverlay
	 * assigns it, and the menu click and onBackPressed read it.
	 */
	public static RelativeLayout overlay;
	/**
	 * Pixel sizes derived from the screen width in loadSettings and handed unchanged to
	 * LockedAppsAdapter.
	 */
	private int fontSize, margin, screenWidth, shapeWidth, shapeHeight, imageWidth, imageHeight, shapeCount;
	private String backgroundColor, textColor, shapeColor, iconColor, themeColor, dividerColor;
	private Typeface typeface;
	/**
	 * Apps shown in the list: an empty list from the moment LoadAppsTask starts until it finishes,
	 * then the loaded list whose locked flags saveLockedApps reads.
	 */
	private ArrayList<AppInfo> items;
	private RecyclerView recyclerView;
	boolean darkTheme;
	private SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView because it calls requestWindowFeature, which Android
		// rejects once content has been set.
		loadSettings();
		RelativeLayout container = new RelativeLayout(context);
		RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(containerLp);
		setContentView(container);
		
		LinearLayout container2 = new LinearLayout(this);
		RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		container2.setLayoutParams(relLp);
		container2.setBackgroundColor(Color.parseColor("#" + backgroundColor));
		container2.setOrientation(LinearLayout.VERTICAL);
		container.addView(container2);
		// Added after container2, so when it is shown the overlay is drawn above the whole screen.
		createOverlay(container);

		addTitleBar(context, container2);

		// Ask for the lock unless it was just passed
		if(!LauncherState.skipLockCheck)
		{
			boolean hasPassword = prefs.getBoolean("IS_APP_LOCK_DONE", false);
			if(hasPassword)
			{
				Intent intent = new Intent(context, LockScreenActivity.class);
				// The result arrives in onActivityResult, which closes this screen unless the lock
				// screen returns 1001.
				startActivityForResult(intent, 1001);
			}
			else
			{
				// No lock has been set up yet, so setup replaces this screen; the list below is
				// still built in every branch.
				context.startActivity(new Intent(context, LockedAppConfigureActivity.class));
				activity.finish();
			}
		}
		LauncherState.skipLockCheck = false;

		recyclerView = new RecyclerView(context);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        recyclerView.setLayoutParams(lp2);
        container2.addView(recyclerView);

		// A grid with a single span lays the rows out as a plain vertical list.
		LinearLayoutManager layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

		new LoadAppsTask().execute();
	}
	
	/**
	 * Reads sizes, font and colours from the launcher preferences and themes the system bars.
	 * Sizes chain from the screen width: on a 1080 px screen with default percentages, margin is
	 * 18, the icon base is 1080 and the shape is 1080x1080. The image is 80% of the shape,
	 * 864x864.
	 */
	private void loadSettings()
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		activity = this;
		prefs = getSharedPreferences("com.lw.maclauncher", MODE_PRIVATE);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		margin = screenWidth/60;
		themeColor = prefs.getString("THEME_COLOR", "000000");
		String selectedTypeface = prefs.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
		typeface = Typeface.createFromAsset(getAssets(), selectedTypeface);
		shapeColor = prefs.getString("ICON_SHAPE_COLOR", "FF0000");
		fontSize = prefs.getInt("FONT_SIZE", 10);
		int baseWidthPer = prefs.getInt("ICON_BASE_WIDTH_PER", 100);
		int baseHeightPer = prefs.getInt("ICON_BASE_HEIGHT_PER", 100);
		int shapeWidthPer = prefs.getInt("ICON_SHAPE_WIDTH_PER", 100);
		int shapeHeightPer = prefs.getInt("ICON_SHAPE_HEIGHT_PER", 100);
		int iconWidthPer = prefs.getInt("ICON_IMG_WIDTH_PER", 80);
		int iconHeightPer = prefs.getInt("ICON_IMG_HEIGHT_PER", 80);
		// Each key is read a second time with its first value as fallback, so the stored
		// percentage is the one used. shapeHeight and imageHeight scale from widths, not heights,
		// so with 100/80 both image sides come out as 864 at 1080.
		int iconBasewidth = screenWidth * prefs.getInt("ICON_BASE_WIDTH_PER", baseWidthPer) / 100;
		int iconBaseHeight = screenWidth * prefs.getInt("ICON_BASE_HEIGHT_PER", baseHeightPer) / 100;
		shapeWidth = iconBasewidth * prefs.getInt("ICON_SHAPE_WIDTH_PER", shapeWidthPer) / 100;
		shapeHeight = iconBasewidth * prefs.getInt("ICON_SHAPE_HEIGHT_PER", shapeHeightPer) / 100;
		imageWidth = shapeWidth * prefs.getInt("ICON_IMG_WIDTH_PER", iconWidthPer) / 100;
		imageHeight = shapeWidth * prefs.getInt("ICON_IMG_HEIGHT_PER", iconHeightPer) / 100;
		shapeCount = prefs.getInt("ICON_SHAPE_NUMBER", 1);
		boolean isDarkTheme = prefs.getBoolean(LauncherState.DARK_THEME, false);
		
		// Fixed palette per theme; among colours, only THEME_COLOR and ICON_SHAPE_COLOR come from
		// preferences.
		if(isDarkTheme)
		{
			backgroundColor = "000000";
			textColor = "FFFFFF";
			iconColor = "D3D3D3";
			dividerColor = "282828";
			darkTheme = true;
		}
		else
		{
			backgroundColor = "FFFFFF";
			textColor = "000000";
			iconColor = "000000";
			dividerColor = "E8E8E8";
			darkTheme = false;
		}

		int currentApiVersion = Build.VERSION.SDK_INT;
	    int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
 
	    // Light backgrounds need dark system-bar icons; the light navigation bar flag is only set
	    // on Android O and later.
	    if(!darkTheme)
		{
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
	        if(currentApiVersion >= Build.VERSION_CODES.O)
				flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
	    }
		activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        activity.getWindow().setStatusBarColor(Color.parseColor("#" + backgroundColor));
		activity.getWindow().setNavigationBarColor(Color.parseColor("#" + backgroundColor));
	}
	
	/**
	 * Builds a row screenWidth/8 tall (135 px at 1080) holding the back icon, the title and the
	 * menu icon, followed by a 1 px divider. Each icon gets quarter-row padding (33 px).
	 */
	private void addTitleBar(Context context, LinearLayout container)
	{
		int rowHeight = screenWidth/8;
		LinearLayout row = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, rowHeight);
		row.setLayoutParams(lp);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setBackgroundColor(Color.parseColor("#" + backgroundColor));
		container.addView(row);

		int padding = rowHeight/4;
		ImageView backIcon = new ImageView(context);
		LinearLayout.LayoutParams backIconLp = new LinearLayout.LayoutParams(rowHeight, rowHeight);
		backIcon.setLayoutParams(backIconLp);
		backIcon.setPadding(padding, padding, padding, padding);
		backIcon.setImageResource(DrawableIds.back);
        backIcon.setColorFilter(Color.parseColor("#" + iconColor));
		row.addView(backIcon);
		backIcon.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v)
				{
					// Saves before finishing, because this path does not pass through
					// onBackPressed.
					saveLockedApps();
					activity.finish();
				}
			});

		TextView text = new TextView(context);
		LinearLayout.LayoutParams ll2Lp = new LinearLayout.LayoutParams(screenWidth - screenWidth/12, rowHeight, 1);
		ll2Lp.setMargins(0, 0, rowHeight, 0);
		text.setLayoutParams(ll2Lp);
		text.setText(LockedAppsActivity.this.context.getResources().getString(StringRes.lockedAppsTitle));
		LauncherUtils.styleTextView(text, 18, fontSize, textColor, typeface, 1);
		text.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		row.addView(text);
		
		ImageView forwardIcon = new ImageView(context);
		LinearLayout.LayoutParams forwardIconLp = new LinearLayout.LayoutParams(rowHeight, rowHeight);
		forwardIcon.setLayoutParams(forwardIconLp);
		forwardIcon.setPadding(padding, padding, padding, padding);
		forwardIcon.setImageDrawable(context.getResources().getDrawable(DrawableIds.menu));
		forwardIcon.setColorFilter(Color.parseColor("#" + iconColor));
		row.addView(forwardIcon);
		forwardIcon.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v)
				{
					// Builds a fresh reset panel on each tap; removeAllViews drops any earlier one
					// so only one sits in the overlay. The panel is offset half a screen right and
					// a sixth of the width down.
					View layout = ResetPasswordLayouts.buildResetLayout(context, screenWidth, typeface, fontSize);
					layout.setX(screenWidth/2);
					layout.setY(screenWidth/6);
					overlay.removeAllViews();
					overlay.addView(layout);
					overlay.setVisibility(View.VISIBLE);
                }
            });
		addDivider(container, context);
	}
	
	private void addDivider(LinearLayout container, Context context)
	{
		RelativeLayout divider = new RelativeLayout(context);
		RelativeLayout.LayoutParams lpDivider = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
		divider.setLayoutParams(lpDivider);
		divider.setBackgroundColor(Color.parseColor("#" + dividerColor));
		container.addView(divider);
	}
	
	/**
	 * Loads apps into its own list off the main thread and publishes it in onPostExecute, so the
	 * adapter and saveLockedApps never see a half-filled list.
	 */
	private class LoadAppsTask extends AsyncTask<String, String, String>
	{
		private ArrayList<AppInfo> loaded;

		@Override
		protected void onPreExecute()
		{
			// Runs on the main thread inside execute(), so items is non-null and empty while
			// loading. Leaving before loading ends makes saveLockedApps skip the database.
			items = new ArrayList<AppInfo>();
		}

		@Override
		protected String doInBackground(String[] params)
		{
			loaded = new ArrayList<AppInfo>();
			LauncherUtils.loadAppsWithOtherFlag(context, loaded);
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			items = loaded;
			LockedAppsAdapter adapter = new LockedAppsAdapter(context, activity, items, screenWidth, shapeWidth, shapeHeight, shapeCount, margin, shapeColor, imageWidth, imageHeight, fontSize, typeface, textColor);
			recyclerView.setAdapter(adapter);

			DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
			// Rows are separated by a drawable resource instead of the default divider line.
			dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, DrawableIds.divider));
			recyclerView.addItemDecoration(dividerItemDecoration);
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Back closes an open overlay first; only when no overlay is showing does it save and
		// leave.
		if(overlay != null && overlay.getVisibility() == View.VISIBLE)
			overlay.setVisibility(View.GONE);
		else
		{
			saveLockedApps();
			super.onBackPressed();
		}
	}
	
	/**
	 * Replaces the stored locked set with the apps currently flagged as locked. The table is
	 * cleared first, so unticking every app leaves none stored. An empty items list writes nothing
	 * and keeps the stored set. reloadAppData is raised so readers of LauncherState see that app
	 * data changed.
	 */
	private void saveLockedApps()
	{
		if(items.size() > 0)
		{
            ArrayList<AppInfo> lockedApps = new ArrayList<AppInfo>();
            for(int i = 0; i < items.size(); i++)
			{
                if(items.get(i).isLocked())
                    lockedApps.add(items.get(i));
            }
            LauncherDatabase db = new LauncherDatabase(context);
            db.open();
            db.clearLockedApps();
            if(lockedApps.size() > 0)
                db.saveLockedApps(lockedApps);
            db.close();
			LauncherState.reloadAppData = true;
        }
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		LauncherUtils.applySavedLanguage(activity, prefs);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code other than 1001, including a cancelled lock screen (0), closes this
		// screen, so the list stays open only after that result.
		if(resultCode != 1001)
			activity.finish();
	}
	
	/**
	 * Builds the full-screen scrim, hidden at first; #BF000000 is black at about 75% opacity. A
	 * tap anywhere on it hides it again.
	 */
	public void createOverlay(RelativeLayout container)
	{
		overlay = new RelativeLayout(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		overlay.setLayoutParams(lp);
		container.addView(overlay);
		overlay.setVisibility(View.GONE);
		overlay.setBackgroundColor(Color.parseColor("#BF000000"));
		overlay.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v)
				{
					overlay.setVisibility(View.GONE);
				}
			});
		overlay.setVisibility(View.GONE);
	}
}
