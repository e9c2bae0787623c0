package app.folder.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import data.AppData;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.AppColors;
import res.DrawableIds;
import res.StringRes;

/**
 * Builds the small pop-up menu for a folder. The panel sits near the bottom
 * of the screen; only the "remove" row is attached to it, while the "open"
 * row is built and wired without being added.
 */
public abstract class FolderMenuBuilder {

	/**
	 * Builds the pop-up menu layout.
	 *
	 * @param context      calling context
	 * @param activity     hosting Activity
	 * @param screenWidth  pixel width of the screen
	 * @param folderName   not used
	 * @param pageTypeface typeface used by the labels
	 * @param folderItem   item handled by the remove action
	 * @param badgeColor   not used
	 * @param order        not used
	 * @param textSize     text size passed to the label styling
	 * @return the assembled pop-up menu layout
	 */
	public static LinearLayout createMenu(final Context context,
										  final Activity activity,
										  final int screenWidth,
										  final String folderName,
										  final Typeface pageTypeface,
										  final AppData folderItem,
										  final String badgeColor,
										  final int order,
										  final int textSize) {

		// Lift above the bottom edge. With a 1080 px screen this is 154 px, and margin is 27 px.
		final int halfWidth = screenWidth / 7;       // vertical lift above the bottom edge
		final int margin = screenWidth / 40;

		// menu panel dimensions – 40 % of screen width, icons are 1/7 of that
		final int menuWidth = screenWidth * 40 / 100;
		// With a 1080 px screen, menuWidth is 432 and iconSize is 61, because integer division
		// truncates.
		final int iconSize = menuWidth / 7;

		final LinearLayout menu = new LinearLayout(context);
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// These rules only take effect when the menu's parent is a RelativeLayout. Bottom
		// alignment is what turns the negative Y below into a lift.
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		menu.setLayoutParams(params);
		menu.setClickable(true);
		// This runs before layout, while top is still 0, so it becomes a fixed translation of
		// -halfWidth. Called after layout, it would instead place the menu at an absolute Y.
		menu.setY(-halfWidth);                // lift up from bottom
		menu.setBackgroundColor(0xFFFFFFFF);
		menu.setOrientation(LinearLayout.VERTICAL);
		menu.setDividerPadding(margin * 2);

		LauncherUtils.setRoundedBackgroundForGroup(menu, "FFFFFF", "00000000", 0, 25);

		// ---- Row 1: Open --------------------------------------------------------
		final LinearLayout openRow = createMenuItem(context, pageTypeface, margin,
				menuWidth, iconSize, DrawableIds.ICON_OPEN,
				context.getResources().getString(StringRes.OPEN_LABEL), textSize);

		// ---- Row 2: Remove ------------------------------------------------------
		final LinearLayout removeRow = createMenuItem(context, pageTypeface, margin,
				menuWidth, iconSize, DrawableIds.ICON_REMOVE,
				context.getResources().getString(StringRes.REMOVE_LABEL), textSize);
		menu.addView(removeRow);

		// ---- Open tap handler ---------------------------------------------------
		openRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The handler does nothing unless the tapped view carries the folder type tag and
				// a non-null items tag.
				if (v.getTag(StringRes.TAG_ITEM_TYPE) != null
						&& v.getTag(StringRes.TAG_ITEM_TYPE).equals(LauncherState.TILE_TYPE_FOLDER)) {
					if (v.getTag(StringRes.TAG_ITEMS) != null) {

						// dim system bars while the folder dialog is open
						Window window = activity.getWindow();
						// Without this flag the window ignores the two bar colours set next. 0x33
						// alpha is about 20 % black.
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
						window.setNavigationBarColor(android.graphics.Color.parseColor("#33" + "000000"));
						window.setStatusBarColor(android.graphics.Color.parseColor("#33" + "000000"));

						if (LauncherState.pageConfig != null && LauncherState.pageConfig.getPager() != null) {
							// Hides the pager so that only the folder list shows.
							LauncherState.pageConfig.getPager().setVisibility(View.INVISIBLE);
						}

						// FolderPopupBuilder and FolderPage later read TAG_ITEMS, TAG_NAME and
						// TAG_FOLDER back from this view.
						LauncherState.selectedView = v;
						List items = (List) v.getTag(StringRes.TAG_ITEMS);
						String name = (String) v.getTag(StringRes.TAG_NAME);
						// The container is emptied first so it holds exactly one folder list.
						LauncherState.overlayContainer.removeAllViews();
						LauncherState.overlayContainer.setBackgroundColor(
								Color.parseColor("#00000000"));   // fully transparent
						LauncherState.overlayContainer.setTag(StringRes.TAG_DIALOG_MARKER,
								"DIALOG_FOLDER_LIST");
						LauncherState.overlayContainer.addView(
								SearchPanel.createSearchLayout(context, activity,
										LauncherState.pageConfig.getScreenWidth(), items, name,
										LauncherState.pageConfig.getThemeColor(),
										LauncherState.pageConfig.getTypeface(),
										LauncherState.pageConfig.getFontSize(),
										LauncherState.pageConfig.getFontColor(),
										LauncherState.pageConfig.getPager(),
										LauncherState.pageConfig.getShapeWidth()));
						LauncherState.overlayContainer.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// ---- Remove tap handler -------------------------------------------------
		removeRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IconArranger.updateItemWithTitle(context, activity,
						folderItem.getLabel(), folderItem.getPackageName(),
						folderItem.getActivityName(), folderItem.getFolder());

				// The container is read once here, so the null check and the calls below use the
				// same view.
				ViewGroup group = LauncherState.overlayContainer;
				if (group != null) {
					group.removeAllViews();
					LauncherState.overlayContainer.setVisibility(View.GONE);
				}
				// This runs even when the container is null, so the bars are reset either way.
				LauncherUtils.setSystemBarColors(activity, "00000000", "02000000");
			}
		});

		return menu;
	}

	/**
	 * Constructs one row of the menu: an icon ImageView followed by a text label.
	 *
	 * @param context      calling context
	 * @param pageTypeface page typeface for the label
	 * @param margin       interior margin / padding
	 * @param menuWidth    total width of the menu panel
	 * @param iconSize     icon width & height in pixels
	 * @param iconId       drawable resource ID
	 * @param label        text label to display
	 * @param order        text size for the label
	 * @return the populated menu row
	 */
	private static LinearLayout createMenuItem(final Context context,
											   final Typeface pageTypeface,
											   final int margin,
											   final int menuWidth,
											   final int iconSize,
											   final int iconId,
											   final String label, final int order) {

		final LinearLayout row = new LinearLayout(context);
		// Row height is 1.5 × iconSize, e.g. 61 → 91 px.
		final LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, iconSize * 3 / 2);
		row.setLayoutParams(rowParams);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// This is set before layout, so it acts as a translation and shifts the row right by
		// margin / 2 (13 px for a 1080 px screen).
		row.setX(margin / 2);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setBackgroundColor(Color.TRANSPARENT);

		final int iconPadding = margin / 5;

		// ---- icon ---------------------------------------------------------------
		final ImageView icon = new ImageView(context);
		final RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				iconSize, iconSize);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		icon.setLayoutParams(iconParams);
		icon.setImageResource(iconId);
		row.addView(icon);
		// The drawable sits inside iconSize minus twice this padding. For a 1080 px screen that is
		// 61 - 2 × 5 = 51 px.
		icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
		icon.setColorFilter(ContextCompat.getColor(context, AppColors.ACCENT));

		// ---- label --------------------------------------------------------------
		final TextView text = new TextView(context);
		final RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, iconSize);
		text.setLayoutParams(textParams);
		text.setText(label);
		text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// The right padding is twice the left so the label does not touch the panel's rounded
		// edge.
		text.setPadding(margin, 0, margin * 2, 0);
		LauncherUtils.styleTextView(text, 12, order, "000000", pageTypeface, 1);
		row.addView(text);

		return row;
	}
}
