/*
 * Keeps a launcher's saved state in one SQLite database: the app grid and its folders, homescreen
 * tiles, the recent-apps list, hidden and locked apps, widgets, notes, and fixed quote and
 * wallpaper rows. Call open() before any other method. It builds the nested helper and keeps the
 * writable SQLiteDatabase in a field that every query and write uses; close() releases it through
 * the helper. Readers walk a Cursor row by row into AppData, AppInfo, Note, QuoteRecord or
 * AppEntry objects. Writers use ContentValues, bound statements or multi-row INSERT text built
 * from escaped values. The nested helper creates and seeds the schema, and on a version change it
 * carries eight user tables through backup tables across a full rebuild.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import app.widget.picker.AppEntry;

import app.launcher.page.LauncherState;

import app.launcher.page.LauncherUtils;

import app.notes.ui.Note;

import ui.quote.QuoteRecord;

import model.AppInfo;


import data.AppData;

public class LauncherDatabase {
    /**
     * Used only to build the helper in open(). Several methods take their own Context parameter,
     * and inside them that parameter shadows this field.
     */
    private final Context context;
    /**
     * Both fields stay null until open() runs. Every method except the constructor and open()
     * dereferences one of them, so calling any of them earlier throws a NullPointerException.
     */
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * Only stores the context. No database file is opened or created until open() is called.
     */
    public LauncherDatabase(Context context) {
        this.context = context;
    }

    /**
     * Adds one member row to a folder. row_id is stored as SEQ_NO, which getFolderApps sorts by to
     * give members back in order. The only caller here is convertAppToFolder, which passes 0 so
     * the former app becomes the folder's first member.
     */
    private void insertFolderEntry(long row_id, String folder_id, String app_name, String p_package, String component_name) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("FOLDER_ID", folder_id);
        initialValues.put("SEQ_NO", row_id);
        initialValues.put("APP_NAME", app_name);
        initialValues.put("PACKAGE_NAME", p_package);
        initialValues.put("COL_ACTIVITY_NAME", component_name);

        database.insert("TAB_APP_FOLDER", null, initialValues);
    }

    /**
     * Loads one folder's members in SEQ_NO order as app-type AppData objects that carry the folder
     * id. When the folder has no rows it returns null instead of an empty list, and getAppInfos
     * passes that null straight into the folder tile.
     */
    private List getFolderApps(Context context, String folder_id) {
        String[] getCols = new String[]{"SEQ_NO", "APP_NAME", "PACKAGE_NAME", "COL_ACTIVITY_NAME"};
        String condition = "FOLDER_ID= ?";
        // With distinct set to true, rows whose four selected columns all match come back once.
        // Because SEQ_NO is one of those columns, only exact duplicates, including the sequence
        // number, are merged.
        Cursor showCursor = database.query(true, "TAB_APP_FOLDER", getCols, condition, new String[]{String.valueOf(folder_id)}, null, null, "SEQ_NO ASC", null);
        if (showCursor.getCount() == 0)
            return null;
        List appsList = new ArrayList<>();
        for (showCursor.moveToFirst(); !showCursor.isAfterLast(); showCursor.moveToNext()) {
            // The member's number is its SEQ_NO inside the folder, not an ICON_NO on the grid. So
            // two members of different folders can both carry number 0.
            int row_id = showCursor.getInt(0);
            String app_name = showCursor.getString(1);
            String p_package = showCursor.getString(2);
            String component_name = showCursor.getString(3);
            // Members are always built as app tiles with no nested list of their own. Folders
            // therefore hold a single level, and a member can never itself open as a folder.
            AppData app = new AppData(row_id, app_name, p_package, component_name, LauncherState.TILE_TYPE_APP, folder_id, null);
            appsList.add(app);
        }
        showCursor.close();
        return appsList;
    }

    /**
     * Deletes every hidden-app row. After this, getHiddenApps returns null rather than an empty
     * set, so callers reading it must handle null.
     */
    public void clearHiddenApps() {
        database.execSQL("delete from TAB_HIDDEN_APPS");
    }

    /**
     * Deletes every locked-app row. After this, getLockedApps returns null rather than an empty
     * set.
     */
    public void clearLockedApps() {
        database.execSQL("delete from TAB_LOCKED_APPS");
    }

    /**
     * Deletes every grid tile but leaves the folder member rows in TAB_APP_FOLDER. saveAppInfos
     * does not depend on this, because it empties both tables itself before it writes.
     */
    public void clearAppList() {
        database.execSQL("delete from TAB_APP_INFO");
    }

    /**
     * Deletes the members of every folder. Folder tiles in TAB_APP_INFO keep their FOLDER_ID, so
     * getAppInfos then gives each of them a null member list.
     */
    public void clearFolderList() {
        database.execSQL("delete from TAB_APP_FOLDER");
    }

    /**
     * Deletes every hidden row for the package, whatever its activity, but only after a lookup
     * finds at least one such row. When none exists, no delete statement runs and nothing is
     * logged.
     */
    public void removeHiddenApp(String p_package) {
        String[] getCols = new String[]{"COL_HIDDEN_APPS_PACKG", "COL_HIDDEN_APPS_ACTIVITY"};
        String[] args = new String[]{String.valueOf(p_package)};
        Cursor showCursor = database.query(true, "TAB_HIDDEN_APPS", getCols, "COL_HIDDEN_APPS_PACKG=?", args, null, null, null, null);
        String hiddenApp = null;
        // Holds the package of the last row read. Only whether it is still null after the loop
        // matters, since the delete below uses the original argument.
        for (showCursor.moveToFirst(); !showCursor.isAfterLast(); showCursor.moveToNext())
            hiddenApp = showCursor.getString(0);
        if (hiddenApp != null) {
            // Reuses the lookup's argument array, so the delete matches exactly the package value
            // the lookup found.
            database.execSQL("delete from TAB_HIDDEN_APPS where COL_HIDDEN_APPS_PACKG =?", args);
            Log.e("value deleted", "deleted");
        }
        showCursor.close();
    }

    /**
     * Deletes every homescreen tile whose APP_POS equals position. APP_POS is a text column and
     * the argument is bound as text, so matching compares strings: "3" matches a stored "3" but
     * not a stored "03".
     */
    public void removeHomescreenAppAtPos(String position) {
        String[] getCols = new String[]{"APP_POS"};
        String[] args = new String[]{String.valueOf(position)};
        Cursor showCursor = database.query(true, "TAB_HOMESCREEN_APP_INFO", getCols, "APP_POS=?", args, null, null, null, null);
        String hiddenApp = null;
        for (showCursor.moveToFirst(); !showCursor.isAfterLast(); showCursor.moveToNext())
            hiddenApp = showCursor.getString(0);
        if (hiddenApp != null) {
            database.execSQL("delete from TAB_HOMESCREEN_APP_INFO where APP_POS =?", args);
            Log.e("value deleted", position + "---deleted");
        }
        showCursor.close();
    }

    /**
     * Matching uses the package alone, so every locked row of that package is removed, whatever
     * activity it was saved with. The delete runs only when the lookup finds a row.
     */
    public void removeLockedApp(String p_package, String activity_name) {
        String[] getCols = new String[]{"COL_ALL_APPS_PACKG", "COL_ALL_APPS_ACTIVITY"};
        String[] args = new String[]{String.valueOf(p_package)};
        Cursor showCursor = database.query(true, "TAB_LOCKED_APPS", getCols, "COL_ALL_APPS_PACKG=?", args, null, null, null, null);
        String hiddenApp = null;
        for (showCursor.moveToFirst(); !showCursor.isAfterLast(); showCursor.moveToNext())
            hiddenApp = showCursor.getString(0);
        if (hiddenApp != null) {
            database.execSQL("delete from TAB_LOCKED_APPS where COL_ALL_APPS_PACKG =?", args);
            Log.e("value deleted", "deleted");
        }
        showCursor.close();
    }

    /**
     * Renames the grid rows whose FOLDER_ID equals folder_id. Each folder tile gets its own random
     * UUID in convertAppToFolder, so a real folder id selects that one tile. An empty string would
     * match every app tile, because saveAppInfos stores an empty FOLDER_ID for them. Only the
     * table changes; LauncherState.appInfos is left alone.
     */
    public void updateAppName(String folder_id, String app_name) {
        ContentValues values = new ContentValues();
        values.put("APP_NAME", app_name);
        database.update("TAB_APP_INFO", values, "FOLDER_ID=?", new String[]{String.valueOf(folder_id)});
    }

    /**
     * number -1 marks a new note. The row is inserted without NOTES_SEQ, so the AUTOINCREMENT key
     * numbers it. Any other number updates that note's title and text. A number with no row
     * changes nothing and inserts nothing.
     */
    public void saveNote(int number, String notes_title, String notes_data) {
        ContentValues values = new ContentValues();
        if (number == -1) {
            values.put("NOTES_TITLE", notes_title);
            values.put("NOTES_DATA", notes_data);
            database.insert("TAB_NOTES", null, values);
            Log.e("value", "insert");
        } else {
            values.put("NOTES_TITLE", notes_title);
            values.put("NOTES_DATA", notes_data);
            // number is an int, so concatenating it into the where clause can only produce a
            // numeric comparison such as NOTES_SEQ=12.
            database.update("TAB_NOTES", values, "NOTES_SEQ=" + number, null);
            Log.e("value", "Updated");
        }
    }

    // Fills the recent list with the first eight app tiles, only while it is still empty.
    public void saveRecentUsed(List myApps) {
        // The limit caps the read at eight rows, but the method only checks whether any row comes
        // back.
        String sql = "select APP_NAME,PACKAGE_NAME,COL_ACTIVITY_NAME from RECENT_USED limit 8";
        Cursor cursor = database.rawQuery(sql, null);

        // Any existing recent row skips the whole rebuild. So when saveAppInfos calls this, a list
        // already written by addRecentUsed is kept as it is.
        if (cursor != null && cursor.getCount() == 0) {
            database.execSQL("delete from RECENT_USED");

            int appSeqNo;
            StringBuilder sql2 = new StringBuilder();
            sql2.append("INSERT INTO RECENT_USED(SEQ_NO,APP_NAME,PACKAGE_NAME, COL_ACTIVITY_NAME) VALUES ");
            int recentQuery = 0;
            for (int count = 0; count < myApps.size(); count++) {
                // Folder tiles are skipped, and counting stops after eight app tiles. SEQ_NO takes
                // the grid index, not 0 to 7. For example, with a folder at index 1, the seeded
                // rows get 0, 2, 3 and so on.
                if (((AppData) myApps.get(count)).getTileType().equals(LauncherState.TILE_TYPE_APP) && recentQuery < 8) {

                    appSeqNo = count;
                    // Each text value goes through sqlEscapeString, which wraps it in single
                    // quotes and doubles any quote inside. An app named Today's Tasks is written
                    // as 'Today''s Tasks'.
                    sql2.append("(" + appSeqNo + " , " + DatabaseUtils.sqlEscapeString(((AppData) myApps.get(count)).getAppName()) + " , " + DatabaseUtils.sqlEscapeString(((AppData) myApps.get(count)).getPackageName()) + " , " + DatabaseUtils.sqlEscapeString(((AppData) myApps.get(count)).getActivityName()) + ")");

                    // The eighth app tile ends the statement with a semicolon. Every earlier row
                    // is followed by a comma and newline.
                    if (recentQuery == 7) {
                        sql2.append(";");
                    } else {
                        sql2.append(",\n");
                    }
                    recentQuery++;
                }
            }
            // The regex removes a separator left at the end when fewer than eight app tiles were
            // found. For example, five tiles end with ",\n", which becomes ";". An exact eight
            // already ends in ";" and is left unchanged.
            database.execSQL(sql2.toString().replaceAll(",\n$", ";"));
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Deletes every homescreen tile. After this, getHomescreenApps returns null.
     */
    public void clearHomescreenApps() {
        database.execSQL("delete from TAB_HOMESCREEN_APP_INFO");
    }

    /**
     * appNo is used in two places: as ICON_NO in TAB_APP_INFO and as the index into
     * LauncherState.appInfos. saveAppInfos writes ICON_NO as the list index, which keeps the two
     * aligned. The database row changes first, so an index out of range for appInfos throws after
     * the row has already been updated.
     */
    public void updateAppInfo(Context context, int appNo, String app_name, String p_package, String activity_name) {
        ContentValues values = new ContentValues();
        values.put("APP_NAME", app_name);
        values.put("PACKAGE_NAME", p_package);
        values.put("COL_ACTIVITY_NAME", activity_name);
        // TILE_TYPE and FOLDER_ID are not written here. convertAppToFolder and convertFolderToApp
        // are the methods that change a tile's type and its folder link.
        database.update("TAB_APP_INFO", values, "ICON_NO=" + appNo, null);
        ((AppData) LauncherState.appInfos.get(appNo)).setAppName(app_name);
        ((AppData) LauncherState.appInfos.get(appNo)).setPackageName(p_package);
        ((AppData) LauncherState.appInfos.get(appNo)).setActivityName(activity_name);
    }

    /**
     * Moves the tile numbered appNo to a new position string. saveHomescreenApps numbers tiles
     * from 1, so appNo 0 matches no row and the update changes nothing.
     */
    public void updateHomescreenAppPos(int appNo, String position) {
        ContentValues values = new ContentValues();
        values.put("APP_POS", position);
        database.update("TAB_HOMESCREEN_APP_INFO", values, "TILE_NO=" + appNo, null);
        Log.i("update sql tables: ", "update");
    }

    // Puts the launched app first and rewrites the recent list.
    public void addRecentUsed(Context context, String app_name, String p_package, String activity_name) {
        // Reads every column in table order. Per the RECENT_USED schema in onCreate, index 1 is
        // APP_NAME, 2 is PACKAGE_NAME and 3 is COL_ACTIVITY_NAME. There is no ORDER BY, so rows
        // come in whatever order the query returns.
        Cursor showCursor = database.query(true, "RECENT_USED", null, null, null, null, null, null, null);
        List<AppInfo> myApps = new ArrayList<>();
        for (showCursor.moveToFirst(); !showCursor.isAfterLast(); showCursor.moveToNext()) {
            String mypackage = showCursor.getString(2);
            String activity = showCursor.getString(3);
            // A stored row is kept only when both its package and its activity differ from the
            // launched app's. A row sharing either one is dropped. For example, another activity
            // of the same package also leaves the list.
            if (!p_package.equals(mypackage) && !activity_name.equals(activity)) {
                AppInfo oObject = new AppInfo();
                oObject.setAppName(showCursor.getString(1));
                oObject.setPackageName(showCursor.getString(2));
                oObject.setActivityName(showCursor.getString(3));
                // The icons set here stay on the in-memory objects only. The INSERT below writes
                // name, package and activity and nothing else.
                oObject.setIcon(LauncherUtils.loadAppIcon(context, activity_name, p_package, context.getPackageManager(), null));
                myApps.add(oObject);
            }
        }
        // Removes exactly one row, the last one kept. For example, ten kept rows become nine, so
        // with the launched app added the table holds ten rows.
        if (myApps.size() > 9) {
            myApps.remove(myApps.size() - 1);
        }
        AppInfo oObject = new AppInfo();
        oObject.setAppName(app_name);
        oObject.setPackageName(p_package);
        oObject.setActivityName(activity_name);
        // Putting the launched app at index 0 gives it SEQ_NO 0. The loop below numbers the kept
        // rows 1, 2 and so on, in the order the cursor returned them.
        myApps.add(0, oObject);
        // The list always holds at least the launched app at this point, so the INSERT below
        // always has at least one row.
        database.execSQL("delete from RECENT_USED");
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO RECENT_USED(SEQ_NO,APP_NAME,PACKAGE_NAME, COL_ACTIVITY_NAME) VALUES ");
        int i;
        for (i = 0; i < myApps.size(); i++) {
            sql.append("(" + i + " , " + DatabaseUtils.sqlEscapeString(((AppInfo) myApps.get(i)).getAppName()) + " , " + DatabaseUtils.sqlEscapeString(((AppInfo) myApps.get(i)).getPackageName()) + " , " + DatabaseUtils.sqlEscapeString(((AppInfo) myApps.get(i)).getActivityName()) + ")");
            // The last row closes the statement with ";", and every other row is followed by a
            // comma and newline.
            if (i == myApps.size() - 1) {
                sql.append(";");
            } else {
                sql.append(",\n");
            }
        }
        database.execSQL(sql.toString());
        // The cursor was read fully into myApps before the delete, so the rewrite works from that
        // copy. Closing it only now does not change what was collected.
        showCursor.close();
    }

    /**
     * Turns grid tile app_no into a folder whose first member is the app that tile held. The
     * tile's APP_NAME is set to the folder type constant and its package and activity become
     * empty. A new random UUID links the tile to its TAB_APP_FOLDER rows.
     */
    public void convertAppToFolder(int app_no, String app_name, String p_package, String activity_name) {
        ContentValues values = new ContentValues();
        values.put("APP_NAME", LauncherState.TILE_TYPE_FOLDER);
        values.put("PACKAGE_NAME", "");
        values.put("COL_ACTIVITY_NAME", "");
        values.put("TILE_TYPE", LauncherState.TILE_TYPE_FOLDER);
        String folder_id = UUID.randomUUID().toString();
        values.put("FOLDER_ID", folder_id);
        database.update("TAB_APP_INFO", values, "ICON_NO=" + app_no, null);
        // The former app becomes member SEQ_NO 0, first in the folder's order. Nothing here
        // changes LauncherState.appInfos, so the in-memory grid has to be updated separately.
        insertFolderEntry(0, folder_id, app_name, p_package, activity_name);
    }

    /**
     * Reverses convertAppToFolder. The tile takes the given app's fields and the app type, its
     * FOLDER_ID becomes empty, and every member row of folder_id is deleted. The caller must pass
     * the folder id, because this same update clears the tile's own copy.
     */
    public void convertFolderToApp(int app_no, String app_name, String p_package, String activity_name, String folder_id) {
        ContentValues values = new ContentValues();
        values.put("APP_NAME", app_name);
        values.put("PACKAGE_NAME", p_package);
        values.put("COL_ACTIVITY_NAME", activity_name);
        values.put("TILE_TYPE", LauncherState.TILE_TYPE_APP);
        values.put("FOLDER_ID", "");
        database.update("TAB_APP_INFO", values, "ICON_NO=" + app_no, null);
        deleteFolder(folder_id);
    }

    /**
     * Closing the helper also closes the database it opened, so the database field can no longer
     * be used. Call open() again before any further access.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Deletes every member row of one folder. The folder tile in TAB_APP_INFO keeps its type and
     * FOLDER_ID.
     */
    public void deleteFolder(String folder_id) {
        database.execSQL("delete from TAB_APP_FOLDER where FOLDER_ID  =?", new Object[]{String.valueOf(folder_id)});
    }

    /**
     * Deleting rows does not reset an AUTOINCREMENT counter in SQLite. Notes saved afterwards get
     * numbers above the highest one used before.
     */
    public void clearNotes() {
        database.execSQL("delete from TAB_NOTES");
    }

    public void clearRecentUsed() {
        database.execSQL("delete from RECENT_USED");
    }

    /**
     * Removes one member by its SEQ_NO within one folder. The other members keep their numbers, so
     * gaps can appear. For example, deleting 1 from 0, 1, 2 leaves 0 and 2, which getFolderApps
     * still returns in order.
     */
    public void deleteFolderEntry(int appSeqNo, String folderId) {
        database.execSQL("delete from TAB_APP_FOLDER where SEQ_NO  = " + appSeqNo + " AND FOLDER_ID = ?  ", new Object[]{String.valueOf(folderId)});
    }

    /**
     * Deletes the note only when the lookup finds its NOTES_SEQ. An unknown number deletes
     * nothing, though the log line still runs.
     */
    public void deleteNote(int number) {
        String[] getCols = new String[]{"NOTES_SEQ"};
        Cursor showCursor = database.query(true, "TAB_NOTES", getCols, "NOTES_SEQ=" + number, null, null, null, null, null);
        String hiddenApp = null;
        for (showCursor.moveToFirst(); !showCursor.isAfterLast(); showCursor.moveToNext())
            hiddenApp = showCursor.getString(0);
        if (hiddenApp != null) {
            database.execSQL("delete from TAB_NOTES where NOTES_SEQ =" + number);
        }
        Log.e("value", "Deleted");
        showCursor.close();
    }

    public void deleteWidget(int appWidgetId) {
        // COL_WIDGET_ID is a VARCHAR2 column, so the id is compared as quoted text. addWidget
        // binds the id as an integer, but SQLite's text affinity stores it as text, so both sides
        // hold the same digits.
        database.execSQL("delete from TAB_WIDGET where COL_WIDGET_ID = '" + appWidgetId + "'  ");
    }

    /**
     * Rebuilds the grid in ICON_NO order, filling each folder tile's member list from
     * TAB_APP_FOLDER. Returns null when the table has no rows. A row whose TILE_TYPE is neither
     * the folder nor the app constant is added as a null entry. That keeps each list index equal
     * to the ICON_NO that saveAppInfos wrote.
     */
    public List getAppInfos(Context context) {
        String[] getCols = new String[]{"ICON_NO", "APP_NAME", "PACKAGE_NAME", "COL_ACTIVITY_NAME", "TILE_TYPE", "FOLDER_ID"};
        Cursor showCursor = database.query(true, "TAB_APP_INFO", getCols, null, null, null, null, "ICON_NO ASC", null);
        if (showCursor.getCount() == 0)
            return null;
        List appsList = new ArrayList<>();
        for (showCursor.moveToFirst(); !showCursor.isAfterLast(); showCursor.moveToNext()) {
            AppData app = null;
            int app_no = showCursor.getInt(0);
            String app_name = showCursor.getString(1);
            String p_package = showCursor.getString(2);
            String component_name = showCursor.getString(3);
            String tile_type = showCursor.getString(4);
            String folder_id = showCursor.getString(5);
            List folder_apps;
            // Folder tiles get an empty package and activity, whatever the row holds. Their member
            // list is null when the folder has no rows.
            if (tile_type.equals(LauncherState.TILE_TYPE_FOLDER)) {
                folder_apps = getFolderApps(context, folder_id);

                app = new AppData(app_no, app_name, "", "", tile_type, folder_id, folder_apps);
            } else if (tile_type.equals(LauncherState.TILE_TYPE_APP)) {
                // App tiles get no folder id, even if the row still holds one.
                app = new AppData(app_no, app_name, p_package, component_name, tile_type, null, null);
            }
            appsList.add(app);
        }
        showCursor.close();
        return appsList;
    }

    // Entries have the form "activity##package".
    public HashSet getHiddenApps() {
        // Returns null rather than an empty set when nothing is hidden, so callers must check for
        // null before asking whether a key is present.
        String[] getCols = new String[]{"COL_HIDDEN_APPS_PACKG", "COL_HIDDEN_APPS_ACTIVITY"};
        Cursor showCursor = database.query(true, "TAB_HIDDEN_APPS", getCols, null, null, null, null, null, null);
        if (showCursor.getCount() == 0)
            return null;

        HashSet appsList = new HashSet<String>();
        String p_package;
        String component_name;
        for (showCursor.moveToFirst(); !showCursor.isAfterLast(); showCursor.moveToNext()) {
            p_package = showCursor.getString(0);
            component_name = showCursor.getString(1);
            // The activity comes first. For example, package a.b with activity a.b.Main gives
            // "a.b.Main##a.b", so lookup keys must be built in that same order.
            appsList.add(component_name + "##" + p_package);
        }
        showCursor.close();
        return appsList;
    }

    // Entries have the form "activity##package".
    public HashSet getLockedApps() {
        // Returns null rather than an empty set when nothing is locked. distinct also merges rows
        // that repeat the same package and activity.
        String[] getCols = new String[]{"COL_ALL_APPS_PACKG", "COL_ALL_APPS_ACTIVITY"};
        Cursor showCursor = database.query(true, "TAB_LOCKED_APPS", getCols, null, null, null, null, null, null);
        if (showCursor.getCount() == 0)
            return null;
        HashSet appsList = new HashSet<String>();
        String p_package;
        String component_name;
        for (showCursor.moveToFirst(); !showCursor.isAfterLast(); showCursor.moveToNext()) {
            p_package = showCursor.getString(0);
            component_name = showCursor.getString(1);
            // Keys use the same activity##package order as getHiddenApps, so a key built for one
            // set also works for the other.
            appsList.add(component_name + "##" + p_package);
        }

        showCursor.close();
        return appsList;
    }

    /**
     * Returns the homescreen tiles in TILE_NO order as AppInfo objects, with APP_POS kept as the
     * stored text. Returns null when no tile is saved.
     */
    public List getHomescreenApps() {
        String[] getCols = new String[]{"TILE_NO", "APP_NAME", "PACKAGE_NAME", "COL_ACTIVITY_NAME", "APP_POS"};
        Cursor showCursor = database.query(true, "TAB_HOMESCREEN_APP_INFO", getCols, null, null, null, null, "TILE_NO ASC", null);
        if (showCursor.getCount() == 0)
            return null;
        List appsList = new ArrayList();
        int app_no;
        String app_name;
        String p_package;
        String activity_name;
        String position;
        AppInfo app;
        for (showCursor.moveToFirst(); !showCursor.isAfterLast(); showCursor.moveToNext()) {
            app = new AppInfo();
            app_no = showCursor.getInt(0);
            app_name = showCursor.getString(1);
            p_package = showCursor.getString(2);
            activity_name = showCursor.getString(3);
            position = showCursor.getString(4);
            // TILE_NO comes from saveHomescreenApps, which counts from 1 in list order. It is the
            // number updateHomescreenAppPos matches against.
            app.setTileNo(app_no);
            app.setAppName(app_name);
            app.setPackageName(p_package);
            app.setActivityName(activity_name);
            app.setPosition(position);
            appsList.add(app);
        }
        showCursor.close();
        return appsList;
    }

    /**
     * Fills the caller's list in place, in NOTES_SEQ order. The list is cleared first, so an empty
     * table leaves it empty rather than null.
     */
    public void loadNotes(ArrayList myNotes) {

        String[] getCols = new String[]{"NOTES_SEQ", "NOTES_TITLE", "NOTES_DATA"};
        Cursor loadCursor = database.query(true, "TAB_NOTES", getCols, null, null, null, null, "NOTES_SEQ ASC", null);
        myNotes.clear();
        if (loadCursor.getCount() == 0) {
            loadCursor.close();
            return;
        }
        int number;
        String title;
        String note_data;
        Note mNotes;
        for (loadCursor.moveToFirst(); !loadCursor.isAfterLast(); loadCursor.moveToNext()) {
            mNotes = new Note();
            number = loadCursor.getInt(0);
            title = loadCursor.getString(1);
            note_data = loadCursor.getString(2);
            // The note's id is its NOTES_SEQ. saveNote and deleteNote take this same value as
            // their number.
            mNotes.setId(number);
            mNotes.setTitle(title);
            mNotes.setDescription(note_data);
            myNotes.add(mNotes);
        }
        loadCursor.close();
    }

    /**
     * Appends the quotes to the caller's list in QUOTES_SEQ order. Unlike loadNotes and
     * loadWidgets, it does not clear the list first, so loading twice into one list adds every
     * quote a second time.
     */
    public void loadQuotes(ArrayList myQuotes) {
        String[] getCols = new String[]{"QUOTES_SEQ", "QUOTES_AUTHOR", "QUOTES_DATA"};
        Cursor loadCursor = database.query(true, "TAB_QUOTES", getCols, null, null, null, null, "QUOTES_SEQ ASC", null);
        if (loadCursor.getCount() == 0) {
            loadCursor.close();
            return;
        }
        int number;
        String author;

        String quote;

        QuoteRecord mQuotes;
        for (loadCursor.moveToFirst(); !loadCursor.isAfterLast(); loadCursor.moveToNext()) {
            mQuotes = new QuoteRecord();
            number = loadCursor.getInt(0);
            author = loadCursor.getString(1);
            quote = loadCursor.getString(2);
            mQuotes.setId(number);
            mQuotes.setAuthor(author);
            mQuotes.setQuote(quote);
            myQuotes.add(mQuotes);
        }
        loadCursor.close();
    }

    /**
     * Clears the list and refills it with one AppEntry per widget row, putting the stored widget
     * class into the label. The query has no ORDER BY, so entries come in whatever order the query
     * returns.
     */
    public void loadWidgets(ArrayList<AppEntry> widgetList) {

        String[] getCols = new String[]{"COL_WIDGET_ID",
                "COL_WIDGET_CLASS", "COL_WIDGET_PACKAGE"};
        Cursor loadCursor = database.query(true, "TAB_WIDGET", getCols,
                null, null, null, null, null, null);
        widgetList.clear();
        if (loadCursor.getCount() == 0) {
            loadCursor.close();
            return;
        }

        for (loadCursor.moveToFirst(); !loadCursor.isAfterLast(); loadCursor.moveToNext()) {
            AppEntry appInfo = new AppEntry();
            // The id is stored as text and read back here as an int, turning the digit string back
            // into the widget id.
            int appWidgetId = loadCursor.getInt(0);
            String widgetClass = loadCursor.getString(1);
            String packageName = loadCursor.getString(2);
            appInfo.setWidgetId(appWidgetId);
            appInfo.setLabel(widgetClass);
            appInfo.setPackageName(packageName);
            widgetList.add(appInfo);
        }
        loadCursor.close();
    }

    /**
     * Appends one row per AppInfo in a single multi-row INSERT. Existing rows stay, so locking an
     * app twice stores two rows; getLockedApps then merges them into one key. Every value goes
     * through sqlEscapeString, which quotes it and doubles any single quote inside.
     */
    public void saveLockedApps(List apps) {
        StringBuilder sql = new StringBuilder();
        StringBuilder values = new StringBuilder();

        for (int i = 0; i < apps.size(); i++) {

            String app_name = DatabaseUtils.sqlEscapeString(((AppInfo) apps.get(i)).getAppName());
            String p_package = DatabaseUtils.sqlEscapeString(((AppInfo) apps.get(i)).getPackageName());
            String component_name = DatabaseUtils.sqlEscapeString(((AppInfo) apps.get(i)).getActivityName());

            values.append("(");
            values.append(app_name);
            values.append(",");
            values.append(p_package);
            values.append(",");
            values.append(component_name);
            values.append(")");
            // The last entry ends the statement with ";", and every earlier entry is followed by a
            // comma and newline.
            if (i == apps.size() - 1) {
                values.append(";");
            } else {
                values.append(",\n");
            }
        }
        // The app name goes into COL_HIDDEN_APP_NAME, the name column this table shares with the
        // hidden one. COL_LOCKED_APPS_SEQ is not listed, so AUTOINCREMENT numbers each new row.
        sql.append("INSERT INTO ").append("TAB_LOCKED_APPS").append("(").append("COL_HIDDEN_APP_NAME").append(",").append("COL_ALL_APPS_PACKG").append(",").append("COL_ALL_APPS_ACTIVITY").append(") VALUES ").append(values);
        database.execSQL(sql.toString());
    }

    /**
     * Appends the apps to the hidden table in one multi-row INSERT, built the same way as in
     * saveLockedApps. Existing rows are kept, so call clearHiddenApps first when the list should
     * replace what is stored.
     */
    public void saveHiddenApps(List apps) {
        StringBuilder sql = new StringBuilder();
        StringBuilder values = new StringBuilder();
        String app_name;
        String p_package;
        String component_name;

        for (int i = 0; i < apps.size(); i++) {
            app_name = DatabaseUtils.sqlEscapeString(((AppInfo) apps.get(i)).getAppName());
            p_package = DatabaseUtils.sqlEscapeString(((AppInfo) apps.get(i)).getPackageName());
            component_name = DatabaseUtils.sqlEscapeString(((AppInfo) apps.get(i)).getActivityName());
            values.append("(");
            values.append(app_name);
            values.append(",");
            values.append(p_package);
            values.append(",");
            values.append(component_name);
            values.append(")");
            if (i == apps.size() - 1) {
                values.append(";");
            } else {
                values.append(",\n");
            }
        }
        // COL_HIDDEN_APPS_SEQ is not listed, so AUTOINCREMENT numbers each row.
        sql.append("INSERT INTO ").append("TAB_HIDDEN_APPS").append("(").append("COL_HIDDEN_APP_NAME").append(",").append("COL_HIDDEN_APPS_PACKG").append(",").append("COL_HIDDEN_APPS_ACTIVITY").append(") VALUES ").append(values);
        database.execSQL(sql.toString());
    }

    /**
     * Replaces the whole grid. Both grid tables are emptied, each tile becomes a row whose ICON_NO
     * is its list index, folder members are written again, and the recent list is seeded if it is
     * empty. Emptying TAB_APP_FOLDER first matters because saveFolderApps only appends.
     */
    public void saveAppInfos(List installedApps) {
        database.execSQL("delete from TAB_APP_INFO");
        database.execSQL("delete from TAB_APP_FOLDER");
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT INTO TAB_APP_INFO(ICON_NO,APP_NAME,PACKAGE_NAME, COL_ACTIVITY_NAME, TILE_TYPE,FOLDER_ID) VALUES ");
        for (int i = 0; i < installedApps.size(); i++) {

            // ICON_NO is the list index i, which the updateAppInfo javadoc relies on. A null
            // folder id is stored as an empty string, the same value convertFolderToApp writes for
            // app tiles.
            sql.append("(" + i + " , " + DatabaseUtils.sqlEscapeString(((AppData) installedApps.get(i)).getAppName()) + " , " + DatabaseUtils.sqlEscapeString(((AppData) installedApps.get(i)).getPackageName()) + ", " + DatabaseUtils.sqlEscapeString(((AppData) installedApps.get(i)).getActivityName()) + " , " + DatabaseUtils.sqlEscapeString(((AppData) installedApps.get(i)).getTileType()) + " , " + DatabaseUtils.sqlEscapeString(((AppData) installedApps.get(i)).getFolderId() != null ? ((AppData) installedApps.get(i)).getFolderId() : "") + ")");
            if (i == installedApps.size() - 1) {
                sql.append(";");
            } else {
                sql.append(",\n");
            }
            // Members are inserted while the grid statement is still being built, so folder rows
            // reach the table before any grid row. A folder tile with a null member list gets no
            // member rows.
            if (((AppData) installedApps.get(i)).getTileType().equals(LauncherState.TILE_TYPE_FOLDER) && ((AppData) installedApps.get(i)).getFolderApps() != null) {
                saveFolderApps(((AppData) installedApps.get(i)).getFolderApps());
            }
        }
        database.execSQL(sql.toString());
        // Passes the same list, so the first eight app tiles of the new grid seed the recent list
        // when it is empty.
        saveRecentUsed(installedApps);
    }

    /**
     * Appends members given as folder-view AppEntry objects. The cast names
     * app.folder.view.AppEntry in full because the plain name AppEntry refers to the imported
     * widget-picker class. SEQ_NO is each item's list index, so list order becomes the order
     * getFolderApps returns. Existing rows stay; call deleteFolder first to replace a folder's
     * members.
     */
    public void saveFolderEntries(List folderApps) {
        StringBuilder sql = new StringBuilder();
        StringBuilder values = new StringBuilder();
        String folder_id;
        String appName;
        String componentName;
        String packageName;
        for (int i = 0; i < folderApps.size(); i++) {
            // Each item's own folder id is written, so one call can append to several folders.
            // SEQ_NO still counts across the whole list: items 0 and 1 of one folder followed by
            // item 2 of another give that last member SEQ_NO 2.
            folder_id = DatabaseUtils.sqlEscapeString(((app.folder.view.AppEntry) folderApps.get(i)).getFolder());
            appName = DatabaseUtils.sqlEscapeString(((app.folder.view.AppEntry) folderApps.get(i)).getName());
            packageName = DatabaseUtils.sqlEscapeString(((app.folder.view.AppEntry) folderApps.get(i)).getPackageName());
            componentName = DatabaseUtils.sqlEscapeString(((app.folder.view.AppEntry) folderApps.get(i)).getActivityName());
            values.append("(");
            values.append(folder_id);
            values.append(",");
            values.append(i);
            values.append(",");
            values.append(appName);
            values.append(",");
            values.append(packageName);
            values.append(",");
            values.append(componentName);
            values.append(")");
            if (i == folderApps.size() - 1) {
                values.append(";");
            } else {
                values.append(",\n");
            }
        }
        sql.append("INSERT INTO ").append("TAB_APP_FOLDER").append("(").append("FOLDER_ID").append(",").append("SEQ_NO").append(",").append("APP_NAME").append(",").append("PACKAGE_NAME").append(",").append("COL_ACTIVITY_NAME").append(") VALUES ").append(values);
        database.execSQL(sql.toString());
    }

    /**
     * Appends folder members given as AppData, the form getFolderApps returns. saveAppInfos calls
     * it once per folder tile, after emptying TAB_APP_FOLDER.
     */
    public void saveFolderApps(List folderApps) {
        StringBuilder sql = new StringBuilder();
        StringBuilder values = new StringBuilder();
        String folder_id;
        String appName;
        String componentName;
        String packageName;
        for (int i = 0; i < folderApps.size(); i++) {

            // The folder id comes from each member, not from a parameter. getFolderApps sets it to
            // the member's own folder, so lists read back from the database keep their link.
            folder_id = DatabaseUtils.sqlEscapeString(((AppData) folderApps.get(i)).getFolderId());
            appName = DatabaseUtils.sqlEscapeString(((AppData) folderApps.get(i)).getAppName());
            packageName = DatabaseUtils.sqlEscapeString(((AppData) folderApps.get(i)).getPackageName());
            componentName = DatabaseUtils.sqlEscapeString(((AppData) folderApps.get(i)).getActivityName());
            values.append("(");
            values.append(folder_id);
            values.append(",");
            // SEQ_NO starts again at 0 on every call. For example, a three-member folder is
            // written as 0, 1, 2, whatever numbers its members carried before.
            values.append(i);
            values.append(",");
            values.append(appName);
            values.append(",");
            values.append(packageName);
            values.append(",");
            values.append(componentName);
            values.append(")");
            if (i == folderApps.size() - 1) {
                values.append(";");
            } else {
                values.append(",\n");
            }
        }
        sql.append("INSERT INTO ").append("TAB_APP_FOLDER").append("(").append("FOLDER_ID").append(",").append("SEQ_NO").append(",").append("APP_NAME").append(",").append("PACKAGE_NAME").append(",").append("COL_ACTIVITY_NAME").append(") VALUES ").append(values);

        database.execSQL(sql.toString());
    }

    /**
     * Replaces every homescreen tile inside one transaction. It uses a precompiled statement with
     * bound values instead of SQL text built from strings, so values need no escaping.
     */
    public void saveHomescreenApps(List apps) {
        database.beginTransaction();
        database.execSQL("delete from TAB_HOMESCREEN_APP_INFO");
        SQLiteStatement stmt = database.compileStatement("insert into TAB_HOMESCREEN_APP_INFO(TILE_NO,APP_NAME,PACKAGE_NAME,COL_ACTIVITY_NAME,APP_POS) values (?, ?, ?, ?, ?);");
        // Numbering starts at 1, so the first tile in the list is TILE_NO 1.
        int tileNo = 1;
        String app_name;
        String p_package;
        String component_name;
        String position;
        for (int i = 0; i < apps.size(); i++) {
            app_name = ((AppInfo) apps.get(i)).getAppName();
            p_package = ((AppInfo) apps.get(i)).getPackageName();
            component_name = ((AppInfo) apps.get(i)).getActivityName();
            position = ((AppInfo) apps.get(i)).getPosition();
            Log.d("hh1", "" + component_name);
            stmt.bindLong(1, tileNo);
            // bindString throws IllegalArgumentException on null. So every AppInfo needs a
            // non-null name, package, activity and position before it reaches this loop.
            stmt.bindString(2, app_name);
            stmt.bindString(3, p_package);
            stmt.bindString(4, component_name);
            stmt.bindString(5, position);
            stmt.executeInsert();
            // Clearing the bindings means no value from one row can carry over into the next row's
            // insert.
            stmt.clearBindings();
            tileNo++;
        }
        // Marking success before endTransaction makes the delete and every insert commit together
        // as one change.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Inserts a widget row only when no row with the same id exists. Every row is scanned in Java
     * to check this rather than filtered in SQL. SEQ_NO is not given, so it stays NULL.
     */
    public void addWidget(int appWidgetId, String widgetClass, String packageName) {
        String[] getCols = new String[]{"COL_WIDGET_ID",
                "COL_WIDGET_CLASS", "COL_WIDGET_PACKAGE"};
        Cursor showCursor = database.query(true, "TAB_WIDGET", getCols,
                null, null, null, null, null, null);
        boolean found = false;
        if (showCursor.getCount() != 0) {
            for (showCursor.moveToFirst(); !showCursor.isAfterLast(); showCursor.moveToNext()) {
                int id = showCursor.getInt(0);
                // The loop keeps running after a match; found only needs one hit to stay true.
                if (appWidgetId == id)
                    found = true;
            }
        }

        showCursor.close();
        if (!found) {
            ContentValues values = new ContentValues();
            values.put("COL_WIDGET_ID", appWidgetId);
            values.put("COL_WIDGET_CLASS", widgetClass);
            values.put("COL_WIDGET_PACKAGE", packageName);
            database.insert("TAB_WIDGET", null, values);
        }
    }

    /**
     * Each call builds a new helper and replaces both fields. getWritableDatabase runs onCreate
     * when no database file exists and onUpgrade when the stored version is lower, so the first
     * open does all the table creation and seeding. Returns this, so construction and open can be
     * chained.
     */
    public LauncherDatabase open() {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Owns the schema. onCreate builds all ten tables and seeds two of them. onUpgrade rebuilds
     * every table and carries over the rows of eight.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // getWritableDatabase compares this version number with the one stored in the file.
            // Raising it is what makes onUpgrade run on the next open.
            super(context, "com_lw_maclauncher.db", null, 149);
        }

        /**
         * Writes forty TAB_WALLPAPER rows, WALLPAPER_NO 1 to 40, each marked 'NO', then two
         * hundred TAB_QUOTES rows numbered 1 to 200. The texts are SQL literals in single quotes,
         * so an apostrophe inside one would end the literal early. The texts use a backtick or a
         * typographic apostrophe instead.
         */
        private void seedDefaultData(SQLiteDatabase database) {
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 1,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 2,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 3,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 4,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 5,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 6,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 7,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 8,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 9,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 10,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 11,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 12,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 13,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 14,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 15,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 16,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 17,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 18,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 19,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 20,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 21,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 22,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 23,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 24,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 25,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 26,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 27,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 28,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 29,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 30,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 31,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 32,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 33,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 34,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 35,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 36,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 37,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 38,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 39,'NO');");
            database.execSQL("insert into TAB_WALLPAPER(WALLPAPER_NO,IS_WALLPAPER_LOCKED) values( 40,'NO');");


            // QUOTES_SEQ is given explicitly because TAB_QUOTES has no AUTOINCREMENT key.
            // loadQuotes orders by this number.
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "1" + ",'Albert Einstein','I am thankful to all who said no to me. It is because of them that I’m doing it myself.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "2" + ",'A. P. J. Abdul Kalam','We should not give up and we should not allow the problem to defeat us.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "3" + ",'William Shakespeare','Love all, trust a few, do wrong to none.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "4" + ",'Swami Vivekananda','You cannot believe in God until you believe in yourself.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "5" + ",'Oscar Wilde','Anyone who lives within their means suffers from a lack of imagination.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "6" + ",'Aristotle','It is during our darkest moments that we must focus to see the light.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "7" + ",'Napoleon Hill','Our only limitations are those we set up in our own minds.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "8" + ",'Abraham Lincoln','All that I am, or hope to be, I owe to my angel mother.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "9" + ",'Plato','Human behavior flows from three main sources: desire, emotion, and knowledge.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "10" + ",'Buddha','Health is the greatest gift, contentment the greatest wealth, faithfulness the best relationship.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "11" + ",'Thomas Edison','Your worth consists in what you are and not in what you have.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "12" + ",'Nelson Mandela','Education is the most powerful weapon which you can use to change the world.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "13" + ",'Albert Einstein','Look deep into nature, and then you will understand everything better.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "14" + ",'Henry Ford','Failure is simply the opportunity to begin again, this time more intelligently.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "15" + ",'Martin Luther King Jr','Forgiveness is not an occasional act; it is a constant attitude.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "16" + ",'A. P. J. Abdul Kalam','Let us sacrifice our today so that our children can have a better tomorrow.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "17" + ",'William Shakespeare','A fool thinks himself to be wise, but a wise man knows himself to be a fool.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "18" + ",'Napoleon Hill','Effort only fully releases its reward after a person refuses to quit.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "19" + ",'Swami Vivekananda','Arise! Awake! and stop not until the goal is reached.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "20" + ",'Abraham Lincoln','Most folks are as happy as they make up their minds to be.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "21" + ",'Buddha','Do not dwell in the past, do not dream of the future, concentrate the mind on the present moment.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "22" + ",'Nelson Mandela','After climbing a great hill, one only finds that there are many more hills to climb.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "23" + ",'Albert Einstein','Life is like riding a bicycle. To keep your balance, you must keep moving.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "24" + ",'Aristotle','It is the mark of an educated mind to be able to entertain a thought without accepting it.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "25" + ",'Mother Teresa','God doesn’t require us to succeed, he only requires that you try.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "26" + ",'Henry Ford','Thinking is the hardest work there is, which is probably the reason why so few engage in it.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "27" + ",'Plato','Opinion is the medium between knowledge and ignorance.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "28" + ",'Oscar Wilde','Always forgive your enemies; nothing annoys them so much.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "29" + ",'Napoleon Hill','The starting point of all achievement is desire');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "30" + ",'Abraham Lincoln','I am a slow walker, but I never walk back.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "31" + ",'Thomas Edison','Just because something does not do what you planned it to do does not mean it is useless');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "32" + ",'Nelson Mandela','As long as poverty, injustice and gross inequality persist in our world, none of us can truly rest.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "33" + ",'William Shakespeare','God has given you one face, and you make yourself another.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "34" + ",'Albert Einstein','Try not to become a man of success, but rather try to become a man of value.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "35" + ",'Henry Ford','Obstacles are those frightful things you see when you take your eyes off your goal.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "36" + ",'Martin Luther King Jr','We must accept finite disappointment but never lose infinite hope.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "37" + ",'A. P. J. Abdul Kalam','You have to dream before your dreams can come true.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "38" + ",'Swami Vivekananda','In one word, this ideal is that you are divine.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "39" + ",'Napoleon Hill','If you can`t do great things, do small things in a great way.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "40" + ",'Abraham Lincoln','Be sure you put your feet in the right place, then stand firm.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "41" + ",'Buddha','You will not be punished for your anger, you will be punished by your anger.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "42" + ",'Nelson Mandela','There is no passion to be found playing small - in settling for a life that is less than the one you are capable of living.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "43" + ",'Albert Einstein','Pure mathematics is, in its way, the poetry of logical ideas.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "44" + ",'Aristotle','Education is an ornament in prosperity and a refuge in adversity.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "45" + ",'Thomas Edison','Our greatest weakness lies in giving up. The most certain way to succeed is always to try just one more time.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "46" + ",'Henry Ford','Most people spend more time and energy going around problems than in trying to solve them.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "47" + ",'Oscar Wilde','You can never be overdressed or overeducated.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "48" + ",'Plato','Love is a serious mental disease.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "49" + ",'Mother Teresa','Do not wait for leaders; do it alone, person to person.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "50" + ",'A. P. J. Abdul Kalam','To become unique the challenge is to fight the hardest battle which anyone can imagine until you reach your destination.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "51" + ",'William Shakespeare','Suspicion always haunts the guilty mind.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "52" + ",'Napoleon Hill','The man who does more than he is paid for will soon be paid for more than he does.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "53" + ",'Swami Vivekananda','Where can we go to find God if we cannot see Him in our own hearts and in every living being.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "54" + ",'Abraham Lincoln','Give me six hours to chop down a tree and I will spend the first four sharpening the axe.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "55" + ",'Buddha','Those who are free of resentful thoughts surely find peace.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "56" + ",'Thomas Edison','If we did all the things we are capable of, we would literally astound ourselves.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "57" + ",'Nelson Mandela','There is nothing like returning to a place that remains unchanged to find the ways in which you yourself have altered.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "58" + ",'Albert Einstein','Anyone who has never made a mistake has never tried anything new.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "59" + ",'Aristotle','Wishing to be friends is quick work, but friendship is a slow ripening fruit.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "60" + ",'Oscar Wilde','Every saint has a past, and every sinner has a future.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "61" + ",'Henry Ford','There is no man living that can not do more than he thinks he can.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "62" + ",'Plato','No evil can happen to a good man, either in life or after death.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "63" + ",'Martin Luther King Jr','You don’t need to see the whole staircase, just take the first step.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "64" + ",'William Shakespeare','We know what we are, but know not what we may be.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "65" + ",'Mahatma Gandhi','You must be the change you wish to see in the world.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "66" + ",'Albert Einstein','If you want to live a happy life, tie it to a goal, not to people or things.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "67" + ",'Mother Teresa','I alone cannot change the world, but I can cast a stone across the water to create many ripples.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "68" + ",'Walt Whitman','Keep your face always toward the sunshine and shadows will fall behind you.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "69" + ",'Thomas Edison','Many of life`s failures are people who did not realize how close they were to success when they gave up.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "70" + ",'A. P. J. Abdul Kalam','If you want to shine like a sun, first burn like a sun.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "71" + ",'Mahatma Gandhi','In a gentle way, you can shake the world.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "72" + ",'Stephen King','The scariest moment is always just before you start.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "73" + ",'Oscar Wilde','Experience is simply the name we give our mistakes.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "74" + ",'Napoleon Hill','If you do not conquer self, you will be conquered by self.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "75" + ",'Jim Rohn','You cannot change your destination overnight, but you can change your direction overnight.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "76" + ",'Aristotle','The worst form of inequality is to try to make unequal things equal.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "77" + ",'Napoleon Hill','Don`t wait. The time will never be just right.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "78" + ",'William Shakespeare','There is nothing either good or bad but thinking makes it so.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "79" + ",'Robert Frost','Education is the ability to listen to almost anything without losing your temper or your self-confidence.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "80" + ",'Nelson Mandela','Live life as though nobody is watching, and express yourself as though everyone is listening.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "81" + ",'Buddha','Just as a candle cannot burn without fire, men cannot live without a spiritual life.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "82" + ",'Bruce Lee','The most dangerous person is the one who listens, thinks and observes.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "83" + ",'Steve Jobs','The only way to do great work is to love what you do. If you have not found it yet, keep looking.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "84" + ",'Elon Musk','When something is important enough, you do it even if the odds are not in your favor.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "85" + ",'Albert Einstein','The measure of intelligence is the ability to change.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "86" + ",'Plato','Honesty is for the most part less profitable than dishonesty.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "87" + ",'Napoleon Hill','It is literally true that you can succeed best and quickest by helping others to succeed.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "88" + ",'Martin Luther King Jr','Nothing in the world is more dangerous than sincere ignorance and conscientious stupidity.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "89" + ",'Benjamin Franklin','By failing to prepare, you are preparing to fail.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "90" + ",'Steve Jobs','If you really look closely, most overnight successes took a long time.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "91" + ",'Napoleon Hill','Whatever the mind of man can conceive and believe, it can achieve.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "92" + ",'Oscar Wilde','The only thing to do with good advice is to pass it on. It is never of any use to oneself.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "93" + ",'Mother Teresa','If you judge people, you have no time to love them.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "94" + ",'Thomas Edison','Opportunity is missed by most people because it is dressed in overalls and looks like work.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "95" + ",'Albert Einstein','A ship is always safe at shore but that is not what it’s built for.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "96" + ",'Martin Luther King Jr','Intelligence plus character, that is the goal of true education.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "97" + ",'Robert Frost','Don`t ever take a fence down until you know why it was put up.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "98" + ",'Elon Musk','It’s OK to have your eggs in one basket as long as you control what happens to that basket.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "99" + ",'Walt Whitman','Re-examine all that you have been told, dismiss that which insults your soul.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "100" + ",'Benjamin Franklin','Either write something worth reading or do something worth writing.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "101" + ",'A. P. J. Abdul Kalam','One best book is equal to a hundred good friends, but one good friend is equal to a library.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "102" + ",'William Shakespeare','Ignorance is the curse of God; knowledge is the wing wherewith we fly to heaven.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "103" + ",'Swami Vivekananda','Truth can be stated in a thousand different ways, yet each one can be true.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "104" + ",'Abraham Lincoln','Character is like a tree and reputation like a shadow. The shadow is what we think of it; the tree is the real thing.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "105" + ",'Buddha','If you light a lamp for somebody, it will also brighten your path.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "106" + ",'Nelson Mandela','One of the most difficult things is not to change society but to change yourself.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "107" + ",'Aristotle','The energy of the mind is the essence of life.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "108" + ",'Henry Ford','Whether you think you can, or you think you can not you are right.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "109" + ",'Plato','Wise men speak because they have something to say; Fools because they have to say something.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "110" + ",'Thomas Edison','Just because something doesn’t do what you planned it to do doesn’t mean it’s useless.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "111" + ",'Oscar Wilde','To live is the rarest thing in the world. Most people exist, that is all.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "112" + ",'Martin Luther King Jr','He who is devoid of the power to forgive is devoid of the power to love.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "113" + ",'Mahatma Gandhi','A man is but a product of his thoughts. What he thinks he becomes.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "114" + ",'Mother Teresa','Be faithful in small things because it is in them that your strength lies.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "115" + ",'Walt Whitman','If you want me again look for me under your boot-soles.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "116" + ",'Stephen King','Monsters are real, and ghosts are real too. They live inside us, and sometimes, they win.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "117" + ",'Jim Rohn','The more you care, the stronger you can be.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "118" + ",'Robert Frost','Never be bullied into silence. Never allow yourself to be made a victim. Accept no one’s definition of your life; define yourself.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "119" + ",'Benjamin Franklin','Tell me and I forget, teach me and I may remember, involve me and I learn.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "120" + ",'Elon Musk','The first step is to establish that something is possible; then probability will occur.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "121" + ",'A. P. J. Abdul Kalam','Life is a difficult game. You can win it only by retaining your birthright to be a person.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "122" + ",'William Shakespeare','Some are born great, some achieve greatness, and some have greatness thrust upon them.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "123" + ",'Swami Vivekananda','The more we come out and do good to others, the more our hearts will be purified, and God will be in them.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "124" + ",'Abraham Lincoln','If there is anything that a man can do well, I say let him do it. Give him a chance.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "125" + ",'Buddha','To be angry is to let others’ mistakes punish yourself.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "126" + ",'Nelson Mandela','As we are liberated from our own fear, our presence automatically liberates others.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "127" + ",'Aristotle','Pleasure in the job puts perfection in the work.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "128" + ",'Henry Ford','Anyone who stops learning is old, whether at twenty or eighty. Anyone who keeps learning stays young.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "129" + ",'Plato','He who is not a good servant will not be a good master.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "130" + ",'Thomas Edison','When you have exhausted all possibilities, remember this: you have not.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "131" + ",'Oscar Wilde','I am so clever that sometimes I do not understand a single word of what I am saying.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "132" + ",'Martin Luther King Jr','Love is the only force capable of transforming an enemy into friend.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "133" + ",'Mahatma Gandhi','I will not let anyone walk through my mind with their dirty feet.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "134" + ",'Mother Teresa','Spread love everywhere you go. Let no one ever come to you without leaving happier.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "135" + ",'Walt Whitman','Battles are lost in the same spirit in which they are won.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "136" + ",'Stephen King','Good books do not give up all their secrets at once.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "137" + ",'Jim Rohn','If you don’t like how things are, change it! You’re not a tree.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "138" + ",'Robert Frost','If we could not laugh we would all go insane.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "139" + ",'Benjamin Franklin','In wine there is wisdom, in beer there is Freedom, in water there is bacteria.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "140" + ",'Albert Einstein','All religions, arts and sciences are branches of the same tree.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "141" + ",'A. P. J. Abdul Kalam','We have no ability to be equal to all have opportunities equal to their ability lane.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "142" + ",'William Shakespeare','Things done well and with a care, exempt themselves from fear.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "143" + ",'Swami Vivekananda','All the powers in the universe are already ours. It is we who have put our hands before our eyes and cry that it is dark.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "144" + ",'Abraham Lincoln','Books serve to show a man that those original thoughts of his are not very new at all.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "145" + ",'Buddha','One moment can change a day, one day can change a life and one life can change the world.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "146" + ",'Nelson Mandela','Everyone can rise above their circumstances and achieve success if they are dedicated to and passionate about what they do.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "147" + ",'Aristotle','Men create gods after their own image, not only with regard to their form but with regard to their mode of life.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "148" + ",'Henry Ford','The only real mistake is the one from which we learn nothing.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "149" + ",'Plato','There are two things a person should never be angry at, what they can help, and what they cannot.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "150" + ",'Thomas Edison','Genius is one percent inspiration and ninety-nine percent perspiration.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "151" + ",'Oscar Wilde','Never love anyone who treats you like you are ordinary.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "152" + ",'Martin Luther King Jr','It is not enough to say we must not wage war. It is necessary to love peace and sacrifice for it.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "153" + ",'Mahatma Gandhi','Happiness is when what you think, what you say, and what you do are in harmony.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "154" + ",'Mother Teresa','Not all of us can do great things. But we can do small things with great love.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "155" + ",'Walt Whitman','The real war will never get in the books.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "156" + ",'Stephen King','We lie best when we lie to ourselves.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "157" + ",'Jim Rohn','Discipline has within it the potential for creating future miracles.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "158" + ",'Robert Frost','Home is the place where, when you have to go there, they have to take you in.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "159" + ",'Benjamin Franklin','Never ruin an apology with an excuse.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "160" + ",'Albert Einstein','he important thing is to not stop questioning. Curiosity has its own reason for existing.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "161" + ",'A. P. J. Abdul Kalam','Man needs difficulties because to enjoy the success that they need to.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "162" + ",'William Shakespeare','The empty vessel makes the loudest sound.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "163" + ",'Swami Vivekananda','External nature is only internal nature writ large.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "164" + ",'Abraham Lincoln','The leading rule for the lawyer, as for the man of every calling, is diligence.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "165" + ",'Buddha','To keep the body in good health is a duty; otherwise, we shall not be able to keep our mind strong and clear.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "166" + ",'Nelson Mandela','To be free is not merely to cast off one’s chains, but to live in a way that respects and enhances the freedom of others.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "167" + ",'Aristotle','There was never a genius without a tincture of madness.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "168" + ",'Henry Ford','You can’t build a reputation on what you are going to do.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "169" + ",'Plato','Knowledge without justice ought to be called cunning rather than wisdom.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "170" + ",'Thomas Edison','I have not failed. I’ve just found 10,000 ways that won’t work.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "171" + ",'Oscar Wilde','The books that the world calls immoral are books that show the world its own shame.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "172" + ",'Martin Luther King Jr','A man who won’t die for something is not fit to live.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "173" + ",'Mahatma Gandhi','The weak can never forgive. Forgiveness is an attribute of the strong.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "174" + ",'Mother Teresa','The hunger for love is much more difficult to remove than the hunger for bread.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "175" + ",'Walt Whitman','I swear to you, there are divine things more beautiful than words can tell.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "176" + ",'Stephen King','When all else fails, give up and go to the library.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "177" + ",'Jim Rohn','Life is not just the passing of time. Life is the collection of experiences and their intensity.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "178" + ",'Robert Frost','Do not ever take a fence down until you know why it was put up.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "179" + ",'Benjamin Franklin','Well done is better than well said.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "180" + ",'Albert Einstein','Life is like riding a bicycle. To keep your balance you must keep moving.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "181" + ",'A. P. J. Abdul Kalam','Excellence is a continuous process and not an accident.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "182" + ",'Swami Vivekananda','When an idea exclusively occupies the mind, it is transformed into an actual physical or mental state.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "183" + ",'Abraham Lincoln','You have to do your own growing no matter how tall your grandfather was.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "184" + ",'Buddha','Your purpose in life is to find your purpose and give your whole heart and soul to it.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "185" + ",'Albert Einstein','Imagination is more important than knowledge. Knowledge is limited. Imagination encircles the world.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "186" + ",'Aristotle','The greatest virtues are those which are most useful to other persons.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "187" + ",'Henry Ford','Don’t find fault, find a remedy; anybody can complain.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "188" + ",'Plato','Poetry is nearer to vital truth than history.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "189" + ",'Martin Luther King Jr','We must accept finite disappointment, but never lose infinite hope.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "190" + ",'Mahatma Gandhi','Live as if you were to die tomorrow. Learn as if you were to live forever.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "191" + ",'Mother Teresa','The most terrible poverty is loneliness, and the feeling of being unloved.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "192" + ",'Walt Whitman','My words itch at your ears till you understand them.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "193" + ",'Stephen King','Only enemies speak the truth; friends and lovers lie endlessly, caught in the web of duty.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "194" + ",'Napoleon Hill','If you can not do great things, do small things in a great way.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "195" + ",'Jim Rohn','Happiness is not something you postpone for the future; it is something you design for the present.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "196" + ",'Robert Frost','I am not confused. I am just well mixed.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "197" + ",'Benjamin Franklin','Instead of cursing the darkness, light a candle.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "198" + ",'Elon Musk','I think it is possible for ordinary people to choose to be extraordinary.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "199" + ",'Nelson Mandela','May your choices reflect your hopes, not your fears.');");
            database.execSQL("insert into TAB_QUOTES(QUOTES_SEQ,QUOTES_AUTHOR,QUOTES_DATA) values(" + "200" + ",'William Shakespeare','My words fly up, my thoughts remain below; Words without thoughts never to heaven go.');");
        }


        /**
         * Checks sqlite_master for a table with the given name. The name is concatenated into the
         * query; the only callers here pass the fixed table and backup names from onUpgrade.
         */
        private boolean tableExists(SQLiteDatabase database, String tableName) {
            String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + tableName + "'";
            // try-with-resources closes the cursor on both the true and false paths.
            try (Cursor cursor = database.rawQuery(sql, null)) {
                if (cursor != null && cursor.getCount() > 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            try {
                Log.i("create sql tables: ", "create");

                // TAB_APP_INFO has no primary key. ICON_NO stays unique only because saveAppInfos
                // numbers the rows 0 to n-1.
                String SQL = "CREATE TABLE [TAB_APP_INFO] ([ICON_NO] Integer,[APP_NAME] VARCHAR2(200), [PACKAGE_NAME] VARCHAR2(200), [COL_ACTIVITY_NAME] VARCHAR2(400),[TILE_TYPE] VARCHAR2(200),[FOLDER_ID] VARCHAR2(200));";
                database.execSQL(SQL);

                String CREATE_TAB_HIDDEN_APPS = "CREATE TABLE [TAB_HIDDEN_APPS] ([COL_HIDDEN_APPS_SEQ] INTEGER PRIMARY KEY AUTOINCREMENT, [COL_HIDDEN_APP_NAME] VARCHAR2(200),[COL_HIDDEN_APPS_PACKG] VARCHAR2(200),[COL_HIDDEN_APPS_ACTIVITY] VARCHAR2(200));";
                database.execSQL(CREATE_TAB_HIDDEN_APPS);

                // RECENT_USED has no key either. The order of its rows comes only from the SEQ_NO
                // values its writers assign.
                String CREATE_RECENT_USED = "CREATE TABLE [RECENT_USED] ([SEQ_NO] INTEGER, [APP_NAME] VARCHAR2(200), [PACKAGE_NAME] VARCHAR2(200), [COL_ACTIVITY_NAME] VARCHAR2(200) );";
                database.execSQL(CREATE_RECENT_USED);

                // COL_WIDGET_ID is declared as text, so widget ids are stored as digit strings, as
                // deleteWidget's quoted comparison expects.
                String CREATE_TAB_WIDGET = "CREATE TABLE [TAB_WIDGET] ([SEQ_NO] Integer,[COL_WIDGET_ID] VARCHAR2(400),[COL_WIDGET_CLASS] VARCHAR2(400),[COL_WIDGET_PACKAGE] VARCHAR2(400));";
                database.execSQL(CREATE_TAB_WIDGET);

                // APP_POS is text as well, so removeHomescreenAppAtPos matches positions as
                // strings.
                String CRATE_HS_APP_INFO = "CREATE TABLE [TAB_HOMESCREEN_APP_INFO] ([TILE_NO] Integer,[APP_NAME] VARCHAR2(200),[PACKAGE_NAME] VARCHAR2(200),[COL_ACTIVITY_NAME] VARCHAR2(200),[APP_POS] VARCHAR2(200));";
                database.execSQL(CRATE_HS_APP_INFO);

                // Members link to their grid tile only through FOLDER_ID; no foreign key ties the
                // two tables together.
                String CRATE_TAB_APP_FOLDER = "CREATE TABLE [TAB_APP_FOLDER]([FOLDER_ID] VARCHAR2(200),[SEQ_NO] INTEGER, [APP_NAME] VARCHAR2(200), [PACKAGE_NAME] VARCHAR2(200), [COL_ACTIVITY_NAME] VARCHAR2(400));";
                database.execSQL(CRATE_TAB_APP_FOLDER);
                // Uses the same COL_HIDDEN_APP_NAME column name as the hidden table, and
                // saveLockedApps writes to that name.
                String CREATE_TAB_LOCKED_APPS = "CREATE TABLE [TAB_LOCKED_APPS] ([COL_LOCKED_APPS_SEQ] INTEGER PRIMARY KEY AUTOINCREMENT, [COL_HIDDEN_APP_NAME] VARCHAR2(200),[COL_ALL_APPS_PACKG] VARCHAR2(200),[COL_ALL_APPS_ACTIVITY] VARCHAR2(200));";
                database.execSQL(CREATE_TAB_LOCKED_APPS);

                String CREATE_TAB_WALLPAPER_IMAGE_INFO = "CREATE TABLE [TAB_WALLPAPER]([SEQ_NO] INTEGER PRIMARY KEY AUTOINCREMENT,[WALLPAPER_NO] INTEGER,[IS_WALLPAPER_LOCKED] VARCHAR2(200) );";
                database.execSQL(CREATE_TAB_WALLPAPER_IMAGE_INFO);

                // AUTOINCREMENT lets saveNote insert without a number, and a number once used is
                // never given to another note.
                String CRATE_TAB_NOTES = "CREATE TABLE [TAB_NOTES] ([NOTES_SEQ] INTEGER PRIMARY KEY AUTOINCREMENT, [NOTES_TITLE] VARCHAR2(200), [NOTES_DATA] VARCHAR2(400) );";
                database.execSQL(CRATE_TAB_NOTES);

                String CRATE_TAB_QUOTES = "CREATE TABLE [TAB_QUOTES] ([QUOTES_SEQ] Integer,[QUOTES_AUTHOR] VARCHAR2(200), [QUOTES_DATA] VARCHAR2(400));";
                database.execSQL(CRATE_TAB_QUOTES);
                seedDefaultData(database);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        // Backs up the user tables, recreates the schema and copies the backups back.
        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            String TEMP_TBL_APP_INFO = "TAB_APP_INFO_BACKUPDATA";
            String TEMP_TBL_APP_FOLDER = "TAB_APP_FOLDER_BACKUPDATA";
            String TEMP_TBL_LOCKED_APPS = "TAB_LOCKED_APPS_BACKUPDATA";
            String TEMP_TBL_HIDDEN_APPS = "TAB_HIDDEN_APPS_BACKUPDATA";
            String TEMP_TBL_RECENT_USED = "RECENT_USED_BACKUPDATA";
            String TEMP_HOMESCREEN_APP_INFO = "TAB_HOMESCREEN_APP_INFO_BACKUPDATA";
            String TEMP_TBL_NOTES = "TAB_NOTES_BACKUPDATA";
            String TEMP_TBL_WIDGET = "TAB_WIDGET_BACKUPDATA";

            // Each backup name is dropped first. A table left behind by an earlier upgrade would
            // otherwise make the CREATE TABLE AS below fail.
            database.execSQL("DROP TABLE IF EXISTS " + TEMP_TBL_APP_INFO);
            database.execSQL("DROP TABLE IF EXISTS " + TEMP_TBL_APP_FOLDER);
            database.execSQL("DROP TABLE IF EXISTS " + TEMP_TBL_LOCKED_APPS);
            database.execSQL("DROP TABLE IF EXISTS " + TEMP_TBL_HIDDEN_APPS);
            database.execSQL("DROP TABLE IF EXISTS " + TEMP_TBL_RECENT_USED);
            database.execSQL("DROP TABLE IF EXISTS " + TEMP_HOMESCREEN_APP_INFO);
            database.execSQL("DROP TABLE IF EXISTS " + TEMP_TBL_NOTES);
            database.execSQL("DROP TABLE IF EXISTS " + TEMP_TBL_WIDGET);

            // A backup is made only when its source table exists. A table missing from the old
            // schema therefore has nothing to restore, and the restore below is skipped for it.
            if (tableExists(database, "TAB_APP_INFO")) {
                // CREATE TABLE AS copies the rows and the column order, but not keys or
                // AUTOINCREMENT. onCreate gives those back to the rebuilt table.
                database.execSQL("CREATE TABLE " + TEMP_TBL_APP_INFO + " AS SELECT * FROM " + "TAB_APP_INFO");
            }
            if (tableExists(database, "TAB_APP_FOLDER")) {
                database.execSQL("CREATE TABLE " + TEMP_TBL_APP_FOLDER + " AS SELECT * FROM " + "TAB_APP_FOLDER");
            }
            if (tableExists(database, "TAB_LOCKED_APPS")) {
                database.execSQL("CREATE TABLE " + TEMP_TBL_LOCKED_APPS + " AS SELECT * FROM " + "TAB_LOCKED_APPS");
            }
            if (tableExists(database, "TAB_HIDDEN_APPS")) {
                database.execSQL("CREATE TABLE " + TEMP_TBL_HIDDEN_APPS + " AS SELECT * FROM " + "TAB_HIDDEN_APPS");
            }
            if (tableExists(database, "RECENT_USED")) {
                database.execSQL("CREATE TABLE " + TEMP_TBL_RECENT_USED + " AS SELECT * FROM " + "RECENT_USED");
            }
            if (tableExists(database, "TAB_HOMESCREEN_APP_INFO")) {
                database.execSQL("CREATE TABLE " + TEMP_HOMESCREEN_APP_INFO + " AS SELECT * FROM " + "TAB_HOMESCREEN_APP_INFO");
            }
            if (tableExists(database, "TAB_NOTES")) {
                database.execSQL("CREATE TABLE " + TEMP_TBL_NOTES + " AS SELECT * FROM " + "TAB_NOTES");
            }
            if (tableExists(database, "TAB_WIDGET")) {
                database.execSQL("CREATE TABLE " + TEMP_TBL_WIDGET + " AS SELECT * FROM " + "TAB_WIDGET");
            }
            // Every table onCreate builds is dropped here, including the two that have no backup,
            // so onCreate can create all ten from scratch.
            database.execSQL("DROP TABLE IF EXISTS " + "TAB_APP_INFO");
            database.execSQL("DROP TABLE IF EXISTS " + "TAB_APP_FOLDER");
            database.execSQL("DROP TABLE IF EXISTS " + "TAB_LOCKED_APPS");
            database.execSQL("DROP TABLE IF EXISTS " + "TAB_HIDDEN_APPS");
            database.execSQL("DROP TABLE IF EXISTS " + "RECENT_USED");
            // TAB_WALLPAPER and TAB_QUOTES get no backup. Nothing but seedDefaultData writes them,
            // so after onCreate they hold the same forty unlocked wallpaper rows and two hundred
            // quotes again.
            database.execSQL("DROP TABLE IF EXISTS " + "TAB_WALLPAPER");
            database.execSQL("DROP TABLE IF EXISTS " + "TAB_NOTES");
            database.execSQL("DROP TABLE IF EXISTS " + "TAB_QUOTES");
            database.execSQL("DROP TABLE IF EXISTS " + "TAB_HOMESCREEN_APP_INFO");
            database.execSQL("DROP TABLE IF EXISTS " + "TAB_WIDGET");
            // This runs inside the upgrade transaction that SQLiteOpenHelper opens, so the copies,
            // drops, rebuild and restore commit as one change.
            onCreate(database);
            // The restore copies by position with SELECT *, so each backup must have the same
            // number and order of columns as the table onCreate builds now. Adding, removing or
            // reordering a column in any of these eight tables makes the matching INSERT fail,
            // unless this step names its columns or a conversion runs first.
            if (tableExists(database, TEMP_TBL_APP_INFO)) {
                // The restore comes after onCreate's seeding, which writes none of these eight
                // tables, so no seeded row can collide with a restored one.
                database.execSQL("INSERT INTO " + "TAB_APP_INFO" + " SELECT * FROM " + TEMP_TBL_APP_INFO);
            }
            if (tableExists(database, TEMP_TBL_HIDDEN_APPS)) {
                // Restored rows keep their old AUTOINCREMENT keys. SQLite moves the table's
                // counter past the largest key inserted, so new hidden apps are numbered above
                // them.
                database.execSQL("INSERT INTO " + "TAB_HIDDEN_APPS" + " SELECT * FROM " + TEMP_TBL_HIDDEN_APPS);
            }
            if (tableExists(database, TEMP_TBL_APP_FOLDER)) {
                database.execSQL("INSERT INTO " + "TAB_APP_FOLDER" + " SELECT * FROM " + TEMP_TBL_APP_FOLDER);
            }
            if (tableExists(database, TEMP_TBL_RECENT_USED)) {
                database.execSQL("INSERT INTO " + "RECENT_USED" + " SELECT * FROM " + TEMP_TBL_RECENT_USED);
            }
            if (tableExists(database, TEMP_TBL_LOCKED_APPS)) {
                database.execSQL("INSERT INTO " + "TAB_LOCKED_APPS" + " SELECT * FROM " + TEMP_TBL_LOCKED_APPS);
            }
            if (tableExists(database, TEMP_HOMESCREEN_APP_INFO)) {
                database.execSQL("INSERT INTO " + "TAB_HOMESCREEN_APP_INFO" + " SELECT * FROM " + TEMP_HOMESCREEN_APP_INFO);
            }
            if (tableExists(database, TEMP_TBL_NOTES)) {
                // Notes keep their NOTES_SEQ values through the rebuild, so the numbers used by
                // saveNote and deleteNote still point to the same notes afterwards.
                database.execSQL("INSERT INTO " + "TAB_NOTES" + " SELECT * FROM " + TEMP_TBL_NOTES);
            }
            if (tableExists(database, TEMP_TBL_WIDGET)) {
                // The backup tables stay in the file after the restore; the next upgrade drops
                // them before it makes new ones.
                database.execSQL("INSERT INTO " + "TAB_WIDGET" + " SELECT * FROM " + TEMP_TBL_WIDGET);
            }
        }
    }
}
