package app.files;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.view.View;

import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.StringRes;
import ui.menu.AppMenu;

/**
 * Click and long press of a home-screen tile (tagged by tile.IconFactory.bindTileView). A click
 * opens the app, through the PIN screen when it is locked. A long press opens the tile's menu in
 * the overlay and starts a drag whose local state is the tile, which the cells' drag listener
 * moves to the cell it is dropped on.
 */
public class TileClickListener implements View.OnClickListener, View.OnLongClickListener {
    private final Context context;
    private final Activity activity;

    public TileClickListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String packageName = String.valueOf(view.getTag(StringRes.packageNameTag));
        String className = String.valueOf(view.getTag(StringRes.classNameTag));
        LauncherUtils.launchAppWithLock(context, activity, packageName, className, LauncherState.pageConfig.getPager());
    }

    @Override
    public boolean onLongClick(View view) {
        String label = (String) view.getTag(StringRes.appNameTag);
        String packageName = String.valueOf(view.getTag(StringRes.packageNameTag));
        String className = String.valueOf(view.getTag(StringRes.classNameTag));
        // The tile's cell holds the grid position the tile is stored under.
        String position = String.valueOf(((View) view.getParent()).getTag(StringRes.tile_tag));
        int[] location = new int[2];
        view.getLocationInWindow(location);
        LauncherState.overlayContainer.removeAllViews();
        LauncherState.overlayContainer.addView(AppMenu.createMenu(context, activity, LauncherState.pageConfig.getScreenWidth(), LauncherState.pageConfig.getScreenHeight(), label, label, packageName, className, position, LauncherState.pageConfig.getTypeface(), 0, LauncherState.pageConfig.getFontSize(), location[0], location[1] + view.getHeight() / 2));
        LauncherState.overlayContainer.setVisibility(View.VISIBLE);
        if (view.startDrag(ClipData.newPlainText(label, packageName), new View.DragShadowBuilder(view), view, 0)) {
            view.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
