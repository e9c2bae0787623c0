/*
 * Checks the launcher database through its own public methods and through a second read-only
 * SQLite connection to the same database file. The raw connection is used by rows() and by the
 * recent-list query, so those assertions read the stored tables directly. setUp opens a fresh
 * instance before each test and tearDown closes whatever instance the field holds at the end. The
 * upgrade test closes the database, rewrites the file's version number and reopens it, and it
 * reassigns the field so that tearDown closes the reopened instance.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.folder.view.AppEntry;
import app.launcher.page.LauncherState;
import data.AppData;
import model.AppInfo;

/**
 * The table rules the home grid, the reset and the launch bookkeeping rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherDatabaseTest {

    private Context context;
    private LauncherDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // open() returns the database object, so the field holds an instance that is already open.
        db = new LauncherDatabase(context).open();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Package and activity names come from the name. For example, "mail" gives org.mail and
     * org.mail.Main. The position is kept as a string.
     */
    private static AppInfo app(String name, String position) {
        AppInfo app = new AppInfo();
        app.setAppName(name);
        app.setPackageName("org." + name);
        app.setActivityName("org." + name + ".Main");
        app.setPosition(position);
        return app;
    }

    /** A mail tile and a folder "Work" (id f1) holding maps. */
    private static List appAndFolder() {
        List tiles = new ArrayList();
        // The arguments are tile index, label, package, activity, type, folder id and children.
        // The folder tile has empty package and activity names, and its only child carries the
        // same folder id "f1".
        tiles.add(new AppData(0, "mail", "org.mail", "org.mail.Main", LauncherState.TILE_TYPE_APP, null, null));
        tiles.add(new AppData(1, "Work", "", "", LauncherState.TILE_TYPE_FOLDER, "f1",
                Arrays.asList(new AppData(0, "maps", "org.maps", "org.maps.Main", LauncherState.TILE_TYPE_APP, "f1", null))));
        return tiles;
    }

    /**
     * A separate read-only connection opens the same file while db stays open. count(*) always
     * returns exactly one row, so moveToFirst() needs no check.
     */
    private int rows(String table) {
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(context.getDatabasePath("com_lw_maclauncher.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = raw.rawQuery("select count(*) from " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        raw.close();
        return n;
    }

    @Test
    public void homescreenAppsComeBackInTileOrderAndAreReplacedWhole() {
        db.saveHomescreenApps(Arrays.asList(app("mail", "7"), app("maps", "2")));
        // This save replaces the first list instead of adding to it, so three rows remain and
        // clock is first.
        db.saveHomescreenApps(Arrays.asList(app("clock", "3"), app("mail", "7"), app("maps", "2")));

        List saved = db.getHomescreenApps();
        assertEquals(3, saved.size());
        AppInfo first = (AppInfo) saved.get(0);
        AppInfo last = (AppInfo) saved.get(2);
        // Tile numbers start at 1 and follow list order rather than position. The stored positions
        // are 3, 7 and 2, and they come back as clock, mail, maps.
        assertEquals(1, first.getTileNo());
        assertEquals("clock", first.getAppName());
        assertEquals("3", first.getPosition());
        assertEquals("maps", last.getAppName());
        assertEquals("org.maps.Main", last.getActivityName());

        db.clearHomescreenApps();
        // An emptied table reads back as null, not as an empty list.
        assertNull(db.getHomescreenApps());
    }

    /** A folder whose entries were all deleted reads back without entries and saves again whole. */
    @Test
    public void layoutWithAnEmptiedFolderSavesAgain() {
        db.saveAppInfos(appAndFolder());
        // Removing the folder's entries leaves the folder tile itself. A read then returns two
        // tiles, one of which is an empty folder.
        db.deleteFolder("f1");

        // Saving the list that was just read must work even though the folder has no children.
        db.saveAppInfos(db.getAppInfos(context));

        assertEquals(2, db.getAppInfos(context).size());
    }

    @Test
    public void resetEmptiesTilesFoldersLockedAndHiddenApps() {
        // Fewer than eight app tiles: the recent list they seed must still be written.
        db.saveAppInfos(appAndFolder());
        // The folder's apps replaced with those picked in the folder page, as IconArranger does.
        AppEntry picked = new AppEntry();
        picked.setFolder("f1");
        picked.setName("clock");
        picked.setPackageName("org.clock");
        picked.setActivityName("org.clock.Main");
        db.deleteFolder("f1");
        db.saveFolderEntries(Arrays.asList(picked));
        // The locked list is read back as "activity##package" keys, for example
        // org.mail.Main##org.mail.
        db.saveLockedApps(Arrays.asList(app("mail", "1")));
        db.saveHiddenApps(Arrays.asList(app("maps", "2")));

        List read = db.getAppInfos(context);
        AppData folder = (AppData) read.get(1);
        assertEquals(LauncherState.TILE_TYPE_FOLDER, folder.getType());
        assertEquals("clock", ((AppData) folder.getFolderApps().get(0)).getAppName());
        // Only the single app tile (mail) seeds the recent list. The folder tile and its child add
        // no rows.
        assertEquals(1, rows("RECENT_USED"));
        assertTrue(db.getLockedApps().contains("org.mail.Main##org.mail"));

        db.clearAppList();
        db.clearFolderList();
        db.clearLockedApps();
        db.clearHiddenApps();

        // Each clear works on its own table. After all four, every reader returns null and the
        // folder table has zero rows.
        assertNull(db.getAppInfos(context));
        assertEquals(0, rows("TAB_APP_FOLDER"));
        assertNull(db.getLockedApps());
        assertNull(db.getHiddenApps());
    }

    /** A file from the version before is rebuilt on open and keeps its notes and widgets. */
    @Test
    public void upgradeKeepsNotesAndWidgets() {
        db.saveNote(-1, "shop", "milk");
        db.addWidget(7, "org.clock.Widget", "org.clock");
        // The database is closed first, so the raw connection can change the version while nothing
        // else has the file open.
        db.close();
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(context.getDatabasePath("com_lw_maclauncher.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // This stamps the file with the earlier version number, so the next open() takes the
        // upgrade path.
        raw.setVersion(148);
        raw.close();

        db = new LauncherDatabase(context).open();
        ArrayList notes = new ArrayList();
        db.loadNotes(notes);
        // This AppEntry is the widget-picker type, not the folder-view AppEntry imported above.
        ArrayList<app.widget.picker.AppEntry> widgets = new ArrayList<>();
        db.loadWidgets(widgets);

        assertEquals(1, notes.size());
        assertEquals(1, widgets.size());
        assertEquals(7, widgets.get(0).getWidgetId());
        // After the upgrade, the wallpaper table holds 40 rows.
        assertEquals(40, rows("TAB_WALLPAPER"));
    }

    @Test
    public void launchedAppGoesFirstInTheRecentList() {
        // Each launch goes to the front, so maps, launched last, gets the lowest SEQ_NO.
        db.addRecentUsed(context, "mail", "org.mail", "org.mail.Main");
        db.addRecentUsed(context, "maps", "org.maps", "org.maps.Main");

        SQLiteDatabase raw = SQLiteDatabase.openDatabase(context.getDatabasePath("com_lw_maclauncher.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = raw.rawQuery("select PACKAGE_NAME from RECENT_USED order by SEQ_NO", null);
        List<String> order = new ArrayList<>();
        while (c.moveToNext()) order.add(c.getString(0));
        c.close();
        raw.close();
        assertEquals(Arrays.asList("org.maps", "org.mail"), order);
    }
}
