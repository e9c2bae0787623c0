/*
 * Builds the white, vertically stacked long-press menu for a desktop item and wires each row to an
 * action. buildMenu derives every size from boundsWidth and creates four rows through
 * buildMenuItem in display order: open, bind, update and app settings. Each row's click listener
 * captures the item's package, class and name. Every action hides LauncherState.overlayContainer.
 * The bind row passes its target to BindAppActivity through LauncherState.pendingView, so that
 * field must be set before the activity starts.
 */
package launcher.ui;

import res.DrawableIds;
import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.folder.view.IconArranger;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

import com.lw.maclauncher.bindappactivity.BindAppActivity;

public abstract class ActionMenu {

    /**
     * Sizes scale with boundsWidth. For 1080 the upward offset is 1080/6 = 180, the margin is
     * 1080/40 = 27, the menu width is 432 and the row unit is 432/7 = 61 by integer division,
     * giving rows 91 tall with 61-pixel icons. The returned layout carries RelativeLayout params,
     * so it needs a RelativeLayout parent for its centring and bottom alignment to take effect.
     */
    public static LinearLayout buildMenu(final Context context, final Activity activity,  int boundsWidth, String componentName, final String desktopItemName, final String packageName, final String className, Typeface typeface, int iconDimension, int menuFontSize) {
        int menuHeight = boundsWidth / 6;
        int margin = boundsWidth / 40;
        int menuWidth = 40 * boundsWidth / 100;
        int menuItemHeight = menuWidth / 7;


        LauncherUtils.getPrefs(context);
        LinearLayout menuLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mainParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mainParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        menuLayout.setLayoutParams(mainParams);
        menuLayout.setClickable(true);
        // The layout is aligned to the parent's bottom and then lifted by menuHeight, e.g. 180
        // pixels for a 1080 bound, so it does not sit flush against the edge.
        menuLayout.setY((float) (-menuHeight));
        menuLayout.setBackgroundColor(Color.WHITE);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setDividerPadding(margin * 2);

        LauncherUtils.setRoundedBackgroundForGroup(menuLayout, "FFFFFF", "00000000", 0, 25);


        // Rows show top to bottom in the order they are added, and each passes its own icon tint.
        final LinearLayout openMenuItem = buildMenuItem(context, typeface, margin, menuWidth, menuItemHeight, DrawableIds.ic_open, context.getResources().getString(StringRes.open_app), menuFontSize, "#0088ff");
        menuLayout.addView(openMenuItem);
        LinearLayout renameMenuItem = buildMenuItem(context, typeface, margin, menuWidth, menuItemHeight, DrawableIds.ic_bind_app, context.getResources().getString(StringRes.bind_app), menuFontSize, "#ff6a00");
        menuLayout.addView(renameMenuItem);
        LinearLayout replaceMenuItem = buildMenuItem(context, typeface, margin, menuWidth, menuItemHeight, DrawableIds.ic_update_item, context.getResources().getString(StringRes.update_item), menuFontSize, "#00a106");
        menuLayout.addView(replaceMenuItem);
        LinearLayout detailsMenuItem = buildMenuItem(context, typeface, margin, menuWidth, menuItemHeight, DrawableIds.ic_app_settings, context.getResources().getString(StringRes.app_settings), menuFontSize, "#000000");
        menuLayout.addView(detailsMenuItem);



        openMenuItem.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {


                // Starts the app from the packageName and className captured when the menu was
                // built.
                LauncherUtils.launchAppWithLock(context, activity, packageName, className, null);


                // LauncherState.overlayContainer may be null; each action hides it only when it is set.
                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }
            }
        });
        renameMenuItem.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // No extras are sent: BindAppActivity applies its choice to pendingView, this item.
                LauncherState.pendingView = LauncherState.folderView;
                // The activity is started only after pendingView has been assigned, so the bound
                // view is already in place when it runs.
                context.startActivity(new Intent(context, BindAppActivity.class));
                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }
            }
        });
        replaceMenuItem.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The overlay is hidden both before and after updateItem, so it ends hidden even
                // if updateItem makes it visible again.
                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }
                IconArranger.updateItem(context,activity, desktopItemName, packageName, className);

                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }
                // System bar colours are reset once the update call returns, the same way the
                // settings action does.
                LauncherUtils.setSystemBarColors(activity,"00000000", "02000000");

            }
        });
        detailsMenuItem.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Only packageName is needed here. The class name and desktop item name are not
                // used by this action.
                LauncherUtils.openAppSettings(context, packageName);
                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }
                LauncherUtils.setSystemBarColors(activity,"00000000", "02000000");

            }
        });
        return menuLayout;
    }

    /**
     * Builds one horizontal row: a square icon of menuItemHeight pixels tinted with iconColor,
     * followed by the label. The row is 3/2 of menuItemHeight tall, e.g. 61 gives 91.
     */
    private static LinearLayout buildMenuItem(Context context, Typeface typeface, int margin, int menuWidth, int menuItemHeight, int icon, String text, int menuFontSize, String iconColor) {
        LinearLayout menuItem = new LinearLayout(context);
        menuItem.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, menuItemHeight * 3 / 2));
        menuItem.setOrientation(LinearLayout.HORIZONTAL);
        // margin/2 is computed in integers before the cast, so a margin of 27 shifts the row by
        // 13.0 rather than 13.5.
        float f = (float) (margin / 2);
        menuItem.setX(f);
        menuItem.setGravity(Gravity.CENTER_VERTICAL);
        menuItem.setBackgroundColor(Color.TRANSPARENT);
        // The same padding applies on all four sides of the icon, e.g. a margin of 27 gives 5
        // pixels, shrinking the drawn image inside its square.
        int iconTopMargin = margin / 5;

        ImageView drwIcon = new ImageView(context);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(menuItemHeight, menuItemHeight);
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        drwIcon.setLayoutParams(imgParams);
        drwIcon.setImageResource(icon);
        menuItem.addView(drwIcon);
        drwIcon.setPadding(iconTopMargin, iconTopMargin, iconTopMargin, iconTopMargin);
        // Color.parseColor throws IllegalArgumentException for a malformed string, so iconColor
        // must be a valid colour such as "#0088ff".
        drwIcon.setColorFilter(Color.parseColor(iconColor));

        TextView txtMenuItem = new TextView(context);
        txtMenuItem.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, menuItemHeight));
        txtMenuItem.setText(text);
        txtMenuItem.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The text sits margin pixels from the icon and keeps twice that as right padding, which
        // widens the wrap-content row.
        txtMenuItem.setPadding(margin, 0, margin * 2, 0);
        LauncherUtils.styleTextView(txtMenuItem, 12, menuFontSize, "000000", typeface,0);
        menuItem.addView(txtMenuItem);

        return menuItem;
    }
}
