/*
 * Builds a floating, white, rounded context menu for one launcher item: a red title row, a
 * one-pixel line, an open row, another line and a remove row. The open row dispatches on the
 * item's package name. The three file entries go to the file browser after a storage-permission
 * check; theme and settings start their screens; network opens operator settings; any other
 * package is launched through LauncherUtils.launchAppWithLock. The remove row deletes the item's
 * record through LauncherDatabase, reloads HomeScreen.homescreenApps and swaps in a freshly built
 * tile grid. Both handlers hide the shared LauncherState.overlayContainer that hosts the menu.
 */
package ui.menu;

import android.view.Gravity;
import res.DrawableIds;
import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.maclauncher.setting.SettingActivity;
import com.lw.maclauncher.setting.themecolor.ThemeColorActivity;

import app.files.FileBrowserLayouts;
import app.files.HomeScreen;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import app.database.LauncherDatabase;

/**
 * Has no fields and only static methods, so no instance is needed; each call builds its views from
 * scratch.
 */
public abstract class AppMenu {

    // launch app menu layout
    public static LinearLayout createMenu(final Context context, final Activity activity, int sw, int sh, String app_name, String settings_image, String package_name, String class_name, final String position, Typeface font, int tilt_value, int font_size, int pad, int pad2) {
        // Read once here and captured by the remove listener, which clears per-item hint flags in
        // it.
        final SharedPreferences prefs = LauncherUtils.getPrefs(context);
        // Sizes scale with the screen: with sw = 1080 and sh = 1920, unit is 27 px and rect is 76
        // px (7680 / 100, truncated), and rect becomes each row's height and icon size.
        int unit = sw / 40;
        int rect = sh * 4 / 100;
        final LinearLayout linearLayout = new LinearLayout(context);
        // The menu's position comes only from the setX/setY translation below.
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setClickable(true);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setDividerPadding(unit * 2);
        // pad and pad2 are applied as pixel translations, so they offset the menu from wherever
        // its parent lays it out.
        linearLayout.setX((float) pad);
        linearLayout.setY((float) pad2);
        LauncherUtils.setRoundedBackgroundForGroup(linearLayout, "FFFFFF", "00000000", 0, 25);
        // Title row: its text is the settings_image string, and createItem paints it red because
        // the drawable id equals DrawableIds.appTitleIcon; icon padding is unit / 3, 9 px when
        // unit is 27.
        final LinearLayout sub = createItem(context, font, unit, sw * 30 / 100, rect, DrawableIds.appTitleIcon, settings_image, font_size, unit / 3, "FFFF0000");
        linearLayout.addView(sub);
        final LinearLayout divider = new LinearLayout(context);
        // A 1px line across the menu.
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(Color.BLACK);
        linearLayout.addView(divider);
        // Colour strings here carry no leading '#', because createItem prepends one before
        // Color.parseColor; anything other than 6 or 8 hex digits would make parseColor throw
        // IllegalArgumentException while the menu is built.
        final LinearLayout share = createItem(context, font, unit, sw * 30 / 100, rect, DrawableIds.openIcon, context.getResources().getString(StringRes.openLabel), font_size, unit / 3, "0088ff");
        linearLayout.addView(share);
        final LinearLayout divider2 = new LinearLayout(context);
        divider2.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        divider2.setBackgroundColor(-16777216);
        linearLayout.addView(divider2);
        // Remove row; its icon padding of unit / 4 is smaller than the other rows' unit / 3, so
        // its icon draws slightly larger inside the same rect square.
        final LinearLayout settings = createItem(context, font, unit, sw * 30 / 100, rect, DrawableIds.removeIcon, context.getResources().getString(StringRes.removeLabel), font_size, unit / 4, "000000");
        linearLayout.addView(settings);
        // Copy of package_name captured by the remove listener below.
        final String str2 = package_name;

        // removes the item from the home screen and rebuilds the tile grid
        settings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Removal is closed before the second open, so the reloaded list in
                // HomeScreen.homescreenApps no longer holds the removed position.
                LauncherDatabase da = new LauncherDatabase(context);
                da.open();
                // Deletes by the position string passed to createMenu, not by package name.
                da.removeHomescreenAppAtPos(position);
                da.close();
                da = new LauncherDatabase(context);
                da.open();
                HomeScreen.homescreenApps = da.getHomescreenApps();
                da.close();
                // The tile grid sits at index 0 of homeContent; it is replaced only when a child
                // is already there, and the new grid goes back to index 0 so other children keep
                // their order.
                if (HomeScreen.homeContent != null && HomeScreen.homeContent.getChildAt(0) != null) {
                    HomeScreen.homeContent.removeViewAt(0);
                    HomeScreen.homeContent.addView(HomeScreen.createTileGrid(), 0);
                }

                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }

                if ("com.lw.user".equalsIgnoreCase(str2)) {
                    prefs.edit().putBoolean(LauncherState.userHintKey, false).apply();
                } else if ("com.lw.desktop".equalsIgnoreCase(str2)) {
                    prefs.edit().putBoolean(LauncherState.desktopHintKey, false).apply();
                } else if ("com.lw.recyclerbin".equalsIgnoreCase(str2)) {
                    prefs.edit().putBoolean(LauncherState.recyclerHintKey, false).apply();
                } else if ("com.lw.theme".equalsIgnoreCase(str2)) {
                    prefs.edit().putBoolean(LauncherState.themeHintKey, false).apply();
                } else if ("com.lw.launchersetting".equalsIgnoreCase(str2)) {
                    prefs.edit().putBoolean(LauncherState.settingHintKey, false).apply();
                } else if ("com.lw.network".equalsIgnoreCase(str2)) {
                    prefs.edit().putBoolean(LauncherState.networkHintKey, false).apply();
                }
            }
        });
        // Captured copies for the open listener: the item's own package and class, used when it is
        // an ordinary app.
        final String str4 = package_name;
        final String str5 = class_name;
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The three file entries share one behaviour: without storage permission this tap
                // only asks for it and opens nothing. The browser then loads on a later tap, once
                // permission is held.
                if ("com.lw.user".equalsIgnoreCase(str4)) {
                    // 在尝试访问文件之前，先检查存储权限是否已授予
                    if (!LauncherUtils.hasStoragePermission(context)) {
                        // 如果没有权限，调用帮助类中的方法发起请求
                        LauncherUtils.requestStoragePermissions(context,activity);
                    } else {
                        // 如果已有权限，则显示文件浏览器并加载根目录
                        if (FileBrowserLayouts.rootLayout != null &&
                                FileBrowserLayouts.rootLayout.getVisibility() == View.GONE) {
                            // Only a GONE browser is made visible; loadDirectory is then called
                            // with rootPath on every permitted tap, whatever the earlier
                            // visibility.
                            FileBrowserLayouts.rootLayout.setVisibility(View.VISIBLE);
                        }
                        FileBrowserLayouts.loadDirectory(context,activity, FileBrowserLayouts.rootPath);
                    }
                } else if ("com.lw.desktop".equalsIgnoreCase(str4)) {
                    // 在这里也做同样的权限检查
                    if (!LauncherUtils.hasStoragePermission(context)) {
                        LauncherUtils.requestStoragePermissions(context,activity);
                    } else {
                        if (FileBrowserLayouts.rootLayout != null &&
                                FileBrowserLayouts.rootLayout.getVisibility() == View.GONE) {
                            FileBrowserLayouts.rootLayout.setVisibility(View.VISIBLE);
                        }
                        FileBrowserLayouts.loadDirectory(context,activity, FileBrowserLayouts.rootPath);
                    }
                } else if ("com.lw.recyclerbin".equalsIgnoreCase(str4)) {
                    // 同样在这里做权限检查
                    if (!LauncherUtils.hasStoragePermission(context)) {
                        LauncherUtils.requestStoragePermissions(context,activity);
                    } else {
                        if (FileBrowserLayouts.rootLayout != null &&
                                FileBrowserLayouts.rootLayout.getVisibility() == View.GONE) {
                            FileBrowserLayouts.rootLayout.setVisibility(View.VISIBLE);
                        }
                        FileBrowserLayouts.loadDirectory(context,activity, FileBrowserLayouts.rootPath);
                    }
                }else if ("com.lw.theme".equalsIgnoreCase(str4)){
                    // Theme and settings entries open their screens through explicit Intents
                    // started from the given context.
                    Intent theme=new Intent(context, ThemeColorActivity.class);
                    context.startActivity(theme);
                } else if ("com.lw.launchersetting".equalsIgnoreCase(str4)){
                    Intent setting=new Intent(context, SettingActivity.class);
                    context.startActivity(setting);
                }else if ("com.lw.network".equalsIgnoreCase(str4)){
                    LauncherUtils.openNetworkOperatorSettings(context);
                }else {
                    // Ordinary app: if the tapped row carries a package tag, it is stored as
                    // LauncherState.selectedView and launched from its tag values; after that, the
                    // captured package and class are launched in every case.
                    if (v.getTag(StringRes.packageNameTag) != null) {
                        LauncherState.selectedView = v;
                        String app_name = (String) v.getTag(StringRes.appNameTag);
                        String packageName = String.valueOf(v.getTag(StringRes.packageNameTag));
                        String class_name = String.valueOf(v.getTag(StringRes.classNameTag));

                        Log.d("package name", packageName);

                        // Both launches read LauncherState.pageConfig.getPager(), so pageConfig
                        // must be set before this row is tapped.
                        LauncherUtils.launchAppWithLock(context, activity, packageName, class_name, LauncherState.pageConfig.getPager());
                    }
                    LauncherUtils.launchAppWithLock(context, activity, str4, str5, LauncherState.pageConfig.getPager());

                }
                // Runs after every branch, including the permission request, so the menu closes
                // even when nothing was opened.
                if (LauncherState.overlayContainer != null && LauncherState.overlayContainer.getVisibility() == View.VISIBLE) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }
            }
        });
        return linearLayout;
    }

    /**
     * Builds one row of height size: a size-by-size icon tinted with '#' + colorHex and padded by
     * drawablePadding, then a label styled by LauncherUtils.styleTextView. The whole row shifts
     * right by start / 2 in integer division, 13 px when start is 27.
     */
    private static LinearLayout createItem(Context context, Typeface font, int start, int pad, int size, int resId, String text, int fontSize, int drawablePadding, String colorHex) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, size));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        int start2 = start / 2;
        linearLayout.setX((float) start2);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setBackgroundColor(0);
        ImageView imageView = new ImageView(context);
        // LinearLayout converts these RelativeLayout params to its own kind when the icon is
        // added, so the centring comes from the row's CENTER_VERTICAL gravity.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(resId);
        linearLayout.addView(imageView);
        imageView.setPadding(drawablePadding, drawablePadding, drawablePadding, drawablePadding);
        imageView.setColorFilter(Color.parseColor("#" + colorHex));

        TextView textView = new TextView(context);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(-1, size));
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // Label padding is start / 2 on the left and start * 2 on the right, 13 and 54 px when
        // start is 27, which leaves space after the text in the wrap-content row.
        textView.setPadding(start2, 0, start * 2, 0);
        // The title row is recognised by its drawable id and gets red text; every other row gets
        // black.
        if(resId==DrawableIds.appTitleIcon){
            LauncherUtils.styleTextView(textView,12,fontSize,"FFFF0000",font,0);
        }else {
            LauncherUtils.styleTextView(textView,12,fontSize,"000000",font,0);
        }
        linearLayout.addView(textView);
        return linearLayout;
    }
}
