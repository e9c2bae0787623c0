/*
 * Builds the desktop menu: a white rounded panel with a red title row and a one-pixel line, then
 * an inner peach-tinted panel. That panel holds rows for wallpaper, tile reset, the app list and
 * launcher settings, separated by black lines. Each row's listener starts its action through
 * HomeScreen, LauncherUtils or an Intent and then hides the shared LauncherState.overlayContainer.
 * Tapping the title only hides it.
 */
package ui.menu;

import android.view.Gravity;
import res.DrawableIds;
import res.StringRes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.maclauncher.setting.wallpaper.WallpaperActivity;

import app.files.HomeScreen;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

/**
 * Static-only, like AppMenu; it keeps no instance state.
 */
public abstract class DesktopMenu {

    // desktop menu layout
    public static LinearLayout createMenu(final Context context, int sw, int sh, Typeface font, int tilt_value, int pad, int pad2) {
        // Same scaling as AppMenu: with sw 1080 and sh 1920, unit is 27 px and rect is 76 px.
        int unit = sw / 40;
        int rect = sh * 4 / 100;
        LinearLayout linearLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams linearLayout2 = new RelativeLayout.LayoutParams(-2, -2);
        // Centring takes effect only under a RelativeLayout parent, and pad/pad2 then translate
        // the menu from that centred spot.
        linearLayout2.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(linearLayout2);
        linearLayout.setBackgroundColor(-1);
        linearLayout.setClickable(true);
        linearLayout.setBackgroundColor(-1);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setDividerPadding(unit * 2);
        linearLayout.setX((float) pad);
        linearLayout.setY((float) pad2);
        LauncherUtils.setRoundedBackgroundForGroup(linearLayout, "FFFFFF", "00000000", 0, 25);

        // Title row. Every row here gets tilt_value as its fontSize. Colours in this file include
        // the '#', because this createItem hands colorHex straight to Color.parseColor.
        final LinearLayout sub = createItem(context,font, unit, rect, DrawableIds.menuTitleIcon,context.getResources().getString(StringRes.desktopMenuTitle), tilt_value, unit / 3,"#fa0000");
        linearLayout.addView(sub);

        final LinearLayout viewStripe1 = new LinearLayout(context);
        viewStripe1.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        viewStripe1.setBackgroundColor(-16777216);
        linearLayout.addView(viewStripe1);

        // The params variable is reused for the inner panel, which spans the menu's full width and
        // wraps its height.
        linearLayout2 = new RelativeLayout.LayoutParams(-1, -2);
        linearLayout2.addRule(RelativeLayout.CENTER_IN_PARENT);
        final LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setLayoutParams(linearLayout2);
        linearLayout3.setBackgroundColor(Color.parseColor("#ffe4c7"));
        linearLayout3.setClickable(true);
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        // The inner panel shifts right by pad * 2 inside the outer menu, on top of the outer
        // menu's own pad translation.
        linearLayout3.setX((float) (pad * 2));
        linearLayout3.setDividerPadding(unit * 2);
        // The rounded helper receives a translucent form of the same peach colour, with alpha 4D
        // in front.
        LauncherUtils.setRoundedBackgroundForGroup(linearLayout3, "4Dffe4c7", "00000000", 0, 25);
        linearLayout.addView(linearLayout3);

        final LinearLayout wallpaperItem = createItem(context,font, unit, rect, DrawableIds.wallpaperIcon,context.getResources().getString(StringRes.wallpaperLabel), tilt_value, unit / 2,"#5c0091");
        linearLayout3.addView(wallpaperItem);

        final LinearLayout viewStripe4 = new LinearLayout(context);
        viewStripe4.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        viewStripe4.setBackgroundColor(-16777216);
        linearLayout3.addView(viewStripe4);

        // This row shows the reset-tiles icon and label, and carries the picker-and-reset action
        // below.
        final LinearLayout addWidgetItem = createItem(context,font, unit, rect, DrawableIds.resetTilesIcon,context.getResources().getString(StringRes.resetTilesLabel), tilt_value, unit / 2,"#4300fa");
        linearLayout3.addView(addWidgetItem);

        final LinearLayout viewStripe5 = new LinearLayout(context);
        viewStripe5.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        viewStripe5.setBackgroundColor(-16777216);
        linearLayout3.addView(viewStripe5);

        // A fully transparent tint leaves the app-list icon in its own colours, since
        // setColorFilter(int) blends with SRC_ATOP.
        final LinearLayout widgetsItem = createItem(context,font, unit, rect, DrawableIds.appListIcon,context.getResources().getString(StringRes.appListLabel), tilt_value, unit / 2,"#00000000");
        linearLayout3.addView(widgetsItem);

        final LinearLayout viewStripe6 = new LinearLayout(context);
        viewStripe6.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        viewStripe6.setBackgroundColor(-16777216);
        linearLayout3.addView(viewStripe6);

        // A second 1px black line straight after viewStripe6, so the separator above the settings
        // row is two pixels tall.
        final LinearLayout arrangementVertical = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 1);
        arrangementVertical.setLayoutParams(layoutParams);
        arrangementVertical.setBackgroundColor(-16777216);
        linearLayout3.addView(arrangementVertical);

        final LinearLayout launcherSettings = createItem(context,font, unit, rect, DrawableIds.settingsIcon,context.getResources().getString(StringRes.settingsLabel), tilt_value, unit / 2,"#000000");
        linearLayout3.addView(launcherSettings);

        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }
            }
        });
        // Opens the wallpaper screen through an explicit Intent, then hides the overlay.
        wallpaperItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent setting=new Intent(context, WallpaperActivity.class);
                context.startActivity(setting);

                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }
            }
        });
        addWidgetItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the widget picker (its result comes back to Launcher as request 222), then
                // rebuilds the tile grid.
                HomeScreen.pickWidget();
                HomeScreen.resetTiles();

                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }
            }
        });
        widgetsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the app list through HomeScreen before the overlay is hidden.
                HomeScreen.showAppList();

                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }
            }
        });
        launcherSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherUtils.openSettingsActivity(context);

                if (LauncherState.overlayContainer != null) {
                    LauncherState.overlayContainer.setVisibility(View.GONE);
                }
            }
        });

        return linearLayout;
    }

    /**
     * Same row layout as AppMenu.createItem, with three differences. colorHex is parsed as given,
     * the row shifts right by start / 2 in float (13.5 px for start 27), and the label's left
     * padding is the full start. The title row, recognised by DrawableIds.menuTitleIcon, gets red
     * text; the others get black.
     */
    private static LinearLayout createItem(Context context, Typeface font, int start, int size, int resId, String text, int fontSize, int drawablePadding,String colorHex) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, size));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setX(((float) start) / 2.0f);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setBackgroundColor(0);
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(resId);
        linearLayout.addView(imageView);
        imageView.setPadding(drawablePadding, drawablePadding, drawablePadding, drawablePadding);
        imageView.setColorFilter(Color.parseColor(colorHex));
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(-1, size));
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // Label padding is start on the left and start * 2 on the right, 27 and 54 px when start
        // is 27.
        textView.setPadding(start, 0, start * 2, 0);
        linearLayout.addView(textView);
        if (resId==DrawableIds.menuTitleIcon){
            LauncherUtils.styleTextView(textView, 12,fontSize,"FFFF0000", font, 0);

        }else {
            LauncherUtils.styleTextView(textView, 12,fontSize,"000000", font, 0);


        }
        return linearLayout;
    }


}
