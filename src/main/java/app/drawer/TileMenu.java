/*
 * Builds a pop-up menu for one app and keeps the home-screen tile list in step with the database.
 * createMenu stacks four icon-and-label rows separated by one-pixel dividers and wires each row by
 * its child position: open the app, add it to the first free home tile, uninstall it, or open its
 * settings. Adding reloads homescreenApps from the database, appends the app, saves and rereads
 * the list, then rebuilds the tile grid.
 */
package app.drawer;

import res.DrawableIds;
import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.database.LauncherDatabase;
import app.files.HomeScreen;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

import model.AppInfo;

import java.util.ArrayList;

public abstract class TileMenu {

    /**
     * Package-level entry that only refreshes homescreenApps from the database.
     */
    static void showTiles(Context context) {
        refreshTiles(context);
    }

    /**
     * Reloads homescreenApps from the database. A null result becomes an empty list so later adds
     * work.
     */
    private static void refreshTiles(Context context) {
        LauncherDatabase ldb = new LauncherDatabase(context);
        ldb.open();
        HomeScreen.homescreenApps = ldb.getHomescreenApps();
        ldb.close();
        if (HomeScreen.homescreenApps == null)
            HomeScreen.homescreenApps = new ArrayList<AppInfo>();
    }
    /**
     * Sizes come from width and height by integer division: width 1080 and height 1920 give
     * padding 27 and row height 76. The menu is placed at x, y, and value is passed to each row as
     * its textSize. Rows sit at children 0, 2, 4 and 6, with dividers at 1, 3 and 5, so the
     * listeners below depend on this add order.
     */
    public static LinearLayout createMenu(Context context, Activity activity, int width, int height, String appName, String packageName, String activity1, String category, SharedPreferences prefs, Typeface tf, RelativeLayout gridLayout, int position, int value, int x, int y) {
        int pad = width / 40, itemWidth = width * 40 / 100, itemHeight = height * 4 / 100;
        LinearLayout menu = new LinearLayout(context), item;
        menu.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        menu.setBackgroundColor(-1);
        menu.setClickable(true);
        menu.setBackgroundColor(Color.WHITE);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setDividerPadding(pad * 2);
        menu.setX(x);
        menu.setY(y);
        LauncherUtils.setRoundedBackgroundForGroup(menu, "FFFFFF", "00000000", 0, 25);
        item = createMenuItem(context, tf, pad, itemHeight, DrawableIds.launch, context.getResources().getString(StringRes.open), value, "#0088ff");
        menu.addView(item);
        LinearLayout ll = new LinearLayout(context);
        // A one-pixel, full-width black line between rows.
        ll.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        ll.setBackgroundColor(Color.BLACK);
        menu.addView(ll);
        item = createMenuItem(context, tf, pad, itemHeight, DrawableIds.launch, context.getResources().getString(StringRes.addToHome), value, "#22ff00");
        menu.addView(item);
        ll = new LinearLayout(context);
        ll.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        ll.setBackgroundColor(Color.BLACK);
        menu.addView(ll);
        item = createMenuItem(context, tf, pad, itemHeight, DrawableIds.uninstall, context.getResources().getString(StringRes.uninstall), value, "#fa0000");
        menu.addView(item);
        ll = new LinearLayout(context);
        ll.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        ll.setBackgroundColor(Color.BLACK);
        menu.addView(ll);
        item = createMenuItem(context, tf, pad, itemHeight, DrawableIds.appInfo, context.getResources().getString(StringRes.appInfo), value, "#000000");
        menu.addView(item);

        item = (LinearLayout) menu.getChildAt(0);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the app, then hides the shared overlay if one is set.
                LauncherUtils.launchAppWithLock(context, activity, packageName, activity1, null);
                if (LauncherState.overlayContainer != null)
                    LauncherState.overlayContainer.setVisibility(View.GONE);
            }
        });


        item = (LinearLayout) menu.getChildAt(2);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tile slot that holds only its placeholder child
                int row = -1;
                // A cell with exactly one child counts as free. The first one found gives the row,
                // and -1 means there is none.
                for (int i = 0; i < HomeScreen.tileCells.size(); i++) {
                    if (HomeScreen.tileCells.get(i).getChildCount() == 1) {
                        row = i;
                        break;
                    }
                }
                // Reloads homescreenApps from the database before addTileGrid appends to it.
                TileMenu.showTiles(context);
                // With no free cell only a toast is shown; in both cases the overlay is hidden
                // afterwards.
                if (row == -1) {
                    Toast.makeText(context, context.getResources().getString(StringRes.noFreeTile), Toast.LENGTH_LONG).show();
                } else {
                    addTileGrid(context, activity, gridLayout, row, appName, packageName, activity1);
                }
                LauncherState.overlayContainer.setVisibility(View.GONE);
            }
        });


        item = (LinearLayout) menu.getChildAt(4);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other rows, this one leaves the overlay visible.
                LauncherUtils.uninstallAppWithLock(context, activity, packageName, activity1);
            }
        });


        item = (LinearLayout) menu.getChildAt(6);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherUtils.openAppSettings(context, packageName);
                if (LauncherState.overlayContainer != null)
                    LauncherState.overlayContainer.setVisibility(View.GONE);
            }
        });

        return menu;
    }

    /**
     * Appends the app with its tile row as position, binds it, saves the whole list, and reads it
     * back so homescreenApps matches the stored rows. The tile grid at child 0 of homeContent is
     * then rebuilt.
     */
    private static void addTileGrid(Context context, Activity activity, RelativeLayout gridLayout, int row, String name, String packageName, String activity1){
        AppInfo maclauncherApp = new AppInfo();
        maclauncherApp.setName(name);
        maclauncherApp.setPackage(packageName);
        maclauncherApp.setActivity(activity1);
        // The tile row index, stored as a string, becomes the app's position.
        maclauncherApp.setPosition(String.valueOf(row));
        HomeScreen.homescreenApps.add(maclauncherApp);
        HomeScreen.bindTile(context, HomeScreen.tileCells.get(row), maclauncherApp, activity);

        LauncherDatabase ldb = new LauncherDatabase(context);
        ldb.open();
        ldb.saveHomescreenApps(HomeScreen.homescreenApps);
        // The list is cleared and then reassigned from the database, so its entries match what was
        // stored.
        HomeScreen.homescreenApps.clear();
        HomeScreen.homescreenApps = ldb.getHomescreenApps();
        ldb.close();

        // The grid is rebuilt only when homeContent exists and has a child at 0, and that child is
        // replaced in place.
        if (HomeScreen.homeContent != null && HomeScreen.homeContent.getChildAt(0) != null) {
            HomeScreen.homeContent.removeViewAt(0);
            HomeScreen.homeContent.addView(HomeScreen.createTileGrid(), 0);
        }
    }


    /**
     * Builds one horizontal row: a square icon of height by height, tinted with color and padded
     * by padding/5, followed by a label padded by padding on the left and twice that on the right.
     * The row is shifted right by padding/2. Example: padding 27 gives icon padding 5 and a shift
     * of 13.
     */
    private static LinearLayout createMenuItem(Context context, Typeface typeface, int padding, int height, int icon, String text, int textSize, String color) {
        LinearLayout v = new LinearLayout(context);
        v.setLayoutParams(new LinearLayout.LayoutParams(-2, height));
        v.setOrientation(LinearLayout.HORIZONTAL);
        v.setX(padding / 2);
        v.setGravity(Gravity.CENTER_VERTICAL);
        v.setBackgroundColor(Color.TRANSPARENT);
        ImageView img;
        RelativeLayout.LayoutParams lp;
        int ipad = padding / 5;
        img = new ImageView(context);
        lp = new RelativeLayout.LayoutParams(height, height);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        img.setLayoutParams(lp);
        img.setImageResource(icon);
        v.addView(img);
        img.setPadding(ipad, ipad, ipad, ipad);
        img.setColorFilter(Color.parseColor(color));
        TextView tv = new TextView(context);
        tv.setLayoutParams(new RelativeLayout.LayoutParams(-1, height));
        tv.setText(text);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv.setPadding(padding, 0, padding * 2, 0);
        LauncherUtils.styleTextView(tv, 12, textSize, "000000", typeface, 0);
        v.addView(tv);
        return v;
    }

}
