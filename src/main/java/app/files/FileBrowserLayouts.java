/*
 * Builds the launcher's file browser screen from views made in code, and keeps its browsing state
 * in static fields that every part reads and writes. buildToolbar makes the header and
 * buildMainRow makes the two-panel body: the left panel holds parent and child navigation buttons
 * plus folder shortcuts, and the right panel holds a menu button, a new-folder button and the
 * RecyclerView file list. Every navigation path ends in loadDirectory, which lists a folder into
 * the shared name and path lists, sets currentPath and the title, and puts a fresh adapter on the
 * list. Both builders must run before loadDirectory, because it writes to titleView and fileList
 * and only they create them. renameFile, copyRecursively and copyFile do the file operations, and
 * rename reloads the listing afterwards.
 */
package app.files;

import res.DrawableIds;
import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.maclauncher.utils.WrapContentGridLayoutManager;

import app.dialogs.FileListAdapter;
import app.dialogs.FileMenu;
import app.dialogs.NewFolderDialog;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class FileBrowserLayouts {
    /**
     * Created by buildFileListView; loadDirectory replaces its layout manager and adapter on every
     * load.
     */
    public static RecyclerView fileList;
    /**
     * Used only as the view the rename snackbar is shown on; nothing in this class assigns it.
     */
    public static LinearLayout rootLayout;
    /**
     * Top of the browsing tree: the back button will not go above it, and loadDirectory shows the
     * root title instead of a folder name for this path. Both checks compare it ignoring letter
     * case.
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * After loadDirectory, folderNames and folderPaths hold the visible folders followed by the
     * visible files, index-aligned, while fileNames and filePaths hold only the files.
     * selectedItems, clipboardItems and operationItems are handed to the file menu as they are;
     * this class only ever clears selectedItems.
     */
    public static ArrayList<String> fileNames, folderPaths, folderNames, filePaths, selectedItems, clipboardItems, operationItems;
    /**
     * The adapter over folderNames and folderPaths from the last loadDirectory call.
     */
    public static FileListAdapter fileAdapter;
    public static ArrayList<String> cachedItems = new ArrayList<>();
    private static TextView titleView;
    /**
     * currentPath is the folder last passed to loadDirectory, set even when that folder could not
     * be listed; the back and forward buttons and the new-folder dialogs work from it.
     */
    public static String currentPath, pendingName, pendingSource, pendingTarget, pendingMessage;
    /**
     * The folder the path back button last left, which the forward button opens again.
     */
    private static String forwardPath;
    /**
     * Six-digit hex colours without a leading '#', the same form as the colour strings this class
     * passes to LauncherUtils.styleTextView.
     */
    public static String inactiveColor = "cccccc", activeColor = "8f8f8f";

    /**
     * Header row of fixed size w by toolbarHeight. Three icons on the left each close the browser
     * through HomeScreen.hideFileBrowser, and a folder icon and the title label start a third of
     * the way across. It also creates titleView, which loadDirectory needs.
     */
    static RelativeLayout buildToolbar(final Context context, int w, int toolbarHeight, int betweenMargins) {
        // Main container for the top header area
        RelativeLayout headerRoot = new RelativeLayout(context);
        headerRoot.setLayoutParams(new RelativeLayout.LayoutParams(w, toolbarHeight));

        // Icon size is half the toolbar height
        int iconSize = toolbarHeight / 2;

        // Home icon
        ImageView homeIcon = new ImageView(context);
        // The home, close and terminal icons share this one params object, so the vertical-centre
        // rule added next covers all three.
        RelativeLayout.LayoutParams homeParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        homeIcon.setLayoutParams(homeParams);
        homeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        homeIcon.setImageResource(DrawableIds.homeIcon);
        homeIcon.setColorFilter(Color.RED);
        // Icons are placed by x offset, each one icon width plus one margin after the previous
        // one: with toolbarHeight 80 and betweenMargins 10 the icons are 40 wide at x 10, 60 and
        // 110.
        homeIcon.setX(betweenMargins);

        // Insert icon into header
        headerRoot.addView(homeIcon);

        homeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeScreen.hideFileBrowser();
            }
        });

        ImageView menuClose = new ImageView(context);
        menuClose.setLayoutParams(homeParams);
        menuClose.setImageResource(DrawableIds.closeIcon);
        menuClose.setColorFilter(Color.YELLOW);
        menuClose.setX(iconSize + betweenMargins * 2);
        headerRoot.addView(menuClose);

        menuClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeScreen.hideFileBrowser();
            }
        });

        ImageView terminalIcon = new ImageView(context);
        terminalIcon.setLayoutParams(homeParams);
        terminalIcon.setImageResource(DrawableIds.terminalIcon);
        terminalIcon.setX(iconSize * 2 + betweenMargins * 3);
        headerRoot.addView(terminalIcon);

        terminalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeScreen.hideFileBrowser();
            }
        });

        // Folder icon in front of the title
        ImageView backIcon = new ImageView(context);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        backIcon.setLayoutParams(backParams);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backIcon.setImageResource(DrawableIds.folderIcon);
        // Starts a third of the way across the header, independent of the three icons on the left.
        backIcon.setX(w / 3.0F);

        // Insert icon into header
        headerRoot.addView(backIcon);

        // Label that displays the root title or the current folder name
        titleView = new TextView(context);
        // The title sits one icon and one margin to the right of the folder icon and is half the
        // header wide: for w 900, iconSize 40 and margin 10 it starts at x 350 and is 450 wide.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(w * 50 / 100, iconSize);
        titleView.setLayoutParams(titleParams);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setX(w / 3.0F + iconSize + betweenMargins);
        // Shows the root title until loadDirectory replaces it with the current folder's name.
        titleView.setText(context.getResources().getString(StringRes.rootTitle));
        LauncherUtils.styleTextView(
                titleView,
                14,
                LauncherState.pageConfig.getFontSize(),
                "000000",
                LauncherState.pageConfig.getTypeface(),
                1
        );

        // Insert label into header
        headerRoot.addView(titleView);

        return headerRoot;
    }

    /**
     * Body row below the header, with zero height and weight 1 so that a vertical LinearLayout
     * parent gives it whatever space the header leaves. The left panel gets w / 3 and the right
     * panel gets w minus that, so the rounding remainder goes to the right: w 1000 gives 333 and
     * 667. mRoot is passed through to the file menu.
     */
    static LinearLayout buildMainRow(final Context context, Activity activity, int w, int drawerItemHeight, RelativeLayout mRoot) {
        LinearLayout mainRow = new LinearLayout(context);
        mainRow.setLayoutParams(new LinearLayout.LayoutParams(w, 0, 1f));
        mainRow.setOrientation(LinearLayout.HORIZONTAL);
        mainRow.setBackgroundColor(Color.TRANSPARENT);
        int leftWidth = w / 3;
        mainRow.addView(buildLeftPanel(context, activity, leftWidth));
        mainRow.addView(buildRightPanel(context, activity, w - leftWidth, drawerItemHeight, mRoot));
        return mainRow;
    }

    /**
     * Thin dark-grey bar across the parent's width, inset by margin on the left and right; height
     * and margin are in pixels.
     */
    public static LinearLayout buildDivider(Context context, int height, int margin) {
        LinearLayout divider = new LinearLayout(context);
        LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height
        );
        divParams.setMargins(margin, 0, margin, 0);
        divider.setLayoutParams(divParams);
        divider.setBackgroundColor(Color.DKGRAY);
        return divider;
    }

    /**
     * Left column: a path header one third of the panel width tall, a 2-pixel divider, then the
     * shortcut list filling the rest.
     */
    private static LinearLayout buildLeftPanel(final Context context, Activity activity, int width) {
        LinearLayout panel = new LinearLayout(context);
        LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setLayoutParams(panelParams);

        panel.addView(buildPathHeader(context, activity, width, width / 3));
        panel.addView(buildDivider(context, 2, 0));
        panel.addView(buildShortcutsColumn(context, width, activity));

        return panel;
    }

    /**
     * Two square buttons: back to the parent folder, and forward into the folder last left. Each
     * button is 80% of h with icon padding of 15%: for h 120, the buttons are 96 wide with 18
     * padding.
     */
    private static LinearLayout buildPathHeader(final Context context, Activity activity, int w, int h) {
        int innerBtn = h * 80 / 100;
        int btnPad = h * 15 / 100;
        // Outer container
        LinearLayout pathHeader = new LinearLayout(context);
        RelativeLayout.LayoutParams wrapParams = new RelativeLayout.LayoutParams(w, h);
        pathHeader.setLayoutParams(wrapParams);
        pathHeader.setOrientation(LinearLayout.HORIZONTAL);
        pathHeader.setGravity(Gravity.CENTER_VERTICAL);
        pathHeader.setBackgroundColor(Color.TRANSPARENT);
        // Left button, goes to the parent folder
        RelativeLayout backButton = new RelativeLayout(context);
        backButton.setLayoutParams(new RelativeLayout.LayoutParams(innerBtn, innerBtn));
        backButton.setX(btnPad / 2.0F);
        LauncherUtils.setRoundedBackgroundForGroup(backButton, "80FFFFFF", "00000000", 0, 15);
        pathHeader.addView(backButton);
        // Right button, goes back down into the folder the left button came up from
        RelativeLayout fwdButton = new RelativeLayout(context);
        fwdButton.setLayoutParams(new RelativeLayout.LayoutParams(innerBtn, innerBtn));
        fwdButton.setX(btnPad);
        LauncherUtils.setRoundedBackgroundForGroup(fwdButton, "80FFFFFF", "00000000", 0, 15);
        pathHeader.addView(fwdButton);
        // Arrow icon of the left button
        ImageView backIcon = new ImageView(context);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(innerBtn, innerBtn);
        backIcon.setLayoutParams(imgParams);
        backIcon.setImageResource(DrawableIds.arrowIcon);
        backIcon.setColorFilter(Color.DKGRAY);
        backIcon.setPadding(btnPad, btnPad, btnPad, btnPad);
        backButton.addView(backIcon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at rootPath. Otherwise the parent is the path cut at its last '/': from
                // /sd/Music/Rock with rootPath /sd it loads /sd/Music and remembers /sd/Music/Rock
                // for the forward button. value still holds the folder being left after the load,
                // so forwardPath is taken from it.
                String value = currentPath;
                if (!rootPath.equalsIgnoreCase(value)) {
                    String tempPath = value.substring(0, value.lastIndexOf("/"));
                    loadDirectory(context, activity, tempPath);
                    forwardPath = value;
                }
            }
        });
        // Same arrow rotated for the right button
        ImageView fwdIcon = new ImageView(context);
        imgParams = new RelativeLayout.LayoutParams(innerBtn, innerBtn);
        fwdIcon.setLayoutParams(imgParams);
        fwdIcon.setImageResource(DrawableIds.arrowIcon);
        fwdIcon.setColorFilter(Color.DKGRAY);
        // The same arrow drawable, turned to point the other way.
        fwdIcon.setRotation(180);
        fwdIcon.setPadding(btnPad, btnPad, btnPad, btnPad);
        fwdButton.addView(fwdIcon);
        fwdIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only while the folder left by the back button is a child of the current one.
                String value = forwardPath;
                // Continuing the example, from /sd/Music this reopens /sd/Music/Rock, while after
                // a move to /sd/Pictures the parent check fails and the tap does nothing.
                // forwardPath is kept after use, but from /sd/Music/Rock itself the check fails,
                // so repeated taps do not go deeper.
                if (value != null && value.substring(0, value.lastIndexOf("/")).equals(currentPath)) {
                    loadDirectory(context, activity, value);
                }
            }
        });
        return pathHeader;
    }

    /**
     * Shortcut column that fills the left panel's remaining height, with a half-transparent white
     * background. Each row is a tenth of the screen width tall (108 for a 1080-wide screen). The
     * rows come in the fixed order home, music, new folder, downloads, documents, pictures,
     * followed by a 1-pixel divider inset by 10.
     */
    private static LinearLayout buildShortcutsColumn(final Context context, int w, Activity activity) {
        LinearLayout shortcutsCol = new LinearLayout(context);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(w, 0, 1f);
        shortcutsCol.setLayoutParams(listParams);
        shortcutsCol.setOrientation(LinearLayout.VERTICAL);
        shortcutsCol.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        int itemHeight = LauncherState.pageConfig.getScreenWidth() / 10;

        shortcutsCol.addView(buildHomeItem(context, activity, w, itemHeight));

        shortcutsCol.addView(buildMusicItem(context, activity, w, itemHeight));

        shortcutsCol.addView(buildNewFolderItem(context, activity, w, itemHeight));

        shortcutsCol.addView(buildDownloadsItem(context, activity, w, itemHeight));

        shortcutsCol.addView(buildDocumentsItem(context, activity, w, itemHeight));

        shortcutsCol.addView(buildPicturesItem(context, activity, w, itemHeight));

        shortcutsCol.addView(buildDivider(context, 1, 10));

        return shortcutsCol;
    }

    /**
     * Text-only row that returns to rootPath. Its left padding is twice its right padding, in
     * units of w / 30: for w 300, 20 on the left and 10 on the right.
     */
    private static LinearLayout buildHomeItem(final Context context, Activity activity, int w, int h) {
        LinearLayout homeItem = new LinearLayout(context);
        homeItem.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        homeItem.setOrientation(LinearLayout.HORIZONTAL);
        homeItem.setGravity(Gravity.CENTER_VERTICAL);
        homeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDirectory(context, activity, rootPath);
            }
        });
        int pad;
        pad = w / 30;
        TextView tv = new TextView(context);
        tv.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(context.getResources().getString(StringRes.homeLabel));
        tv.setPadding(pad * 2, 0, pad, 0);
        LauncherUtils.styleTextView(
                tv,
                14,
                LauncherState.pageConfig.getFontSize(),
                "000000",
                LauncherState.pageConfig.getTypeface(),
                0
        );
        homeItem.addView(tv);
        return homeItem;
    }

    /** The new-folder dialog in the overlay, for the current folder. */
    private static void showNewFolderDialog(Context context, Activity activity) {
        // The overlay is emptied first so this dialog replaces whatever it held, and currentPath,
        // the folder the browser is showing, goes to the dialog.
        LauncherState.overlayContainer.removeAllViews();
        LauncherState.overlayContainer.addView(NewFolderDialog
                .createFolderDialog(context,
                        activity,
                        LauncherState.pageConfig.getScreenWidth(),
                        LauncherState.pageConfig.getThemeColor(),
                        LauncherState.pageConfig.getTypeface(),
                        LauncherState.pageConfig.getFontSize(),
                        1,
                        currentPath
                )
        );
        LauncherState.overlayContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Row that opens the new-folder dialog instead of navigating. The icon is 80% of the row
     * height and padded by w / 15, and the label takes w minus the icon width so the row fills w.
     */
    private static LinearLayout buildNewFolderItem(final Context context, Activity activity, int w, int h) {
        LinearLayout actionItem = new LinearLayout(context);
        actionItem.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        actionItem.setOrientation(LinearLayout.HORIZONTAL);
        actionItem.setGravity(Gravity.CENTER_VERTICAL);
        actionItem.setBackgroundColor(0);
        actionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNewFolderDialog(context, activity);
            }
        });
        int iconSize = h * 80 / 100;
        int padding = w / 15;
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        icon.setImageResource(DrawableIds.folderIcon);
        icon.setColorFilter(Color.DKGRAY);
        icon.setPadding(padding, padding, padding, padding);
        actionItem.addView(icon);
        TextView label = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(w - iconSize, h);
        label.setLayoutParams(textParams);
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setText(context.getResources().getString(StringRes.newFolderLabel));
        label.setPadding(0, 0, w / 20, 0);
        LauncherUtils.styleTextView(
                label,
                11,
                LauncherState.pageConfig.getFontSize(),
                "000000",
                LauncherState.pageConfig.getTypeface(),
                0
        );
        actionItem.addView(label);
        return actionItem;
    }

    private static LinearLayout buildMusicItem(final Context context, Activity activity, int w, int h) {
        LinearLayout musicItem = new LinearLayout(context);
        musicItem.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        musicItem.setOrientation(LinearLayout.HORIZONTAL);
        musicItem.setGravity(Gravity.CENTER_VERTICAL);
        musicItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens Music under rootPath without checking that it exists; if listFiles gives
                // null there, loadDirectory shows an empty list titled Music.
                loadDirectory(context, activity, rootPath + "/Music");
            }
        });
        // Same layout as the other shortcut rows: the icon is 80% of h, the padding is w / 30, and
        // the label fills the rest of w.
        int iconSize = h * 80 / 100, pad = w / 30;
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        icon.setImageResource(DrawableIds.musicIcon);
        icon.setColorFilter(Color.DKGRAY);
        icon.setPadding(pad, pad, pad, pad);
        musicItem.addView(icon);
        TextView label = new TextView(context);
        label.setLayoutParams(new LinearLayout.LayoutParams(w - iconSize, h));
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setText(context.getResources().getString(StringRes.musicLabel));
        label.setPadding(pad / 2, 0, pad / 2, 0);
        LauncherUtils.styleTextView(
                label,
                12,
                LauncherState.pageConfig.getFontSize(),
                "000000",
                LauncherState.pageConfig.getTypeface(),
                0
        );
        musicItem.addView(label);
        return musicItem;
    }

    private static LinearLayout buildDownloadsItem(final Context context, Activity activity, int w, int h) {
        LinearLayout downloadItem = new LinearLayout(context);
        downloadItem.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        downloadItem.setOrientation(LinearLayout.HORIZONTAL);
        downloadItem.setGravity(Gravity.CENTER_VERTICAL);
        downloadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Download, in the singular, under rootPath; like the music row, it is loaded as
                // is.
                String value = rootPath + "/Download";
                loadDirectory(context, activity, value);
            }
        });
        // Padding here is w / 25, slightly more than the music row's w / 30.
        int iconSize = h * 80 / 100, pad = w / 25;
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        icon.setImageResource(DrawableIds.downloadsIcon);
        icon.setColorFilter(Color.DKGRAY);
        icon.setPadding(pad, pad, pad, pad);
        downloadItem.addView(icon);
        TextView label = new TextView(context);
        label.setLayoutParams(new LinearLayout.LayoutParams(w - iconSize, h));
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setText(context.getResources().getString(StringRes.downloadsLabel));
        label.setPadding(pad / 2, 0, pad / 2, 0);
        LauncherUtils.styleTextView(
                label,
                11,
                LauncherState.pageConfig.getFontSize(),
                "000000",
                LauncherState.pageConfig.getTypeface(),
                0
        );
        downloadItem.addView(label);
        return downloadItem;
    }

    private static LinearLayout buildDocumentsItem(final Context context, Activity activity, int w, int h) {
        LinearLayout docItem = new LinearLayout(context);
        docItem.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        docItem.setOrientation(LinearLayout.HORIZONTAL);
        docItem.setGravity(Gravity.CENTER_VERTICAL);
        docItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Load the root first so folderNames holds its entries
                loadDirectory(context, activity, rootPath);
                // Matches Documents in any letter case among the root's entries, then loads the
                // path spelled exactly Documents. With no match, a toast says so and the root is
                // loaded again, which leaves the browser at rootPath.
                for (String fileName : folderNames) {
                    if (fileName.equalsIgnoreCase("Documents")) {
                        String value = rootPath + "/Documents";
                        loadDirectory(context, activity, value);
                        return;
                    }
                }
                Toast.makeText(context, "Directory not present", Toast.LENGTH_SHORT).show();
                loadDirectory(context, activity, rootPath);
            }
        });
        int iconSize = h * 80 / 100, pad = w / 22;
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        icon.setImageResource(DrawableIds.documentsIcon);
        icon.setColorFilter(Color.DKGRAY);
        icon.setPadding(pad, pad, pad, pad);
        docItem.addView(icon);
        TextView label = new TextView(context);
        label.setLayoutParams(new LinearLayout.LayoutParams(w - iconSize, h));
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setText(context.getResources().getString(StringRes.documentsLabel));
        label.setPadding(pad / 2, 0, pad / 2, 0);
        LauncherUtils.styleTextView(
                label,
                11,
                LauncherState.pageConfig.getFontSize(),
                "000000",
                LauncherState.pageConfig.getTypeface(),
                0
        );
        docItem.addView(label);
        return docItem;
    }

    private static LinearLayout buildPicturesItem(final Context context, Activity activity, int w, int h) {
        LinearLayout picItem = new LinearLayout(context);
        picItem.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        picItem.setOrientation(LinearLayout.HORIZONTAL);
        picItem.setGravity(Gravity.CENTER_VERTICAL);
        picItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pictures under rootPath, loaded without the existence check that the documents
                // row makes.
                String value = rootPath + "/Pictures";
                loadDirectory(context, activity, value);
            }
        });
        int iconSize = h * 80 / 100, pad = w / 25;
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        icon.setImageResource(DrawableIds.picturesIcon);
        icon.setColorFilter(Color.DKGRAY);
        icon.setPadding(pad, pad, pad, pad);
        picItem.addView(icon);
        TextView label = new TextView(context);
        label.setLayoutParams(new LinearLayout.LayoutParams(w - iconSize, h));
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setText(context.getResources().getString(StringRes.picturesLabel));
        label.setPadding(pad / 2, 0, pad / 2, 0);
        LauncherUtils.styleTextView(
                label,
                11,
                LauncherState.pageConfig.getFontSize(),
                "000000",
                LauncherState.pageConfig.getTypeface(),
                0
        );
        picItem.addView(label);
        return picItem;
    }

    /**
     * Right column: an action bar one sixth of the panel width tall, a 2-pixel divider, then the
     * file list.
     */
    private static LinearLayout buildRightPanel(final Context context, Activity activity, int width, int drawerItemHeight, RelativeLayout mRoot) {
        LinearLayout rightPanel = new LinearLayout(context);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        rightPanel.setLayoutParams(rightParams);
        rightPanel.setOrientation(LinearLayout.VERTICAL);
        rightPanel.addView(buildActionBar(context, activity, width, width / 6, mRoot));
        rightPanel.addView(buildDivider(context, 2, 0));
        rightPanel.addView(buildFileListView(context, activity, width, drawerItemHeight));
        return rightPanel;
    }

    /**
     * Menu and new-folder buttons, sized as in buildPathHeader: 80% of h with 15% icon padding.
     * The locals reuse back and forward names; menuButton and addFolderButton are final aliases of
     * them, used by the listeners.
     */
    private static LinearLayout buildActionBar(final Context context, Activity activity, int w, int h, RelativeLayout mRoot) {
        int innerBtn = h * 80 / 100;
        int btnPad = h * 15 / 100;
        LinearLayout actionBar = new LinearLayout(context);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(w, h);
        actionBar.setLayoutParams(actionParams);
        actionBar.setGravity(Gravity.CENTER_VERTICAL);
        actionBar.setOrientation(LinearLayout.HORIZONTAL);
        // Menu button
        RelativeLayout backButton = new RelativeLayout(context);
        backButton.setLayoutParams(new RelativeLayout.LayoutParams(innerBtn, innerBtn));
        backButton.setX(btnPad / 2.0F);
        LauncherUtils.setRoundedBackgroundForGroup(backButton, "80FFFFFF", "00000000", 0, 15);
        actionBar.addView(backButton);
        final RelativeLayout menuButton = backButton;
        // New folder button
        RelativeLayout forwardButton = new RelativeLayout(context);
        forwardButton.setLayoutParams(new RelativeLayout.LayoutParams(innerBtn, innerBtn));
        forwardButton.setX(btnPad);
        LauncherUtils.setRoundedBackgroundForGroup(forwardButton, "80FFFFFF", "00000000", 0, 15);
        actionBar.addView(forwardButton);
        final RelativeLayout addFolderButton = forwardButton;
        ImageView menuIcon = new ImageView(context);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(innerBtn, innerBtn);
        menuIcon.setLayoutParams(imgParams);
        menuIcon.setImageResource(DrawableIds.menuIcon);
        menuIcon.setColorFilter(Color.DKGRAY);
        menuIcon.setPadding(btnPad, btnPad, btnPad, btnPad);
        menuButton.addView(menuIcon);
        // The add-folder icon is padded by a quarter of h instead, so it draws smaller than the
        // menu icon inside a square of the same size.
        int iconSize = h * 25 / 100;
        ImageView addFolderIcon = new ImageView(context);
        imgParams = new RelativeLayout.LayoutParams(innerBtn, innerBtn);
        addFolderIcon.setLayoutParams(imgParams);
        addFolderIcon.setImageResource(DrawableIds.addFolderIcon);
        addFolderIcon.setColorFilter(Color.DKGRAY);
        addFolderIcon.setRotation(180);
        addFolderIcon.setPadding(iconSize, iconSize, iconSize, iconSize);
        addFolderButton.addView(addFolderIcon);
        // Opens the file menu in the overlay after emptying it, and hands the shared selection,
        // operation and clipboard lists to the menu by reference, along with mRoot.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherState.overlayContainer.removeAllViews();
                LauncherState.overlayContainer.addView(FileMenu
                        .createMenu(context,
                                activity,
                                LauncherUtils.getPrefs(context),
                                LauncherState.pageConfig.getScreenWidth(),
                                LauncherState.pageConfig.getThemeColor(),
                                LauncherState.pageConfig.getTypeface(),
                                LauncherState.pageConfig.getFontSize(),
                                selectedItems,
                                operationItems,
                                clipboardItems,
                                mRoot
                        )
                );
                LauncherState.overlayContainer.setVisibility(View.VISIBLE);
            }
        });
        // This listener sits on the button container rather than its icon, and builds the same
        // dialog as showNewFolderDialog.
        addFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherState.overlayContainer.removeAllViews();
                LauncherState.overlayContainer.addView(NewFolderDialog
                        .createFolderDialog(context,
                                activity,
                                LauncherState.pageConfig.getScreenWidth(),
                                LauncherState.pageConfig.getThemeColor(),
                                LauncherState.pageConfig.getTypeface(),
                                LauncherState.pageConfig.getFontSize(),
                                1,
                                currentPath
                        )
                );
                LauncherState.overlayContainer.setVisibility(View.VISIBLE);
            }
        });
        return actionBar;
    }

    /**
     * Creates fileList inside a mostly opaque white container. The two-column grid manager set
     * here holds only until the first loadDirectory, which swaps in a single-column
     * LinearLayoutManager.
     */
    private static RelativeLayout buildFileListView(final Context context, Activity activity, int w, int h) {
        RelativeLayout fileContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams contParams = new RelativeLayout.LayoutParams(w, LinearLayout.LayoutParams.MATCH_PARENT);
        fileContainer.setLayoutParams(contParams);
        fileContainer.setBackgroundColor(Color.parseColor("#CCFFFFFF"));
        contParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fileList = new RecyclerView(context);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.MATCH_PARENT);
        fileList.setLayoutParams(listParams);
        fileContainer.addView(fileList, 0);
        LinearLayoutManager staggeredManager = new WrapContentGridLayoutManager(context, 2);
        staggeredManager.setOrientation(LinearLayoutManager.VERTICAL);
        fileList.setLayoutManager(staggeredManager);
        return fileContainer;
    }

    /**
     * Lists path into the shared lists and shows it. The title is the root title for rootPath and
     * otherwise the text after the last '/': /sd/Music gives /Music, then Music. titleView and
     * fileList must already exist.
     */
    public static void loadDirectory(final Context context, Activity activity, String path) {
        if (path.equalsIgnoreCase(rootPath)) {
            titleView.setText(context.getResources().getString(StringRes.rootTitle));
        } else {
            String name = path.substring(path.lastIndexOf("/"));
            titleView.setText(name.substring(1));
        }
        // New lists on each call rather than clearing the old ones, so the adapter from the
        // previous load keeps its own lists untouched.
        folderNames = new ArrayList<String>();
        folderPaths = new ArrayList<String>();
        fileNames = new ArrayList<String>();
        filePaths = new ArrayList<String>();
        File target = new File(path);
        // listFiles gives null when path is not a readable directory; the lists then stay empty
        // and an empty listing is shown, though currentPath still moves to path.
        File[] files = target.listFiles();
        currentPath = path;
        if (files != null) {
            // Files sort by abstract pathname. Since all entries share one parent, this orders
            // them by name, and letter case counts on Unix-style systems such as Android.
            Arrays.sort(files);
            for (File file : files) {
                // Names starting with a dot are hidden.
                if (!file.getName().startsWith(".")) {
                    if (file.isDirectory()) {
                        folderNames.add(file.getName());
                        folderPaths.add(file.getPath());
                    } else {
                        fileNames.add(file.getName());
                        filePaths.add(file.getPath());
                    }
                }
            }
            // Folders are listed first, followed by the files
            folderNames.addAll(fileNames);
            folderPaths.addAll(filePaths);
        }
        // A new LinearLayoutManager on each load, which also replaces the grid set by
        // buildFileListView.
        LinearLayoutManager devAppMan = new LinearLayoutManager(context);
        fileList.setLayoutManager(devAppMan);
        fileAdapter = new FileListAdapter(
                context,
                activity,
                LauncherState.pageConfig.getScreenWidth(),
                LauncherState.pageConfig.getTypeface(),
                LauncherState.pageConfig.getFontSize(),
                LauncherState.pageConfig.getThemeColor(),
                folderNames,
                folderPaths
        );
        fileList.setAdapter(fileAdapter);
        // Runs after the new adapter is in place, so no selection carries over into the new
        // folder's listing.
        clearSelection();
    }

    /**
     * Empties selectedItems in place, so every holder of the same list, such as the file menu,
     * sees it empty. It does nothing while the list is still null.
     */
    private static void clearSelection() {
        if (selectedItems != null && !selectedItems.isEmpty()) {
            selectedItems.clear();
        }
    }

    /**
     * oldName is taken as a full path, and newName as a bare name joined to path with '/'.
     * Afterwards the method shows the renamed message on rootLayout and reloads path.
     */
    public static void renameFile(Context context, Activity activity, String oldName, String newName, String path) {
        File file = new File(oldName);
        File newFile = new File(path + "/" + newName);
        file.renameTo(newFile);

        String message = context.getResources().getString(StringRes.renamedMessage);
        LauncherUtils.showSnackbar(context, rootLayout, message, "000000");
        loadDirectory(context, activity, path);
    }

    /**
     * Copies copyFile into the folder pastePath under its own name, walking directories depth
     * first: copying /sd/A, which holds b.txt and C/d.txt, to /sd/X gives /sd/X/A/b.txt and
     * /sd/X/A/C/d.txt. Folders are created only by copyFile, as parents of copied files, so an
     * empty source folder is not recreated.
     */
    public static void copyRecursively(String copyFile, String pastePath) {
        try {
            File file = new File(copyFile);
            File newFile = new File(pastePath, file.getName());
            if (file.isDirectory()) {
                // Each child is copied into newFile, the copy of this folder, so the tree keeps
                // its shape.
                for (String path : file.list()) {
                    copyRecursively(new File(file, path).getPath(), newFile.getPath());
                }
            } else {
                copyFile(file, newFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies one file's bytes with FileChannel.transferFrom, first creating any missing parent
     * folders and the target file. An existing target is overwritten, because FileOutputStream
     * truncates it when it is opened.
     */
    private static void copyFile(File copyFile, File pasteFile) throws IOException {
        String pasteTarget = pasteFile.getParentFile().getAbsolutePath();
        File dest = new File(pasteTarget);
        if (!dest.exists()) {
            dest.mkdirs();
        }
        // Records whether this call made the target, so the failure path knows it may delete it.
        boolean created = false;
        if (!pasteFile.exists()) {
            created = pasteFile.createNewFile();
        }
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(copyFile).getChannel();
            outputChannel = new FileOutputStream(pasteFile).getChannel();
            // Transfers from position 0 for the source's full size, as measured when this line
            // runs.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } catch (Exception e) {
            e.printStackTrace();
            // Do not leave an empty or partial copy behind as if the paste had worked. A file that
            // was there before is left alone unless it was already opened for writing.
            if (created || outputChannel != null) {
                pasteFile.delete();
            }
        } finally {
            // Both channels are closed in finally, whether or not the transfer worked; an
            // IOException from close goes to the caller.
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
    }
}
