/*
 * Checks WallpaperFactory's mapping from gallery numbers to views and palettes. Every number from
 * 1 to 141, except 135 to 139, is built. Its palette index from slot(number)[1] must fall inside
 * that view's colour list, and each pair of view class and palette must be new. Colour index -1 is
 * then checked on a one-colour view and a palette view, and a skipped number must throw.
 */
package app.wallpaper2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFactoryTest {
    /**
     * Robolectric's application context is enough for building views that are never attached.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Every number of the gallery is its own view and palette; 3 and 18 keep their views. */
    @Test
    public void eachGalleryNumberGetsItsOwnViewAndPalette() {
        Set<String> seen = new HashSet<>();
        for (int number = 1; number <= 141; number++) {
            // These five numbers are left out because the factory rejects them, as
            // numberOutsideTheGalleryThrows shows for 135.
            if (number >= 135 && number <= 139) continue;
            // Every view is built at 108 by 192 with the same theme colour, a null argument and
            // colour index 0.
            BaseWallpaper wallpaper = WallpaperFactory.createWallpaper(number, context, 108, 192, "336699", null, 0);
            int palette = WallpaperFactory.slot(number)[1];
            assertTrue(number + " palette " + palette, palette < wallpaper.getPossibleColorList().size());
            // HashSet.add returns false for a repeated key, so the message names the number that
            // reuses a class and palette pair.
            assertTrue("number " + number, seen.add(wallpaper.getClass().getSimpleName() + palette));
        }
        // 141 numbers minus the 5 skipped leaves 136, and each one added a distinct key.
        assertEquals(136, seen.size());
        assertEquals(HappyWallpaper.class, WallpaperFactory.createWallpaper(3, context, 108, 192, "336699", null, 0).getClass());
        assertEquals(CircuitWallpaperView.class, WallpaperFactory.createWallpaper(18, context, 108, 192, "336699", null, 0).getClass());
    }

    /** Index -1 (a theme colour was picked) colours the one-colour views; the rest keep their palette. */
    @Test
    public void themeColourIndexColoursOnlyTheOneColourViews() {
        CircuitWallpaperView circuit = (CircuitWallpaperView) WallpaperFactory.createWallpaper(18, context, 108, 192, "336699", null, -1);
        // With index -1, the circuit view's colours become a single entry built from the theme
        // colour.
        assertArrayEquals(new String[]{"#40336699"}, circuit.colors);
        GradientBackgroundView plain = (GradientBackgroundView) WallpaperFactory.createWallpaper(21, context, 108, 192, "336699", null, -1);
        // The gradient view still uses entry 1 of its own list, which shows that index -1 leaves
        // palette views alone.
        assertArrayEquals(plain.getPossibleColorList().get(1), plain.palette);
    }

    /** A number the gallery lacks throws, so the callers fall back to wallpaper 1. */
    @Test(expected = IllegalArgumentException.class)
    public void numberOutsideTheGalleryThrows() {
        // Number 135 falls in the skipped range and must throw IllegalArgumentException.
        WallpaperFactory.createWallpaper(135, context, 108, 192, "336699", null, 0);
    }
}
