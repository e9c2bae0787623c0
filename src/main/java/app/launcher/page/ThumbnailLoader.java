/*
 * Renders one wallpaper thumbnail off the main thread and hands it to the shared BitmapCache.
 * doInBackground rebuilds the wallpaper view from the number in the key and the saved colour
 * index, then captures it at the given size. onPostExecute runs back on the main thread: it caches
 * the bitmap, frees the key and refreshes the adapter so its rows can read the cache.
 */
package app.launcher.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.wallpaper2.BaseWallpaper;
import app.wallpaper2.WallpaperFactory;

/**
 * Draws the thumbnail of one wallpaper, keyed "N_wallpaper", into BitmapCache and has the adapter
 * show it. A key already being drawn is skipped.
 */
public class ThumbnailLoader extends AsyncTask<String, Void, Bitmap> {
    /**
     * Static, so all loaders share it; add returns false for a key already present, and that is
     * how a duplicate task bails out.
     */
    private static final Set<String> loading = Collections.synchronizedSet(new HashSet<String>());

    private final RecyclerView.Adapter adapter;
    private final int width;
    private final int height;
    private final Context context;
    private final Activity activity;
    private final String themeColor;
    private String key;

    public ThumbnailLoader(RecyclerView.Adapter adapter, int width, int height, Context context, Activity activity, String themeColor) {
        this.adapter = adapter;
        this.width = width;
        this.height = height;
        this.context = context;
        this.activity = activity;
        this.themeColor = themeColor;
    }

    @Override
    protected Bitmap doInBackground(String... keys) {
        key = keys[0];
        // The cache check runs first, so a key that is already cached is never added to loading; a
        // null result makes onPostExecute do nothing.
        if (BitmapCache.getInstance().get(key) != null || !loading.add(key)) {
            return null;
        }
        // The gallery number is the text before the first underscore, e.g. "12_wallpaper" gives
        // 12.
        int number = Integer.parseInt(key.substring(0, key.indexOf('_')));
        int colorIndex = context.getSharedPreferences("com.lw.maclauncher", 0).getInt("WALLPAPER_COLOR_INDEX", 0);
        BaseWallpaper wallpaper = WallpaperFactory.createWallpaper(number, context, width, height, themeColor, activity, colorIndex);
        return LauncherUtils.captureViewBitmap(wallpaper, context, width, height);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            BitmapCache.getInstance().put(key, bitmap);
            loading.remove(key);
            adapter.notifyDataSetChanged();
        }
    }
}
