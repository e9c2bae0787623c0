package app.folder.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import data.AppData;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.AppColors;
import res.DrawableIds;
import res.StringRes;

/**
 * Constructs the popup for a single item of an open folder. It shows an
 * enlarged preview of the item, its label, and two action rows.
 */
public abstract class FolderPopupBuilder {

	/**
	 * Builds and returns the full folder popup view.
	 *
	 * @param context       calling context
	 * @param activity      hosting Activity for framework callbacks
	 * @param screenWidth   pixel width of the screen
	 * @param folderName    value handed on to the rows and the folder list
	 * @param folderItem    the {@link AppData} item the actions apply to
	 * @param pageTypeface  typeface for the label text
	 * @param mode          1 updates the item directly, any other value removes it from the folder list
	 * @param index         position of the item in the folder list
	 * @param folderIcon    the icon's LinearLayout container (used to capture preview)
	 * @param iconSize      pixel size of the preview icon
	 * @param order         text size for the labels
	 * @return the fully assembled popup as a RelativeLayout
	 */
	public static RelativeLayout createFolderPopup(final Context context,
			final Activity activity, final int screenWidth, final String folderName,
			final AppData folderItem, final Typeface pageTypeface,
			final int mode, final int index, final LinearLayout folderIcon,
			final int iconSize, final int order) {

		// dim the status / nav bars while the popup is visible
		LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");

		// With a 1080 px screen: margin 27, popupWidth 900, popupHeight 855, buttonWidth 720,
		// buttonHeight 128.
		final int margin = screenWidth / 40;
		final int popupWidth = screenWidth - (screenWidth / 6);
		final int popupHeight = popupWidth * 95 / 100;
		final int buttonWidth = popupWidth - (popupWidth / 5);
		final int buttonHeight = popupWidth / 7;

		// collect folder items and name so they can be re-used after an action
		List itemList = new ArrayList();
		String itemName = "";
		// index must be a valid position in this list, because the label lookup below reads it
		// without a check.
		if (LauncherState.folderView != null) {
			itemList = (List) LauncherState.folderView.getTag(StringRes.TAG_ITEMS);
			itemName = (String) LauncherState.folderView.getTag(StringRes.TAG_NAME);
		}
		// A cast does not copy, so this is the same list object stored on folderView. Removing
		// from it below also changes that tag.
		final List folderItems = itemList;
		final String selectedName = itemName;

		/* ---- popup root ---- */
		final RelativeLayout popup = new RelativeLayout(context);
		final RelativeLayout.LayoutParams rootParams =
				new RelativeLayout.LayoutParams(popupWidth, popupHeight);
		rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		popup.setLayoutParams(rootParams);
		popup.setClickable(true);

		LauncherUtils.setRoundedBackgroundForGroup(popup, "FFFFFF", "00000000", 0, 25);

		/* ---- icon preview area ---- */
		final ImageView preview = new ImageView(context);
		final RelativeLayout.LayoutParams previewParams =
				new RelativeLayout.LayoutParams(iconSize + margin, iconSize + margin);
		previewParams.setMargins(0, margin * 2, 0, 0);
		previewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		preview.setLayoutParams(previewParams);
		// folderIcon must have a laid-out first child. A zero-sized view gives no drawing cache,
		// and the capture then fails.
		preview.setImageBitmap(captureBitmap(folderIcon.getChildAt(0)));
		popup.addView(preview);

		/* ---- item label ---- */
		final TextView label = new TextView(context);
		final RelativeLayout.LayoutParams labelParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The preview ends at 2 × margin + iconSize + margin, so this top margin leaves one margin
		// of space below it.
		labelParams.setMargins(margin, iconSize + margin * 4, margin, margin);
		label.setLayoutParams(labelParams);
		labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		label.setText(((AppData) folderItems.get(index)).getLabel());
		label.setGravity(Gravity.CENTER);
		LauncherUtils.styleTextView(label, 16, order, "000000", pageTypeface, 1);
		popup.addView(label);

		/* ---- Action button ---- */
		final LinearLayout actionBtn = createPopupButton(context, pageTypeface,
				margin, popupWidth, buttonWidth, buttonHeight,
				DrawableIds.ICON_ACTION, context.getResources().getString(StringRes.ACTION_LABEL),
				folderName, order);
		// Offsets are from the popup top. With the numbers above, Action sits at 427 px and Info
		// at 609 px, leaving a 2 × margin gap between them.
		actionBtn.setY(popupHeight - buttonHeight * 2.5f - margin * 4);
		popup.addView(actionBtn);

		/* ---- Info button ---- */
		final LinearLayout infoBtn = createPopupButton(context, pageTypeface,
				margin, popupWidth, buttonWidth, buttonHeight,
				DrawableIds.ICON_INFO, context.getResources().getString(StringRes.INFO_LABEL),
				folderName, order);
		infoBtn.setY(popupHeight - buttonHeight * 1.5f - margin * 2);
		popup.addView(infoBtn);

		/* ---- click handlers ---- */
		actionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (LauncherState.overlayContainer != null) {
					LauncherState.overlayContainer.setVisibility(View.GONE);
				}

				// This branch removes the item from the shared list and rebuilds the folder list
				// from it. The size check only guards against an empty list.
				if (mode != 1) {
					// re-open folder list after removing this item
					IconArranger.updateItemOrder(context, activity,
							folderItem.getFolder(), folderItem.getPosition());

					if (folderItems.size() > 0) {
						folderItems.remove(index);
					}
					LauncherState.overlayContainer.removeAllViews();
					LauncherState.overlayContainer.addView(
							SearchPanel.createSearchLayout(context, activity,
									LauncherState.pageConfig.getScreenWidth(), folderItems, selectedName, folderName,
									LauncherState.pageConfig.getTypeface(),
									LauncherState.pageConfig.getFontSize(),
									LauncherState.pageConfig.getFontColor(),
									LauncherState.pageConfig.getPager(),
									LauncherState.pageConfig.getShapeWidth()));
					LauncherState.overlayContainer.setVisibility(View.VISIBLE);
				} else {
					// mode 1: update the item directly
					IconArranger.updateItemWithTitle(context, activity,
							folderItem.getLabel(), folderItem.getPackageName(),
							folderItem.getActivityName(), folderItem.getFolder());
				}
			}
		});

		final String packageName = folderItem.getPackageName();
		infoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening settings closes every overlay and shows the pager again.
				LauncherUtils.openAppSettings(context, packageName);

				if (LauncherState.overlayContainer != null) {
					LauncherState.overlayContainer.removeAllViews();
					LauncherState.overlayContainer.setVisibility(View.GONE);
				}
				if (LauncherState.overlayContainer != null) {
					LauncherState.overlayContainer.removeAllViews();
					LauncherState.overlayContainer.setVisibility(View.GONE);
				}
				if (LauncherState.pageConfig != null && LauncherState.pageConfig.getPager() != null) {
					LauncherState.pageConfig.getPager().setVisibility(View.VISIBLE);
				}
			}
		});

		return popup;
	}

	/** Creates a single pop-up action row (icon + text). */
	private static LinearLayout createPopupButton(final Context context,
			final Typeface pageTypeface, final int margin, final int popupWidth,
			final int buttonWidth, final int buttonHeight,
			final int iconId, final String text, final String folderName,
			final int order) {

		final LinearLayout button = new LinearLayout(context);
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		button.setLayoutParams(params);
		button.setOrientation(LinearLayout.HORIZONTAL);
		// Centres the row: 900 / 2 - 720 / 2 = 90 px. It is set before layout, so it acts as a
		// translation.
		button.setX(popupWidth / 2 - buttonWidth / 2);
		button.setGravity(Gravity.CENTER_VERTICAL);

		// ---- icon ---------------------------------------------------------------
		final ImageView icon = new ImageView(context);
		final RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				buttonHeight - margin, buttonHeight - margin);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		icon.setLayoutParams(iconParams);
		icon.setImageResource(iconId);
		button.addView(icon);
		icon.setPadding(margin, 0, 0, 0);
		icon.setColorFilter(ContextCompat.getColor(context, AppColors.ACCENT));

		// ---- label --------------------------------------------------------------
		final TextView label = new TextView(context);
		final RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, buttonHeight);
		label.setLayoutParams(labelParams);
		label.setText(text);
		label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		label.setPadding(margin, 0, 0, 0);
		LauncherUtils.styleTextView(label, 14, order, "000000", pageTypeface, 1);
		button.addView(label);

		return button;
	}

	/** Captures a view tree as a {@link Bitmap} cache. */
	private static Bitmap captureBitmap(View v) {
		v.setDrawingCacheEnabled(true);
		// The cache is copied because disabling it on the next line destroys the cached bitmap.
		Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false);
		return b;
	}
}
