/*
 * Builds a settings screen for choosing an icon pack, entirely in code: a toolbar, a preview of
 * the first home-screen items drawn in the saved icon shape, and a scrollable three-column list of
 * packs to choose from. initSettings must run first, because every builder reads the screen size,
 * spacing, colors, typeface and icon shape that it stores in fields. Tapping a pack starts
 * IconPackTask. The task shows the progress overlay, records the choice in the loader's static
 * state and in the ICON_PACKAGE preference, then rebuilds the preview and the list inside
 * topContainer and bottomContainer and sets LauncherState.iconsChanged.
 */
package com.lw.maclauncher.setting.icon;

import android.graphics.Paint;
import android.view.Window;
import android.view.Gravity;
import res.DrawableIds;
import res.DrawableRes;
import res.StringRes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.database.LauncherDatabase;
import app.ui.frame.RoundedFrameView;
import app.launcher.page.IconPackLoader;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import data.AppData;
import shape.IconFactory;

public class IconPackActivity extends AppCompatActivity {
    /**
     * Opened in initSettings on the "com.lw.maclauncher" preferences file. It holds the chosen
     * pack under ICON_PACKAGE, which drives the check marks in the list.
     */
    SharedPreferences prefs;
    final int defaultMode = 1;
    /**
     * A loading overlay built last in onCreate so it draws above the page. It stays hidden except
     * between the task's onPreExecute and onIconPackApplied.
     */
    RelativeLayout progressView;
    private int screenWidth;
    private int screenHeight;
    private int fontSize;
    private Typeface typeface;
    /**
     * The color fields hold six-digit hex strings without a leading '#'. Every use prefixes '#'
     * before Color.parseColor.
     */
    private String textColor;
    private String backgroundColor;
    private String dividerColor;
    private String themeColor;
    private String iconColor;
    /**
     * One sixtieth of the screen width, used as the base gap and padding unit. For example, 1080
     * pixels gives 18.
     */
    private int spacing;
    /**
     * The home-screen items read from LauncherDatabase in initSettings. createIconGrid previews
     * the first eight of them.
     */
    List iconItems;
    private Context context;
    private Activity activity;
    /**
     * These containers each hold one generated child at index 0. onIconPackApplied swaps that
     * child to redraw the preview and the pack list.
     */
    private RelativeLayout topContainer;
    private RelativeLayout bottomContainer;
    private boolean isDarkTheme;
    /**
     * These fields are static, so every instance shares them, and each initSettings call
     * overwrites them from the ICON_SHAPE_* preferences.
     */
    private static String iconShapeColor;
    private static int iconShape;

    /**
     * Applies the pack chosen in the list. The pre-step runs on the UI thread before the
     * background step, and the post-step runs on it afterwards.
     */
    private class IconPackTask extends AsyncTask {
        String packageName;

        IconPackTask(String packageName) {
            this.packageName = packageName;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because applyIconPack always passes a String[] (an empty one).
            String result = this.loadIconPack((String[])params);
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            this.onIconPackApplied((String)result);
        }

        /**
         * Runs before the background work, so the overlay is visible and the new package is
         * already stored in both the loader and the preferences before loading starts.
         */
        @Override
        protected void onPreExecute() {
            IconPackActivity.this.progressView.setVisibility(View.VISIBLE);
            // Clearing the loader's static loaded flag marks the previously loaded pack as out of
            // date for other readers of IconPackLoader.IconPack.
            IconPackLoader.IconPack.loaded = false;
            IconPackLoader.IconPack.packageName = this.packageName;
            // Written here rather than after loading, so that the list rebuilt in
            // onIconPackApplied already puts the check mark on the new selection.
            IconPackActivity.this.prefs.edit().putString("ICON_PACKAGE", this.packageName).apply();
        }

        protected String loadIconPack(String... params) {
            return null;
        }

        /**
         * Rebuilds both sections so the preview shows icons from the new pack and the check mark
         * moves. It then flags the change for the launcher and hides the overlay.
         */
        protected void onIconPackApplied(String result) {
            if (IconPackActivity.this.topContainer != null && IconPackActivity.this.topContainer.getChildAt(0) != null) {
                IconPackActivity.this.topContainer.removeViewAt(0);
                // Inserting at index 0 keeps the preview in the same slot it was removed from.
                IconPackActivity.this.topContainer.addView(IconPackActivity.this.createIconGrid(IconPackActivity.this.context), 0);
            }

            if (IconPackActivity.this.bottomContainer.getChildAt(0) != null) {
                IconPackActivity.this.bottomContainer.removeViewAt(0);
                IconPackActivity.this.bottomContainer.addView(IconPackActivity.this.createIconPackList(IconPackActivity.this.context));
            }

            // A shared launcher flag that tells other launcher code the icons have to be reloaded.
            LauncherState.iconsChanged = true;
            IconPackActivity.this.progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps one app icon in a shape tile sized to a seventh of the screen width. For example, 1080
     * pixels gives a 154-pixel tile.
     */
    private RelativeLayout createShapedIcon(Context context, Drawable icon, int padding) {
        int iconSize = this.screenWidth / 7;
        // The image is inset by twice the shape's padding so the icon sits inside the drawn shape.
        // With spacing 18 the inset is 36 on each side.
        int iconPadding = padding + padding;
        RelativeLayout iconContainer = IconFactory.createIcon(context, iconShape, iconSize, iconSize, padding, iconShapeColor, iconShapeColor);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconContainer.setLayoutParams(containerParams);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView iconImage = new ImageView(context);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(-1, -1);
        iconImage.setLayoutParams(imageParams);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconImage.setImageDrawable(icon);
        iconContainer.addView(iconImage);
        iconImage.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        return iconContainer;
    }

    /**
     * Draws a folder as one shape tile holding up to four small app icons arranged in a two-by-two
     * pattern around its center.
     */
    private RelativeLayout createShapeIcons(Context context, List shapeIcons) {
        int baseSize = this.screenWidth / 7;
        // These values are fractions of the tile size. With a 154-pixel tile, icons sit 38 pixels
        // from the center on a diagonal, are 58 pixels square, and have 10 pixels of padding.
        int cornerWidth = baseSize * 25 / 100;
        int iconSize = baseSize * 38 / 100;
        int padding = baseSize * 7 / 100;
        int iconShapeBorder = this.spacing;
        RelativeLayout shapeContainer = IconFactory.createIcon(context, iconShape, baseSize, baseSize, iconShapeBorder, iconShapeColor, iconShapeColor);
        RelativeLayout.LayoutParams shapeContainerParams = new RelativeLayout.LayoutParams(baseSize, baseSize);
        shapeContainer.setLayoutParams(shapeContainerParams);
        shapeContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        double angle = 0.0D;

        // only the first four items are shown, one on each diagonal around the center
        for (int i = 0; i < shapeIcons.size(); ++i) {
            if (i == 0) {
                angle = 3.9269908169872414D;
            }
            if (i == 1) {
                angle = 2.356194490192345D;
            }
            if (i == 2) {
                angle = -0.7853981633974483D;
            }
            if (i == 3) {
                angle = 0.7853981633974483D;
            }
            // Items past the fourth fall through every branch and are not drawn.
            if (i == 0 || i == 1 || i == 2 || i == 3) {
                int centerX = baseSize / 2;
                int centerY = baseSize / 2;
                // On a diagonal, sine and cosine are both about plus or minus 0.707. Index 0 lands
                // top-left, index 1 top-right, index 2 bottom-left and index 3 bottom-right.
                double distanceX = (double) cornerWidth * Math.sin(angle);
                double distanceY = (double) cornerWidth * Math.cos(angle);
                // For example, at index 3 with a 154-pixel tile, the center of 77 plus about 26.9
                // truncates to 103 on both axes.
                int iconX = (int) (centerX + distanceX);
                int iconY = (int) (centerY + distanceY);

                ImageView achieveIcon = new ImageView(context);
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
                achieveIcon.setLayoutParams(iconParams);
                achieveIcon.setPadding(padding, padding, padding, padding);
                int halfIconSize = iconSize / 2;
                // Subtracting half the icon size turns the computed center point into the view's
                // top-left corner. For example, 103 minus 29 gives 74.
                achieveIcon.setX(iconX - halfIconSize);
                achieveIcon.setY(iconY - halfIconSize);
                shapeContainer.addView(achieveIcon);
                // The icon for each folder entry is loaded through LauncherUtils.loadAppIcon using
                // its class and package name.
                Drawable iconDrawable = LauncherUtils.loadAppIcon(context, ((AppData) shapeIcons.get(i)).getClassName(), ((AppData) shapeIcons.get(i)).getPackageName(), null, null);
                achieveIcon.setImageDrawable(iconDrawable);
            }
        }

        return shapeContainer;
    }

    /**
     * Adds a bar one eighth of the screen width tall to the page, with a back button that closes
     * the screen and a centered title, followed by a divider line.
     */
    private void createToolbar(Context context, LinearLayout layout) {
        int toolbarHeight = this.screenWidth / 8;
        LinearLayout iconLayout = new LinearLayout(context);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(this.screenWidth, toolbarHeight);
        iconLayout.setLayoutParams(containerParams);
        iconLayout.setOrientation(LinearLayout.HORIZONTAL);
        iconLayout.setBackgroundColor(Color.parseColor("#" + this.backgroundColor));
        layout.addView(iconLayout);
        // The back arrow is inset by a quarter of the bar height on each side. With a 135-pixel
        // bar that is 33 pixels.
        int leftLayoutSize = toolbarHeight / 4;
        ImageView backImage = new ImageView(context);
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(toolbarHeight, toolbarHeight);
        backImage.setLayoutParams(backParams);
        backImage.setPadding(leftLayoutSize, leftLayoutSize, leftLayoutSize, leftLayoutSize);
        backImage.setImageResource(DrawableIds.back);
        int backColor = Color.parseColor("#" + this.iconColor);
        backImage.setColorFilter(backColor);
        iconLayout.addView(backImage);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        TextView screenLabel = new TextView(context);
        // The label asks for the full width with weight 1 inside a bar that is exactly
        // screen-wide. LinearLayout therefore shrinks it by the overflow: with a 1080-pixel
        // screen, 135 + 1080 + 135 leaves a 810-pixel label.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(this.screenWidth, toolbarHeight, 1.0F);
        // The right margin matches the back button's width, so the label spans 135 to 945 pixels
        // and its centered text is centered on the whole screen.
        labelParams.setMargins(0, 0, toolbarHeight, 0);
        screenLabel.setLayoutParams(labelParams);
        screenLabel.setText(context.getResources().getString(StringRes.icon_pack_title));
        LauncherUtils.styleTextView(screenLabel, 18, this.fontSize, this.textColor, this.typeface, 1);
        screenLabel.setGravity(Gravity.CENTER);
        iconLayout.addView(screenLabel);
        this.addDivider(layout, context);
    }

    /**
     * Builds the pack list as two parallel lists. apps holds display labels and appsInfo holds
     * "package##suffix" keys at the same index, so a cell's offset selects both its label and its
     * key.
     */
    private RelativeLayout createIconPackList(Context context) {
        Map installedIconPacks = (new IconPackLoader()).getThemes(context, true);
        List apps = new ArrayList();
        List appsInfo = new ArrayList();
        // Two fixed entries always come first: this launcher's own icons, then a "SYSTEM" entry.
        // Both keys end in "##", so the later split with a limit of 2 gives an empty second part
        // instead of a single element.
        apps.add(context.getResources().getString(StringRes.default_icon_pack));
        appsInfo.add("com.lw.maclauncher##");
        apps.add(context.getResources().getString(StringRes.system_icon_pack));
        appsInfo.add("SYSTEM##");
        Iterator iterator = installedIconPacks.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = null;
            // Only the part before "##" is a package name that can be looked up for a label.
            String packageName = ((String) entry.getKey()).split("##")[0];

            try {
                applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // label falls back to "(unknown)"
            }

            // A pack whose package lookup fails is still listed, under "(unknown)".
            String label = applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo).toString() : "(unknown)";

            apps.add(label);
            // The full key is kept, so its suffix reaches the click handler as the serial value.
            appsInfo.add(entry.getKey());
        }

        RelativeLayout iconGridContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams iconGridContainerParams = new RelativeLayout.LayoutParams(this.screenWidth, -1);
        iconGridContainer.setBackgroundColor(Color.TRANSPARENT);
        iconGridContainer.setLayoutParams(iconGridContainerParams);
        ScrollView packListScroll = new ScrollView(context);
        LinearLayout.LayoutParams packListScrollParams = new LinearLayout.LayoutParams(this.screenWidth, -1);
        packListScroll.setLayoutParams(packListScrollParams);
        packListScroll.setPadding(0, 0, 0, 0);
        // Shifts the list down by two spacing units, leaving a gap below the preview section.
        packListScroll.setY(this.spacing * 2);
        packListScroll.setBackgroundColor(Color.TRANSPARENT);
        iconGridContainer.addView(packListScroll);
        LinearLayout packGridLayout = new LinearLayout(context);
        LinearLayout.LayoutParams packGridParams = new LinearLayout.LayoutParams(this.screenWidth, -2);
        packGridLayout.setLayoutParams(packGridParams);
        packGridLayout.setOrientation(LinearLayout.VERTICAL);
        packGridLayout.setBackgroundColor(Color.TRANSPARENT);
        packListScroll.addView(packGridLayout);

        // Pack icons are one tenth of the screen width. For example, 1080 pixels gives 108.
        int iconSize = this.screenWidth / 10;
        int offset = 0;
        int row;
        int width;
        int height;
        // Each pass adds one horizontal row and fills up to three cells from offset. A cell is
        // created only while offset is still inside appsInfo.
        for (row = 0; row < apps.size() - 1; ++row) {
            LinearLayout iconRowLayout;
            LinearLayout.LayoutParams iconRowLayoutParams;
            iconRowLayout = new LinearLayout(context);
            iconRowLayoutParams = new LinearLayout.LayoutParams(this.screenWidth, -2);
            iconRowLayout.setLayoutParams(iconRowLayoutParams);
            iconRowLayout.setBackgroundColor(Color.TRANSPARENT);
            iconRowLayout.setOrientation(LinearLayout.HORIZONTAL);
            packGridLayout.addView(iconRowLayout);


            width = this.screenWidth / 3;
            // The cell height covers the icon, the label and the check mark. With a 1080-pixel
            // screen and spacing 18, that is 216 plus 36, or 252.
            height = this.screenWidth / 5 + this.spacing * 2;

            for (int i = 0; i < 3; ++i) {

                if (offset < appsInfo.size()) {
                    // With a limit of 2, only the first "##" splits the key, and the fixed entries
                    // still get an empty second part.
                    String[] splitAppInfo = ((String) appsInfo.get(offset)).split("##", 2);
                    String packageName = splitAppInfo[0];
                    String serial = splitAppInfo[1];
                    RelativeLayout iconContainer;
                    RelativeLayout.LayoutParams iconContainerParams;

                    iconContainer = new RelativeLayout(context);
                    iconContainerParams = new RelativeLayout.LayoutParams(width, height);
                    iconContainer.setLayoutParams(iconContainerParams);
                    iconRowLayout.addView(iconContainer);
                    iconContainer.setBackgroundColor(Color.TRANSPARENT);

                    // the icons & text will be inserted in a relative layout
                    ImageView iconPack;
                    RelativeLayout.LayoutParams iconPackParams;
                    // icon pack
                    iconPack = new ImageView(context);
                    iconPackParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
                    iconPack.setLayoutParams(iconPackParams);
                    iconPackParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    iconPackParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    // Offset 0 is always the built-in entry, so it shows this app's own drawable
                    // instead of a loaded icon.
                    if (offset == 0)
                        iconPack.setImageResource(DrawableRes.app_icon);
                    else
                        iconPack.setImageDrawable(LauncherUtils.loadAppIcon(context, serial, packageName, null, null));
                    iconContainer.addView(iconPack);

                    // text icon
                    TextView text;
                    RelativeLayout.LayoutParams textParams;
                    text = new TextView(context);
                    textParams = new RelativeLayout.LayoutParams(width, iconSize * 70 / 100);
                    textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // Places the label half a spacing unit below the icon. With an icon of 108 and
                    // spacing 18, its top is at 117 and its height is 75.
                    textParams.setMargins(0, this.spacing / 2 + iconSize, 0, 0);
                    text.setLayoutParams(textParams);
                    text.setText((CharSequence) apps.get(offset));
                    text.setGravity(Gravity.CENTER);
                    iconContainer.addView(text);
                    LauncherUtils.styleTextView(text, 11, this.fontSize, this.textColor, this.typeface, 0);

                    // check icon selected
                    ImageView checkIcon = new ImageView(context);
                    RelativeLayout.LayoutParams checkIconParams = new RelativeLayout.LayoutParams(iconSize / 2, iconSize / 2);
                    checkIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // The check mark starts half an icon lower than the label, at 171 in the same
                    // example, and is half an icon (54) square.
                    checkIconParams.setMargins(0, this.spacing / 2 + iconSize + iconSize / 2, 0, 0);
                    checkIcon.setLayoutParams(checkIconParams);
                    checkIcon.setImageResource(DrawableIds.check);
                    checkIcon.setColorFilter(Color.parseColor("#" + this.textColor));
                    // When no pack has been stored, the default is this launcher's package, so the
                    // first entry shows the check.
                    if (packageName.equals(this.prefs.getString("ICON_PACKAGE", "com.lw.maclauncher")))
                        checkIcon.setVisibility(View.VISIBLE);
                    else
                        checkIcon.setVisibility(View.INVISIBLE);
                    iconContainer.addView(checkIcon);

                    // packageName and serial are per-cell locals captured by the listener, so each
                    // cell applies its own entry.
                    iconContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyIconPack(context, packageName, serial);
                        }
                    });
                }
                ++offset;
            }
        }

        // A size of two or less means no installed pack was found, only the two fixed entries. A
        // note and a store link are then appended below them.
        if (apps.size() <= 2) {
            TextView fallbackMessage = new TextView(context);
            RelativeLayout.LayoutParams fallbackMessageParams = new RelativeLayout.LayoutParams(this.screenWidth, -2);
            fallbackMessage.setLayoutParams(fallbackMessageParams);
            fallbackMessage.setPadding(this.screenWidth / 15, this.screenWidth / 15, this.screenWidth / 15, 0);
            fallbackMessage.setText(context.getResources().getString(StringRes.no_icon_packs));
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this adds 10 dp of extra spacing between
            // lines with a 0.8 multiplier.
            fallbackMessage.setLineSpacing(TypedValue.applyDimension(1, 10.0F, context.getResources().getDisplayMetrics()), 0.8F);
            fallbackMessage.setTextColor(Color.BLACK);
            fallbackMessage.setBackgroundColor(Color.TRANSPARENT);
            fallbackMessage.setEllipsize(TextUtils.TruncateAt.END);
            fallbackMessage.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            packGridLayout.addView(fallbackMessage);
            LauncherUtils.styleTextView(fallbackMessage, 12, this.fontSize, this.textColor, this.typeface, 0);
            // Lets the note wrap to as many lines as it needs.
            fallbackMessage.setMaxLines(2147483647);
            TextView storeLinkMessage = new TextView(context);
            storeLinkMessage.setLayoutParams(fallbackMessageParams);
            storeLinkMessage.setPadding(this.screenWidth / 15, this.screenWidth / 25, this.screenWidth / 15, 0);
            storeLinkMessage.setText(context.getResources().getString(StringRes.find_icon_packs));
            storeLinkMessage.setTextColor(Color.BLACK);
            storeLinkMessage.setBackgroundColor(Color.TRANSPARENT);
            storeLinkMessage.setEllipsize(TextUtils.TruncateAt.END);
            storeLinkMessage.setMaxLines(1);
            // Underlined so it reads as tappable.
            storeLinkMessage.setPaintFlags(storeLinkMessage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            storeLinkMessage.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            packGridLayout.addView(storeLinkMessage);
            LauncherUtils.styleTextView(storeLinkMessage, 12, this.fontSize, this.textColor, this.typeface, 1);
            storeLinkMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i;
                    // Opens a store search through ACTION_VIEW. If no app can handle the intent,
                    // the exception is caught and only logged, and the screen stays as it is.
                    try {
                        i = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/search?q=icon%20pack&c=apps"));
                        context.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        return iconGridContainer;
    }

    /**
     * Builds the preview: up to eight items from iconItems in two rows of four, laid inside a
     * rounded frame so they resemble part of a home screen.
     */
    private RelativeLayout createIconGrid(final Context context) {
        RelativeLayout iconsContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams iconsContainerParams = new RelativeLayout.LayoutParams(this.screenWidth, -1);
        iconsContainer.setLayoutParams(iconsContainerParams);
        iconsContainer.setBackgroundColor(Color.TRANSPARENT);
        iconsContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RoundedFrameView focusFrame2 = new RoundedFrameView(context, this.textColor, this.screenWidth);
        // The frame is three quarters of the screen width plus three spacing units wide, and fills
        // the container's height.
        RelativeLayout.LayoutParams focusFrame2Params = new RelativeLayout.LayoutParams(this.screenWidth * 3 / 4 + this.spacing * 3, -1);
        focusFrame2.setLayoutParams(focusFrame2Params);
        focusFrame2Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconsContainer.addView(focusFrame2);
        focusFrame2.setBackgroundColor(Color.TRANSPARENT);


        LinearLayout iconWorkspace = new LinearLayout(context);
        // The icon area is slightly narrower than the frame and sits at its bottom edge.
        RelativeLayout.LayoutParams iconWorkspaceParams = new RelativeLayout.LayoutParams(this.screenWidth * 3 / 4 - this.spacing * 2, -2);
        iconWorkspace.setLayoutParams(iconWorkspaceParams);
        iconWorkspaceParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconWorkspaceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconWorkspace.setBackgroundColor(Color.TRANSPARENT);
        iconWorkspace.setOrientation(LinearLayout.VERTICAL);
        // Lifts the rows by 7% of the screen height above the bottom edge.
        iconWorkspace.setY(-this.screenHeight * 7 / 100);
        iconsContainer.addView(iconWorkspace);
        byte columnCount = 4;
        int height = this.screenWidth / 6;
        int width = height;
        // Each cell is a quarter of three quarters of the width, less half a spacing unit. For
        // example, 810 / 4 - 9 gives 193 pixels, square.
        int i = this.screenWidth * 3 / 4 / columnCount - this.spacing / 2;
        int j = i;
        int offset = 0;
        int x = 0;

        // x counts rows and y counts columns. The inner loop adds the row and moves to the next
        // one after the fourth column.
        while (x < 2) {
            LinearLayout iconsRow = new LinearLayout(context);
            LinearLayout.LayoutParams iconsRowParams = new LinearLayout.LayoutParams(-1, width);
            iconsRow.setLayoutParams(iconsRowParams);
            iconsRow.setOrientation(LinearLayout.HORIZONTAL);
            iconsRow.setBackgroundColor(Color.TRANSPARENT);
            int y = 0;

            while (true) {
                if (y > columnCount - 1) {
                    iconWorkspace.addView(iconsRow);
                    ++x;
                    break;
                }

                // offset advances only when an item exists, so with fewer than eight items the
                // remaining cells are left out and the rows are still added.
                if (offset < this.iconItems.size()) {
                    RelativeLayout iconContainer = new RelativeLayout(context);
                    RelativeLayout.LayoutParams iconContainerParams = new RelativeLayout.LayoutParams(j, j);
                    iconContainer.setLayoutParams(iconContainerParams);
                    iconContainer.setBackgroundColor(Color.TRANSPARENT);

                    // An item with folder contents gets the four-icon folder tile. Any other item
                    // gets a single shaped icon with spacing as its padding.
                    if (((AppData) this.iconItems.get(offset)).getFolderItems() != null) {
                        iconContainer.addView(createShapeIcons(context, ((AppData) this.iconItems.get(offset)).getFolderItems()));
                    } else {
                        iconContainer.addView(createShapedIcon(context, LauncherUtils.loadAppIcon(context, ((AppData) this.iconItems.get(offset)).getClassName(), ((AppData) this.iconItems.get(offset)).getPackageName(), null, null), this.spacing));
                    }

                    iconsRow.addView(iconContainer);
                    ++offset;
                }

                ++y;
            }
        }

        return iconsContainer;
    }

    /**
     * Starts a new IconPackTask for the tapped pack. Each tap creates a new task, because an
     * AsyncTask instance can run only once.
     */
    private void applyIconPack(final Context context, String pack, String serial) {
        (new IconPackTask(pack)).execute(new String[0]);
    }

    /**
     * Fills the shared fields and styles the system bars. onCreate calls it before any view is
     * built, since every builder depends on these values.
     */
    private void initSettings() {
        this.context = this;
        this.activity = this;
        this.prefs = this.getSharedPreferences("com.lw.maclauncher", 0);
        this.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        this.spacing = this.screenWidth / 60;
        // Opens the database only long enough to read the home-screen items, then closes it.
        LauncherDatabase iconDb = new LauncherDatabase(this.context);
        iconDb.open();
        this.iconItems = iconDb.getAppInfos(this.context);
        iconDb.close();
        this.themeColor = this.prefs.getString("THEME_COLOR", "000000");
        String typefaceFile = this.prefs.getString("SELECTED_TYPEFACE", "fonts/Roboto-Regular.ttf");
        AssetManager am = this.activity.getAssets();
        // The typeface is loaded from an asset path kept in preferences, with a Roboto file as the
        // default.
        this.typeface = Typeface.createFromAsset(am, typefaceFile);
        this.fontSize = this.prefs.getInt("FONT_SIZE", 10);
        iconShape = this.prefs.getInt("ICON_SHAPE_NUMBER", 3);
        iconShapeColor = this.prefs.getString("ICON_SHAPE_COLOR", "FF0000");
        LauncherUtils.applySavedLanguage(this.activity, this.prefs);
        // The dark-theme preference chooses between two fixed sets of background, text, icon and
        // divider colors.
        if (this.prefs.getBoolean(LauncherState.DARK_THEME, false)) {
            this.backgroundColor = "000000";
            this.textColor = "FFFFFF";
            this.iconColor = "D3D3D3";
            this.dividerColor = "282828";
            this.isDarkTheme = true;
        } else {
            this.backgroundColor = "FFFFFF";
            this.textColor = "000000";
            this.iconColor = "000000";
            this.dividerColor = "E8E8E8";
            this.isDarkTheme = false;
        }

        int sdkVersion = Build.VERSION.SDK_INT;
        // Existing system UI flags are read first and extended, so flags set elsewhere are kept.
        int flags = this.activity.getWindow().getDecorView().getSystemUiVisibility();
        if (!this.isDarkTheme) {
            // Dark bar icons over the light background. The navigation flag exists only from API
            // 26.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (sdkVersion >= 26) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }

        this.activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        // Both bars take the page background color, so they blend with the screen.
        this.activity.getWindow().setStatusBarColor(Color.parseColor("#" + this.backgroundColor));
        this.activity.getWindow().setNavigationBarColor(Color.parseColor("#" + this.backgroundColor));
    }

    /**
     * Appends a full-width line one pixel high in the theme's divider color.
     */
    private void addDivider(LinearLayout page, Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(-1, 1);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor("#" + this.dividerColor));
        page.addView(divider);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initSettings must come before the layout code below, which reads the screen size, colors
        // and spacing it sets.
        this.initSettings();
        RelativeLayout rootLayout = new RelativeLayout(this.context);
        LinearLayout.LayoutParams style = new LinearLayout.LayoutParams(-1, -1);
        rootLayout.setLayoutParams(style);
        rootLayout.setBackgroundColor(Color.parseColor("#" + this.backgroundColor));
        this.setContentView(rootLayout);
        LinearLayout iconPackList = new LinearLayout(this.context);
        LinearLayout.LayoutParams iconPackListParams = new LinearLayout.LayoutParams(-1, -1);
        iconPackList.setLayoutParams(iconPackListParams);
        iconPackList.setOrientation(LinearLayout.VERTICAL);
        iconPackList.setBackgroundColor(Color.parseColor("#" + this.backgroundColor));
        rootLayout.addView(iconPackList);
        this.createToolbar(this.context, iconPackList);
        this.topContainer = new RelativeLayout(this.context);
        // The preview takes the top third of the screen height and the pack list the remaining two
        // thirds.
        RelativeLayout.LayoutParams iconPackListLayoutParams = new RelativeLayout.LayoutParams(this.screenWidth, this.screenHeight / 3);
        this.topContainer.setLayoutParams(iconPackListLayoutParams);
        this.topContainer.setBackgroundColor(Color.TRANSPARENT);
        this.topContainer.addView(this.createIconGrid(this.context));
        iconPackList.addView(this.topContainer);
        this.bottomContainer = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams iconPackListScrollParams = new RelativeLayout.LayoutParams(this.screenWidth, this.screenHeight * 2 / 3);
        this.bottomContainer.setLayoutParams(iconPackListScrollParams);
        this.bottomContainer.addView(this.createIconPackList(this.context));
        this.bottomContainer.setBackgroundColor(Color.TRANSPARENT);
        iconPackList.addView(this.bottomContainer);
        String msg = this.context.getResources().getString(StringRes.loading);
        // The overlay is added to rootLayout after the page content, so it covers the page when
        // shown.
        this.progressView = LauncherUtils.createLoadingView(this.context, this.screenWidth, this.spacing, msg, "#BFFFFFFF", "#000000");
        rootLayout.addView(this.progressView);
        // Hidden until a pack is tapped. The task shows it in onPreExecute and hides it again in
        // onIconPackApplied.
        this.progressView.setVisibility(View.GONE);
    }
}
