/*
 * Draws the small preview inside a folder icon and keeps the stored folder data, the shared app
 * list and the on-screen folder view in step. layoutIcons clears a RelativeLayout and places
 * preview ImageViews either on four diagonals or in a square grid, chosen by the icon design type.
 * The update methods all work on LauncherState.folderView in the same order: read its position and
 * IconConfig tags, open a LauncherDatabase, apply one change, reload LauncherState.appInfos, close
 * the database, and rebuild the folder view from the reloaded entry. renameFolder only writes and
 * reloads, while replaceFolderItems also rebuilds the search panel overlay for the folder.
 */
package app.folder.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import res.StringRes;
import app.database.LauncherDatabase;
import app.launcher.page.IconConfig;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import data.AppData;

/**
 * Declared abstract and holding only static methods, so it acts purely as a namespace.
 */
public abstract class IconArranger {

    /**
     * A null list leaves the group untouched, and so does any design type other than the two
     * handled here. For the handled types, the group's old children are removed before new ones
     * are added.
     */
    public static void layoutIcons(final Context context, final Activity activity, final RelativeLayout group, final List arrangedItems, final AppData appData, IconConfig iconConfig) {
        if (arrangedItems != null) {
            if ("ICON_DESIGN_NORMAL_STYLE".equals(iconConfig.getDesignType())) {
                // All sizes are percentages. With getWidth 200, getShapeWidthPercent 100 and
                // getFolderSizePercent 80: rowWidth 200, frameSize 160, orbitRadius 48, childSize
                // 60.
                int rowWidth = (iconConfig.getWidth() * iconConfig.getShapeWidthPercent()) / 100;
                int iconSize = (iconConfig.getWidth() * iconConfig.getShapeHeightPercent()) / 100;
                int frameSize = (iconConfig.getFolderSizePercent() * rowWidth) / 100;
                int orbitRadius = (frameSize * 30) / 100;
                final int childSize = (frameSize * 38) / 100;
                group.removeAllViews();
                double angle = 0.0;

                // Up to four icons are placed on the diagonals around the center.
                for (int index = 0; index < arrangedItems.size(); index++) {
                    // Only entries 0 to 3 can place a view, and a labelled entry at index 4 ends
                    // the method. An entry with a null label is skipped and its diagonal stays
                    // empty; later entries do not move into its slot.
                    if (((AppData) arrangedItems.get(index)).getLabel() != null) {
                        if (index == 4) {
                            return;
                        }
                        if (index == 0) {
                            angle = 3.9269908169872414d;
                        }
                        if (index == 1) {
                            angle = 2.356194490192345d;
                        }
                        if (index == 2) {
                            angle = -0.7853981633974483d;
                        }
                        if (index == 3) {
                            angle = 0.7853981633974483d;
                        }
                        // sin drives the horizontal offset and cos the vertical one, so each fixed
                        // angle puts the child's center orbitRadius away from the middle of the
                        // rowWidth by iconSize box. Subtracting half of childSize centers the
                        // child on that point. With the numbers above, centerX is 100 and each
                        // child's left edge is iconX - 30.
                        if (index == 0 || index == 1 || index == 2 || index == 3) {
                            int centerX = rowWidth / 2;
                            int centerY = iconSize / 2;
                            int iconX = (int) (centerX + (orbitRadius * Math.sin(angle)));
                            int iconY = (int) (centerY + (orbitRadius * Math.cos(angle)));
                            final ImageView iconView = new ImageView(context);
                            iconView.setLayoutParams(new RelativeLayout.LayoutParams(childSize, childSize));
                            iconView.setX(iconX - (childSize / 2));
                            iconView.setY(iconY - (childSize / 2));
                            group.addView(iconView);
                            // Copied into a final local so the background thread can read it.
                            final int finalIndex = index;

                            // Each preview icon loads on its own thread and is set on the UI
                            // thread. There is no tag check here, so the drawable always goes to
                            // the view created in this pass.
                            new Thread(new Runnable() {

                                public void run() {
                                    final Drawable icon = LauncherUtils.loadAppIcon(context, ((AppData) arrangedItems.get(finalIndex)).getActivityName(), ((AppData) arrangedItems.get(finalIndex)).getPackageName(), null, null);
                                    activity.runOnUiThread(new Runnable() {

                                        public void run() {
                                            iconView.setImageDrawable(icon);
                                        }
                                    });
                                }
                            }).start();
                        }
                    }
                }
            } else if ("ICON_DESIGN_WINDOW_STYLE".equals(iconConfig.getDesignType())) {
                // cellSize is 34 percent of the border width. frameWidth must be exactly 1, 2 or 4
                // times borderWidth to choose a grid; any other ratio leaves the group empty after
                // it was cleared.
                int frameWidth = (iconConfig.getWidth() * iconConfig.getShapeWidthPercent()) / 100;
                int frameHeight = (iconConfig.getHeight() * iconConfig.getShapeHeightPercent()) / 100;
                int borderWidth = iconConfig.getBorderWidth();
                int cellSize = (borderWidth * 34) / 100;
                group.removeAllViews();

                if (borderWidth == frameWidth) {
                    // The pass == 0 test makes this outer loop run at most once, and not at all
                    // for an empty list.
                    for (int pass = 0; pass < arrangedItems.size() && pass == 0; pass++) {
                        // Example: borderWidth 100, frameWidth 100 and frameHeight 100 give
                        // cellSize 34, start 25 - 17 = 8 and a step of 50. Cells then sit at x and
                        // y of 8 and 58, a 2 by 2 grid of at most four views.
                        int start = (borderWidth / 4) - (cellSize / 2);
                        int placed = 0;

                        // Rows and columns advance by the same step. They stop once the frame edge
                        // is passed or once as many views as list entries have been placed.
                        for (int y = start; y < frameHeight && arrangedItems.size() > placed; y += borderWidth / 2) {
                            for (int x = start; x < frameWidth && arrangedItems.size() > placed; x += borderWidth / 2) {
                                View iconView = new ImageView(context);
                                iconView.setLayoutParams(new RelativeLayout.LayoutParams(cellSize, cellSize));
                                iconView.setX(x);
                                iconView.setY(y);
                                group.addView(iconView);
                                placed++;
                            }
                        }
                    }
                } else {
                    int doubleBorder = borderWidth * 2;

                    if (doubleBorder == frameWidth) {
                        for (int pass = 0; pass < arrangedItems.size() && pass == 0; pass++) {
                            // With borderWidth 60 and frameWidth 120, cellSize is 20, start is 20
                            // - 10 = 10 and the step is 40. x runs 10, 50, 90: three columns, each
                            // centered in a third of the frame.
                            int start = (doubleBorder / 6) - (cellSize / 2);
                            int placed = 0;

                            for (int y = start; y < frameHeight && arrangedItems.size() > placed; y += doubleBorder / 3) {
                                for (int x = start; x < frameWidth && arrangedItems.size() > placed; x += doubleBorder / 3) {
                                    View iconView = new ImageView(context);
                                    iconView.setLayoutParams(new RelativeLayout.LayoutParams(cellSize, cellSize));
                                    iconView.setX(x);
                                    iconView.setY(y);
                                    group.addView(iconView);
                                    placed++;
                                }
                            }
                        }
                    } else {
                        int quadBorder = borderWidth * 4;

                        if (quadBorder == frameWidth) {
                            for (int pass = 0; pass < arrangedItems.size() && pass == 0; pass++) {
                                // With borderWidth 30 and frameWidth 120, cellSize is 10, start is
                                // 10 - 5 = 5 and the step is 20. That gives six columns at 5, 25,
                                // 45, 65, 85 and 105.
                                int start = (quadBorder / 12) - (cellSize / 2);
                                int placed = 0;

                                for (int y = start; y < frameHeight && arrangedItems.size() > placed; y += quadBorder / 6) {
                                    for (int x = start; x < frameWidth && arrangedItems.size() > placed; x += quadBorder / 6) {
                                        View iconView = new ImageView(context);
                                        iconView.setLayoutParams(new RelativeLayout.LayoutParams(cellSize, cellSize));
                                        iconView.setX(x);
                                        iconView.setY(y);
                                        group.addView(iconView);
                                        placed++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs LauncherState.folderView to carry an Integer position tag and an IconConfig tag, and
     * does nothing when folderView is null. index is both the database position given to
     * convertAppToFolder and the index into the reloaded appInfos used to redraw the view.
     */
    public static void updateItem(Context context, Activity activity, String label, String packageName, String activityName) {
        View view = LauncherState.folderView;
        if (view != null) {
            int index = ((Integer) view.getTag(StringRes.tagPosition)).intValue();
            IconConfig iconConfig = (IconConfig) LauncherState.folderView.getTag(StringRes.tagConfig);
            RelativeLayout relativeLayout = (RelativeLayout) LauncherState.folderView;
            LauncherDatabase launcherDatabase = new LauncherDatabase(context);
            launcherDatabase.open();
            launcherDatabase.convertAppToFolder(index, label, packageName, activityName);
            // Reloading before close gives populateLayout below the updated data rather than the
            // old list.
            LauncherState.appInfos = launcherDatabase.getAppInfos(context);
            launcherDatabase.close();
            LauncherUtils.populateLayout(context, activity, (AppData) LauncherState.appInfos.get(index), iconConfig, relativeLayout);
        }
    }

    /**
     * Follows the same flow as updateItem but calls convertFolderToApp, passing the folder id too.
     * It then shows the pager only when both pageConfig and its pager exist, and resets the
     * overlay's background color.
     */
    public static void updateItemWithTitle(Context context, Activity activity, String label, String packageName, String activityName, String folderId) {
        View view = LauncherState.folderView;
        if (view != null) {
            int index = ((Integer) view.getTag(StringRes.tagPosition)).intValue();
            IconConfig iconConfig = (IconConfig) LauncherState.folderView.getTag(StringRes.tagConfig);
            RelativeLayout relativeLayout = (RelativeLayout) LauncherState.folderView;
            LauncherDatabase launcherDatabase = new LauncherDatabase(context);
            launcherDatabase.open();
            launcherDatabase.convertFolderToApp(index, label, packageName, activityName, folderId);
            LauncherState.appInfos = launcherDatabase.getAppInfos(context);
            launcherDatabase.close();
            LauncherUtils.populateLayout(context, activity, (AppData) LauncherState.appInfos.get(index), iconConfig, relativeLayout);
            if (!(LauncherState.pageConfig == null || LauncherState.pageConfig.getPager() == null)) {
                LauncherState.pageConfig.getPager().setVisibility(View.VISIBLE);
            }
            ViewGroup viewGroup = LauncherState.overlayContainer;
            if (viewGroup != null) {
                viewGroup.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }
    }

    /**
     * The int argument goes to deleteFolderEntry with the folder id. index, from the view's tag,
     * only selects which entry is redrawn.
     */
    public static void updateItemOrder(Context context, Activity activity, String folderId, int i) {
        View view = LauncherState.folderView;
        if (view != null) {
            int index = ((Integer) view.getTag(StringRes.tagPosition)).intValue();
            IconConfig iconConfig = (IconConfig) LauncherState.folderView.getTag(StringRes.tagConfig);
            RelativeLayout relativeLayout = (RelativeLayout) LauncherState.folderView;
            LauncherDatabase launcherDatabase = new LauncherDatabase(context);
            launcherDatabase.open();
            launcherDatabase.deleteFolderEntry(i, folderId);
            LauncherState.appInfos = launcherDatabase.getAppInfos(context);
            launcherDatabase.close();
            LauncherUtils.populateLayout(context, activity, (AppData) LauncherState.appInfos.get(index), iconConfig, relativeLayout);
        }
    }

    /**
     * Writes the new name and reloads appInfos but redraws nothing, so callers such as
     * SearchPanel.updateSearchText must update the visible label themselves.
     */
    public static void renameFolder(Context context, String folderId, String newName) {
        LauncherDatabase launcherDatabase = new LauncherDatabase(context);
        launcherDatabase.open();
        launcherDatabase.updateAppName(folderId, newName);
        LauncherState.appInfos = launcherDatabase.getAppInfos(context);
        launcherDatabase.close();
    }

    public static void replaceFolderItems(Context context, Activity activity, List list, String folderId, String folderName) {
        View view = LauncherState.folderView;
        if (view != null) {
            int index = ((Integer) view.getTag(StringRes.tagPosition)).intValue();
            IconConfig iconConfig = (IconConfig) LauncherState.folderView.getTag(StringRes.tagConfig);
            RelativeLayout relativeLayout = (RelativeLayout) LauncherState.folderView;
            LauncherDatabase launcherDatabase = new LauncherDatabase(context);
            launcherDatabase.open();
            launcherDatabase.deleteFolder(folderId);
            launcherDatabase.saveFolderEntries(list);
            LauncherState.appInfos = launcherDatabase.getAppInfos(context);
            launcherDatabase.close();
            // The overlay is rebuilt only after the database is closed, from the reloaded entry's
            // sub items, so the reopened panel shows the list just saved.
            LauncherUtils.populateLayout(context, activity, (AppData) LauncherState.appInfos.get(index), iconConfig, relativeLayout);
            LauncherState.overlayContainer.removeAllViews();
            LauncherState.overlayContainer.setBackgroundColor(Color.parseColor("#00000000"));
            // Arguments follow createSearchLayout's parameter order: the screen width as its
            // sizing width, the sub items as results, folderName as the initial text, then theme
            // color, typeface, font size, font color, pager and shape width.
            LauncherState.overlayContainer.addView(SearchPanel.createSearchLayout(context,
                    activity,
                    LauncherState.pageConfig.getScreenWidth(),
                    ((AppData) LauncherState.appInfos.get(index)).getSubItems(),
                    folderName,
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
