/*
 * Sets keyed view tags on grid cells and tiles so that later handlers can read them back by key.
 */
package tile;

import android.widget.RelativeLayout;

import res.StringRes;

/**
 * Tags of the home-screen grid: each cell carries its cell number, each tile the app it opens and
 * its row number in TAB_HOMESCREEN_APP_INFO (the drag listener moves that row to the cell a tile
 * is dropped on).
 */
public abstract class IconFactory {

    public static void tagTile(RelativeLayout cell, int cellNumber) {
        // The same tile_tag key holds a cell number on a cell and a table row number on a tile, so
        // a reader must know which kind of view it has.
        cell.setTag(StringRes.tile_tag, cellNumber);
    }

    /**
     * The values the caller passes after tileNo (all null) have no tag.
     */
    public static void bindTileView(RelativeLayout tile, String label, String className, String packageName, int tileNo, Object... unused) {
        tile.setTag(StringRes.appNameTag, label);
        tile.setTag(StringRes.classNameTag, className);
        tile.setTag(StringRes.packageNameTag, packageName);
        tile.setTag(StringRes.tile_tag, tileNo);
    }
}
