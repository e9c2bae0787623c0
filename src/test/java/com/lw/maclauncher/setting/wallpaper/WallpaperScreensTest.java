/*
 * Drives the wallpaper gallery and its preview screen under Robolectric. WallpaperActivity shows
 * two RecyclerView grids of tiles, and clicking a tile starts ApplyWallpaperActivity with the
 * tile's number. Applying stores preferences, sets the static LauncherState.wallpaperChanged flag
 * and gives WallpaperManager a bitmap sized to the display. Views are found by type and by visible
 * text through ViewLookup, and each test idles the main looper so that results posted by the
 * inline AsyncTasks arrive before the assertions run.
 */
package com.lw.maclauncher.setting.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.launcher.page.BitmapCache;
import app.launcher.page.IconFrameView;
import app.launcher.page.LauncherState;
import app.launcher.page.LauncherUtils;
import res.StringRes;
import views.ViewLookup;

@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {

    @Before
    public void runTasksInPlace() {
        // The AsyncTasks (thumbnails, apply) run where they are started; their results wait on
        // the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void clearLauncherFlag() {
        // The flag is static and the apply test sets it to true, so it is cleared after each test
        // to keep that value from reaching the next test.
        LauncherState.wallpaperChanged = false;
    }

    /** The two tabs list 40 and 96 wallpapers; a tile shows its drawn thumbnail and opens its preview. */
    @Test
    public void tileShowsItsThumbnailAndOpensThePreviewOfItsNumber() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // Idling delivers the thumbnail results that were posted to the main looper, so tiles have
        // their images before they are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // The two tabs are told apart only by adapter size, 40 and 96, because no view ids are
        // used.
        RecyclerView firstTab = findGrid(activity.getWindow().getDecorView(), 40);
        assertNotNull(findGrid(activity.getWindow().getDecorView(), 96));
        // Child index 4 is the fifth tile and is titled prefix plus " 5". Numbers start at 1, so
        // this tile's cache key is "5_wallpaper".
        ViewGroup tile = (ViewGroup) firstTab.getChildAt(4);
        assertEquals(activity.getString(StringRes.title_prefix) + " 5", ((TextView) tile.getChildAt(1)).getText().toString());
        Bitmap thumbnail = BitmapCache.getInstance().get("5_wallpaper");
        assertNotNull(thumbnail);
        // assertSame proves that the tile shows the cached bitmap instance itself, not a copy or a
        // second decode.
        assertSame(thumbnail, ((BitmapDrawable) ((ImageView) tile.getChildAt(0)).getDrawable()).getBitmap());

        tile.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyWallpaperActivity.class.getName(), preview.getComponent().getClassName());
        // The default of 0 makes the test fail if the extra is missing.
        assertEquals(5, preview.getIntExtra("wallpaperNumber", 0));
    }

    /** Apply stores the number, flags the launcher and sets a wallpaper of the display's size. */
    @Test
    public void applyStoresTheNumberAndSetsTheSystemWallpaper() {
        // The flag is cleared before applying, so its later true value can only come from this
        // apply.
        LauncherState.wallpaperChanged = false;
        ApplyWallpaperActivity activity = openPreview(7);

        clickButtonLabelled(activity, StringRes.applyLabel);
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = activity.getSharedPreferences("com.lw.maclauncher", 0);
        assertEquals(7, prefs.getInt("WALLPAPER_NUMBER", 0));
        // A default of -5 separates a stored 0 from an absent key.
        assertEquals(0, prefs.getInt("WALLPAPER_COLOR_INDEX", -5));
        assertTrue(LauncherState.wallpaperChanged);
        Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        assertEquals(metrics.widthPixels, set.getWidth());
        // The bitmap is taller than the real display by the status bar height.
        assertEquals(metrics.heightPixels + LauncherUtils.getStatusBarHeight(activity), set.getHeight());
        assertNotNull(ViewLookup.find(activity.getWindow().getDecorView(), TextView.class, activity.getString(StringRes.savedMessage)));
    }

    /** Applying the number that is already the wallpaper only says so. */
    @Test
    public void applyingTheCurrentNumberSaysItIsAlreadySet() {
        // Storing 7 beforehand makes the screen show the applied label in place of the apply
        // label.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.lw.maclauncher", 0).edit().putInt("WALLPAPER_NUMBER", 7).apply();
        ApplyWallpaperActivity activity = openPreview(7);

        clickButtonLabelled(activity, StringRes.appliedLabel);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ViewLookup.find(activity.getWindow().getDecorView(), TextView.class, activity.getString(StringRes.alreadySetMessage)));
        // No system bitmap was set, which shows that this path skips WallpaperManager.
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    /** On a landscape screen the preview frame leaves the same margin above and below. */
    @Test
    @Config(qualifiers = "land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void landscapePreviewFrameStaysInsideItsView() {
        // Native graphics mode makes draw() produce real pixels that can be scanned below.
        IconFrameView frame = ViewLookup.first(openPreview(7).getWindow().getDecorView(), IconFrameView.class);
        int width = frame.getLayoutParams().width, height = frame.getLayoutParams().height;
        assertTrue(width > height);
        Bitmap drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(drawn));

        // Scanning the column at a quarter of the width from each end stops at the first opaque
        // pixel. For example, with height 300, top 20 and bottom 279, both margins are 20. A
        // tolerance of 2 is allowed.
        int top = 0, bottom = height - 1;
        while (Color.alpha(drawn.getPixel(width / 4, top)) == 0) top++;
        while (Color.alpha(drawn.getPixel(width / 4, bottom)) == 0) bottom--;
        assertEquals(top, height - 1 - bottom, 2);
    }

    /** Opens the preview with the extras a gallery tile sends. */
    private static ApplyWallpaperActivity openPreview(int number) {
        // The string "NO" is the lock flag value that a tile sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyWallpaperActivity.class)
                .putExtra("heading", RuntimeEnvironment.getApplication().getString(StringRes.apply_heading))
                .putExtra("wallpaperNumber", number)
                .putExtra("isWallpaperLocked", "NO");
        return Robolectric.buildActivity(ApplyWallpaperActivity.class, intent).setup().get();
    }

    /** The apply button is the row's parent that holds the label. */
    private static void clickButtonLabelled(Activity activity, int label) {
        // The clickable row is the label's grandparent, one level above the parent that the
        // helper's comment names.
        View text = ViewLookup.find(activity.getWindow().getDecorView(), TextView.class, activity.getString(label));
        ((View) text.getParent().getParent()).performClick();
    }

    /**
     * Returns the first grid whose adapter holds exactly count items, or null if none does.
     */
    private static RecyclerView findGrid(View view, int count) {
        for (RecyclerView grid : ViewLookup.all(view, RecyclerView.class, null)) {
            if (grid.getAdapter().getItemCount() == count) {
                return grid;
            }
        }
        return null;
    }
}
