package app.folder.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.maclauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import data.AppData;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.StringRes;

/**
 * Full-screen overlay that lets the user pick applications that should
 * belong to a particular folder. A RecyclerView lists the apps with a
 * checkbox; a rounded button at the bottom confirms the selection.
 */
public abstract class FolderPage {

	/**
	 * Static state shared by createView, the loading task and confirmSelection. Each createView
	 * call overwrites it, so only one overlay works at a time.
	 */
	private static RecyclerView recyclerView;
	private static RoundedBorderView headerLayout;
	private static RelativeLayout loadingLayout;
	private static List folderItems;
	private static List appEntries = new ArrayList();

	/**
	 * Constructs the full-screen overlay.
	 *
	 * @param context     calling context
	 * @param activity    hosting Activity
	 * @return the fully-built overlay layout
	 */
	public static RelativeLayout createView(final Context context,
			final Activity activity) {

		// dim system bars while the folder overlay is visible
		LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");

		final RelativeLayout root = new RelativeLayout(context);
		final RelativeLayout.LayoutParams rootParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
		root.setLayoutParams(rootParams);

		/* ---- recycler view (the app list) ---- */
		recyclerView = new RecyclerView(context);
		final RelativeLayout.LayoutParams rvParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
		recyclerView.setLayoutParams(rvParams);
		recyclerView.setY(0);
		// The bottom padding equals the confirm bar's height. With clipping off, rows draw behind
		// the bar yet the last one can scroll clear of it.
		recyclerView.setPadding(0, 0, 0,
				LauncherState.pageConfig.getScreenWidth() * 16 / 100);
		recyclerView.setBackgroundColor(Color.TRANSPARENT);
		recyclerView.setClipToPadding(false);
		root.addView(recyclerView);

		// retain the tapped folder's items so we know which apps are already in it
		if (LauncherState.folderView != null) {
			// If there is no opened folder, the list from the previous call stays in place.
			folderItems = (List) LauncherState.folderView.getTag(StringRes.TAG_ITEMS);
		}

		/* ---- rounded bottom bar ---- */
		root.addView(createHeader(context, activity));

		/* ---- loading view shown while data loads ---- */
		loadingLayout = LauncherUtils.createLoadingView(context,
				LauncherState.pageConfig.getScreenWidth(), LauncherState.pageConfig.getWidthUnit(),
				context.getResources().getString(StringRes.LOADING_LABEL),
				"#80000000", "#FFFFFF");
		// Added last so it draws above the list and the bar. onPreExecute shows it.
		root.addView(loadingLayout);
		loadingLayout.setVisibility(View.GONE);

		// kick off background app loading so the UI stays responsive
		new LoadAppsTask(context, activity).execute(new String[0]);

		return root;
	}

	/** Builds the rounded confirm bar at the bottom of the overlay. */
	private static RelativeLayout createHeader(final Context context,
			final Activity activity) {

		// For a getScreenWidth() of 1080 the bar is 972 × 172 px.
		final int width = LauncherState.pageConfig.getScreenWidth() * 90 / 100;
		final int height = LauncherState.pageConfig.getScreenWidth() * 16 / 100;

		headerLayout = new RoundedBorderView(context,
				LauncherState.pageConfig.getThemeColor());
		final RelativeLayout.LayoutParams params =
				new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		headerLayout.setLayoutParams(params);
		headerLayout.setGravity(Gravity.CENTER_VERTICAL);
		// A background is required for RoundedBorderView.onDraw to run at all.
		headerLayout.setBackgroundColor(Color.TRANSPARENT);

		final TextView title = new TextView(context);
		title.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		title.setText(context.getResources().getString(StringRes.HEADER_TITLE));
		title.setGravity(Gravity.CENTER);
		LauncherUtils.styleTextView(title, 16, LauncherState.pageConfig.getFontSize(), "FFFFFF",
				LauncherState.pageConfig.getTypeface(), 1);
		headerLayout.addView(title);

		headerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmSelection(context, activity);
			}
		});

		return headerLayout;
	}

	/** Collects selected apps and adds them to the current folder. */
	public static void confirmSelection(Context context, Activity activity) {
		// folderView (the opened folder) must be set, since both tags are read from it without a
		// null check.
		String folderName = (String) LauncherState.folderView.getTag(StringRes.TAG_FOLDER);
		String folderTitle = (String) LauncherState.folderView.getTag(StringRes.TAG_NAME);

		// leave selection mode
		LauncherState.homeActive = false;

		List selected = new ArrayList();
		for (int i = 0; i < appEntries.size(); i++) {
			if (((AppEntry) appEntries.get(i)).isSelected()) {
				// The copies take the target folder name. The icon and selected flag are not
				// carried over.
				AppEntry entry = new AppEntry();
				entry.setFolder(folderName);
				entry.setName(((AppEntry) appEntries.get(i)).getName());
				entry.setActivityName(((AppEntry) appEntries.get(i)).getActivityName());
				entry.setPackageName(((AppEntry) appEntries.get(i)).getPackageName());
				selected.add(entry);
			}
		}

		if (selected.size() > 0) {
			IconArranger.replaceFolderItems(context, activity, selected, folderName, folderTitle);
		} else {
			// nothing selected – update the first folder item and close the overlay
			IconArranger.updateItemWithTitle(context, activity,
					((AppData) folderItems.get(0)).getLabel(),
					((AppData) folderItems.get(0)).getPackageName(),
					((AppData) folderItems.get(0)).getActivityName(), folderName);
			// This is the list on folderView's items tag, so that tag is emptied too.
			folderItems.clear();
			LauncherState.overlayContainer.setVisibility(View.GONE);
			if (LauncherState.overlayContainer != null) {
				LauncherState.overlayContainer.removeAllViews();
				LauncherState.overlayContainer.setVisibility(View.GONE);
				LauncherState.overlayContainer.setBackgroundColor(Color.parseColor("#00000000"));
			}
		}
	}

	// ---------------------------------------------------------------
	//  Background loading task
	// ---------------------------------------------------------------
	private static class LoadAppsTask extends AsyncTask {

		Context context;
		Activity activity;

		LoadAppsTask(Context context, Activity activity) {
			this.context = context;
			this.activity = activity;
		}

		/**
		 * Runs off the UI thread and fills the list that onPreExecute just created.
		 */
		protected String loadApps(String... params) {
			LauncherUtils.loadShortcutItems(
					context, appEntries, folderItems);
			return null;
		}

		/**
		 * Runs on the UI thread after loading. It swaps the loading view for the bar and attaches
		 * a new adapter.
		 */
		protected void showApps(String result) {
			loadingLayout.setVisibility(View.GONE);
			headerLayout.setVisibility(View.VISIBLE);
			LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");

			final LinearLayoutManager layoutManager =
					new WrapContentGridLayoutManager(context, 1);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(layoutManager);

			final AppListAdapter adapter = new AppListAdapter(context,
					activity, appEntries, LauncherState.pageConfig.getScreenWidth(), LauncherState.pageConfig.getShapeWidth(),
					LauncherState.pageConfig.getShapeHeight(), LauncherState.pageConfig.getShapeNumber(),
					LauncherState.pageConfig.getWidthUnit(), LauncherState.pageConfig.getShapeColor(),
					LauncherState.pageConfig.getImageWidth(), LauncherState.pageConfig.getImageHeight(),
					LauncherState.pageConfig.getFontSize(), LauncherState.pageConfig.getTypeface());
			recyclerView.setAdapter(adapter);
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return loadApps((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showApps((String) result);
		}

		@Override
		protected void onPreExecute() {
			headerLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			// A new list for each load, so an adapter from an earlier load is not changed while
			// this one fills.
			appEntries = new ArrayList();
			LauncherUtils.setSystemBarColors(activity, "80000000", "80000000");
		}
	}
}
