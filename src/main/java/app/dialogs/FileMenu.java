/*
 * Builds the file browser's pop-up action menu and wires each row to the selection passed in.
 * createMenu stacks eight rows from createMenuRow into a vertical panel at the right edge, each a
 * label followed by a thin divider. The handlers read the items list captured at build time and
 * work on the shared copyList and moveList, which a later paste consumes. Most handlers end by
 * clearing LauncherState.overlayContainer, reloading FileBrowserLayouts.currentPath or putting
 * another dialog in that container. Handlers that reject the selection show a snackbar and leave
 * the menu open. The row views live in static fields, so each call overwrites those of the
 * previous menu.
 */
package app.dialogs;

import res.StringRes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

import app.files.FileBrowserLayouts;
import app.files.HomeScreen;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;

public abstract class FileMenu {
    /**
     * These are reassigned on every createMenu call. A listener that reads one of them, as the
     * new-folder row reads moveTab, reaches the row of the most recently built menu.
     */
    private static TextView selectAllTab, deselectAllTab, deleteTab, newFolderTab, propertiesTab, detailsTab, moveTab, shareTab;
    /**
     * The same list object is cleared and refilled on every click of the deleteLabel row before it
     * is handed to FileOperations.createDialogLayout.
     */
    private static ArrayList pendingItems = new ArrayList();


    /**
     * The divider is full width and 2 pixels tall, in a fixed light grey.
     */
    private static RelativeLayout createDivider(Context context) {
        RelativeLayout divider = new RelativeLayout(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        divider.setBackgroundColor(0xFFCCCCCC);
        return divider;
    }

    /**
     * items holds the selected path strings. copyList and moveList belong to the caller and are
     * changed in place, so the caller still sees the additions after the menu is gone. rootLayout
     * only hosts the snackbars. For screenWidth 1080, ly is 324 and lx is 540.
     */
    public static LinearLayout createMenu(final Context context, final Activity activity,
                                          SharedPreferences prefs,
                                          int screenWidth, String border,
                                          Typeface font, int fontWeight, final ArrayList items, final ArrayList copyList, final ArrayList moveList, final RelativeLayout rootLayout) {

        int padding = screenWidth / 40;
        int ly = screenWidth * 30 / 100;
        int lx = screenWidth * 50 / 100;
        new HomeScreen(context, activity);
        LauncherUtils.setSystemBarColors(activity, "D9000000", "D9000000");
        LinearLayout menuLayout = new LinearLayout(context);
        // The menu is ly wide and lx tall, 324 by 540. Each of the eight rows is lx/8 tall (67),
        // so together they take 536 of the 540 pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ly, lx);
        menuLayout.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        menuLayout.setBackgroundColor(Color.WHITE);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        // The menu is moved down by 35 percent of its height (189) and left by 4 percent of its
        // width. Because -1296 / 100 truncates toward zero, that is 12 pixels inward from the
        // right edge.
        menuLayout.setY(lx * 35 / 100);
        menuLayout.setX(-ly * 4 / 100);

        menuLayout.setClickable(true);
        LauncherUtils.setRoundedBackgroundForGroup(menuLayout, "e0e5e9", "80444444", padding / 10, padding * 3 / 4);
        // Row order and labels: selectAllTab shows moveLabel, deselectAllTab copyLabel, deleteTab
        // pasteLabel, newFolderTab deleteLabel, propertiesTab renameLabel, detailsTab
        // detailsLabel, moveTab newFolderLabel and shareTab shareLabel. The handlers below act
        // according to the labels.
        selectAllTab = new TextView(context);
        String selectAll = context.getResources().getString(StringRes.moveLabel);
        menuLayout.addView(createMenuRow(selectAllTab, selectAll, context, ly, lx / 8, fontWeight, font));
        deselectAllTab = new TextView(context);
        String deselectAll = context.getResources().getString(StringRes.copyLabel);
        menuLayout.addView(createMenuRow(deselectAllTab, deselectAll, context, ly, lx / 8, fontWeight, font));
        deleteTab = new TextView(context);
        String delete = context.getResources().getString(StringRes.pasteLabel);
        menuLayout.addView(createMenuRow(deleteTab, delete, context, ly, lx / 8, fontWeight, font));
        newFolderTab = new TextView(context);
        String newFolder = context.getResources().getString(StringRes.deleteLabel);
        menuLayout.addView(createMenuRow(newFolderTab, newFolder, context, ly, lx / 8, fontWeight, font));
        propertiesTab = new TextView(context);
        String properties = context.getResources().getString(StringRes.renameLabel);
        menuLayout.addView(createMenuRow(propertiesTab, properties, context, ly, lx / 8, fontWeight, font));
        detailsTab = new TextView(context);
        String details = context.getResources().getString(StringRes.detailsLabel);
        menuLayout.addView(createMenuRow(detailsTab, details, context, ly, lx / 8, fontWeight, font));
        moveTab = new TextView(context);
        String move = context.getResources().getString(StringRes.newFolderLabel);
        menuLayout.addView(createMenuRow(moveTab, move, context, ly, lx / 8, fontWeight, font));
        shareTab = new TextView(context);
        String share = context.getResources().getString(StringRes.shareLabel);
        menuLayout.addView(createMenuRow(shareTab, share, context, ly, lx / 8, fontWeight, font));
        // The move row clears copyList first, so a later paste moves rather than copies. Items are
        // appended to moveList without clearing it, so paths from an earlier move click stay and a
        // repeated path is listed twice. Both branches close the menu and reload currentPath.
        selectAllTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items != null && !items.isEmpty()) {
                    copyList.clear();
                    moveList.addAll(items);
                    String selectAll = context.getResources().getString(StringRes.addedToMoveListMessage);
                    LauncherUtils.showSnackbar(context, rootLayout, selectAll, "000000");
                } else {
                    String selectAll = context.getResources().getString(StringRes.noItemsSelectedMessage);
                    LauncherUtils.showSnackbar(context, rootLayout, selectAll, "000000");
                }
                LauncherState.overlayContainer.removeAllViews();
                FileBrowserLayouts.loadDirectory(context, activity, FileBrowserLayouts.currentPath);

            }
        });
        // The copy row mirrors the move row: it empties moveList and appends the selection to
        // copyList, keeping earlier copy entries.
        deselectAllTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items != null && !items.isEmpty()) {
                    moveList.clear();
                    copyList.addAll(items);
                    String selectAll = context.getResources().getString(StringRes.addedToCopyListMessage);
                    LauncherUtils.showSnackbar(context, rootLayout, selectAll, "000000");
                } else {
                    String selectAll = context.getResources().getString(StringRes.noItemsSelectedMessage);
                    LauncherUtils.showSnackbar(context, rootLayout, selectAll, "000000");
                }
                LauncherState.overlayContainer.removeAllViews();
                FileBrowserLayouts.loadDirectory(context, activity, FileBrowserLayouts.currentPath);
            }
        });
        // moveList takes precedence. When both lists hold paths, only the move runs and copyList
        // waits for a later paste. Each list is cleared after its loop, so one paste consumes it.
        deleteTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (moveList != null && !moveList.isEmpty()) {
                    // Move each pending item into the current directory, keeping its file name
                    for (String filePath : (ArrayList<String>) moveList) {
                        // The file name is the text after the last slash: "/dir/a.txt" gives
                        // "a.txt". A path with no slash keeps the whole string, because
                        // lastIndexOf returns -1 and substring(0) is the full path.
                        String newFileName = filePath.substring(filePath.lastIndexOf('/') + 1);
                        FileBrowserLayouts.renameFile(context, activity, filePath, newFileName, FileBrowserLayouts.currentPath);
                    }
                    moveList.clear();
                    FileBrowserLayouts.loadDirectory(context, activity, FileBrowserLayouts.currentPath);
                } else if (copyList != null && !copyList.isEmpty()) {
                    // Each path is passed to copyRecursively with currentPath as destination. The
                    // done message appears once, after the loop. The cast means any non-String
                    // element throws ClassCastException here.
                    for (String filePath : (ArrayList<String>) copyList) {
                        FileBrowserLayouts.copyRecursively(filePath, FileBrowserLayouts.currentPath);
                    }
                    String selectAll = context.getResources().getString(StringRes.copyDoneMessage);
                    LauncherUtils.showSnackbar(context, rootLayout, selectAll, "000000");
                    copyList.clear();
                    FileBrowserLayouts.loadDirectory(context, activity, FileBrowserLayouts.currentPath);
                } else {
                    String selectAll = context.getResources().getString(StringRes.nothingToPasteMessage);
                    LauncherUtils.showSnackbar(context, rootLayout, selectAll, "000000");
                }
                // This runs in all three branches, so the menu closes even when there was nothing
                // to paste. In that case the listing is not reloaded.
                LauncherState.overlayContainer.removeAllViews();
            }
        });
        // The selection is copied into pendingItems before FileOperations' dialog opens, so later
        // changes to items do not alter the list the dialog receives. Since pendingItems mirrors
        // items, the else branch runs on an empty selection and shows noItemsSelectedMessage.
        newFolderTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingItems.clear();
                pendingItems.addAll(items);
                if (pendingItems != null && !pendingItems.isEmpty()) {
                    LauncherState.overlayContainer.removeAllViews();
                    LauncherState.overlayContainer.addView(FileOperations.createDialogLayout(context, activity, screenWidth, border, font, fontWeight, pendingItems));
                    LauncherState.overlayContainer.setVisibility(View.VISIBLE);
                } else {
                    String selectAll = "";
                    if (items.isEmpty()) {
                        selectAll = context.getResources().getString(StringRes.noItemsSelectedMessage);
                    } else {
                        selectAll = context.getResources().getString(StringRes.selectOneItemMessage);
                    }
                    LauncherUtils.showSnackbar(context, rootLayout, selectAll, "000000");
                }
            }
        });
        // The rename row needs exactly one selected item. Zero items give noItemsSelectedMessage;
        // two or more, or a null list, give selectOneItemMessage. ActionScreen receives only
        // sizing and style arguments, not the item.
        propertiesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items != null && items.size() == 1) {
                    LauncherState.overlayContainer.removeAllViews();
                    LauncherState.overlayContainer.addView(ActionScreen.createActionScreen(context, activity, screenWidth, border, font, fontWeight));
                    LauncherState.overlayContainer.setVisibility(View.VISIBLE);
                } else {
                    String selectAll = "";
                    if (items != null && items.isEmpty()) {
                        selectAll = context.getResources().getString(StringRes.noItemsSelectedMessage);
                    } else {
                        selectAll = context.getResources().getString(StringRes.selectOneItemMessage);
                    }
                    LauncherUtils.showSnackbar(context, rootLayout, selectAll, "000000");
                }
            }
        });
        // The details row uses the same one-item rule. A directory shows itemCountLabel filled
        // with its entry count, for example 3, and a null list() result counts as 0. A file shows
        // its length through formatShortFileSize. lastModified returns 0 for a missing file, which
        // formats as the start of the epoch.
        detailsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items != null && items.size() == 1) {
                    // The pending fields describe the selected item: name, path, size and the
                    // time it was last changed.
                    File selected = new File((String) items.get(0));
                    // For "/dir/a.txt", pendingName becomes "a.txt" and pendingSource
                    // "/dir/a.txt".
                    FileBrowserLayouts.pendingName = selected.getName();
                    FileBrowserLayouts.pendingSource = selected.getPath();
                    FileBrowserLayouts.pendingTarget = selected.isDirectory()
                            ? context.getResources().getString(StringRes.itemCountLabel, selected.list() == null ? 0 : selected.list().length)
                            : android.text.format.Formatter.formatShortFileSize(context, selected.length());
                    FileBrowserLayouts.pendingMessage = java.text.DateFormat.getDateTimeInstance().format(selected.lastModified());
                    LauncherState.overlayContainer.removeAllViews();
                    // The dialog shows the pending fields of FileBrowserLayouts, passed in the
                    // order name, source, target, message.
                    LauncherState.overlayContainer.addView(FileDetailsDialog.createDetailsDialog(context, activity, prefs, screenWidth, border, font, fontWeight, FileBrowserLayouts.pendingName, FileBrowserLayouts.pendingSource, FileBrowserLayouts.pendingTarget, FileBrowserLayouts.pendingMessage));
                    LauncherState.overlayContainer.setVisibility(View.VISIBLE);
                } else {
                    String selectAll = "";
                    if (items != null && items.isEmpty()) {
                        selectAll = context.getResources().getString(StringRes.noItemsSelectedMessage);
                    } else {
                        selectAll = context.getResources().getString(StringRes.selectOneItemMessage);
                    }
                    LauncherUtils.showSnackbar(context, rootLayout, selectAll, "000000");
                }
            }
        });
        // The new-folder row passes mode 1 and currentPath to NewFolderDialog, which then creates
        // a directory there. It does not read items.
        moveTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTab.setBackgroundColor(Color.WHITE);
                LauncherState.overlayContainer.removeAllViews();
                LauncherState.overlayContainer.addView(NewFolderDialog.createFolderDialog(context, activity, screenWidth, border, font, fontWeight, 1, FileBrowserLayouts.currentPath));
                LauncherState.overlayContainer.setVisibility(View.VISIBLE);
            }
        });
        // The share row mirrors items into the shared FileBrowserLayouts.cachedItems and shares
        // from that list. The menu is cleared from the overlay whether or not anything was sent.
        // An empty selection gets a toast here rather than a snackbar.
        shareTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileBrowserLayouts.cachedItems.clear();
                FileBrowserLayouts.cachedItems.addAll(items);
                if (FileBrowserLayouts.cachedItems != null && !FileBrowserLayouts.cachedItems.isEmpty()) {
                    shareFiles(FileBrowserLayouts.cachedItems, context);
                } else {
                    Toast.makeText(context, context.getResources().getString(StringRes.noItemsSelectedMessage), Toast.LENGTH_SHORT).show();
                }
                LauncherState.overlayContainer.removeAllViews();
            }
        });
        return menuLayout;
    }

    /**
     * Here ly and lx are the row's width and height, and the caller passes lx/8 as the height.
     * Horizontal text padding is ly/20, which is 16 for ly 324. The label is kept to one line.
     */
    private static LinearLayout createMenuRow(TextView textView, String text, Context context, int ly, int lx, int fontWeight, Typeface font) {
        LinearLayout row = new LinearLayout(context);

        row.setLayoutParams(new RelativeLayout.LayoutParams(ly, lx));
        row.setOrientation(LinearLayout.HORIZONTAL);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ly, lx));
        textView.setText(text);
        int padding = ly / 20;
        textView.setPadding(padding, 0, padding, 0);
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        textView.setMaxLines(1);
        LauncherUtils.styleTextView(textView, 15, fontWeight, "000000", font, 0);

        row.addView(textView);

        row.addView(createDivider(context));
        return row;
    }

    /**
     * Sends every path in one ACTION_SEND_MULTIPLE intent through a chooser. It needs a non-empty
     * list of path strings, because get(0) throws on an empty one; the share row checks for that
     * first.
     */
    private static void shareFiles(ArrayList paths, Context context) {
        File file = new File((String) paths.get(0));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
        // The MIME type is guessed only from the first path's name and applies to the whole batch.
        // guessContentTypeFromName returns null for an unrecognised extension.
        intent.setType(URLConnection.guessContentTypeFromName(file.getName()));
        ArrayList uris = new ArrayList();
        // Each path becomes a content uri and is sent in the EXTRA_STREAM list that
        // ACTION_SEND_MULTIPLE carries.
        for (String path : (ArrayList<String>) paths) {
            uris.add(FileListAdapter.contentUri(context, new File(path)));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // The read grant lets the app picked in the chooser open the content uris placed in
        // EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share image using"));
    }

}
