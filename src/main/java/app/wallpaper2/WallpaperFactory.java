/*
 * Turns a gallery number into a wallpaper view in two steps. slot maps the number to a view index
 * and a palette index by walking PALETTE_COUNTS round by round. createWallpaper then switches on
 * the view index to build that view with the palette and the theme colour. The table of palette
 * counts therefore fixes the whole numbering, and changing an entry shifts the numbers of later
 * wallpapers.
 */
package app.wallpaper2;

import android.app.Activity;
import android.content.Context;

/**
 * Builds the wallpaper of a gallery number. The gallery offers 1 to 134, then 140 and 141; the
 * numbers deal out the twenty views in rounds: round r gives each view its palette r, and a view
 * drops out once its palettes are used. So the first tab (1 to 40, the rows seeded in
 * TAB_WALLPAPER) shows every view in its first two palettes, with 3 the happy face and 18 the
 * circuit.
 */
public class WallpaperFactory {

    /** Palette count of each view, in the order of the first round. */
    static final int[] PALETTE_COUNTS = {13, 6, 4, 3, 7, 7, 5, 5, 6, 5, 5, 5, 2, 5, 20, 20, 20, 20, 8, 3};

    /**
     * Returns {view, palette} of a gallery number, or throws IllegalArgumentException for a number
     * the gallery does not offer; the callers then fall back to wallpaper 1.
     */
    static int[] slot(int number) {
        // Gallery numbers become zero-based positions with no gap: 1 to 134 give 0 to 133, and 140
        // and 141 give 134 and 135.
        int position = number >= 1 && number <= 134 ? number - 1 : number == 140 || number == 141 ? number - 6 : -1;
        if (position < 0) {
            throw new IllegalArgumentException("No wallpaper " + number);
        }
        // The loop always ends: the counts add up to 169 slots, more than the 136 positions.
        for (int round = 0; ; round++) {
            for (int view = 0; view < PALETTE_COUNTS.length; view++) {
                // position is decremented only when the view still has a palette this round,
                // because && short-circuits. E.g. number 41 is position 40; every view has at
                // least two palettes, so rounds 0 and 1 use positions 0 to 39 and 41 gives {0, 2}.
                if (round < PALETTE_COUNTS[view] && position-- == 0) {
                    return new int[]{view, round};
                }
            }
        }
    }

    /**
     * colorIndex -1 draws the views that take one colour (circuit and the three patterns) in
     * themeColor, a hex string without '#'; every other view keeps the number's palette.
     */
    public static BaseWallpaper createWallpaper(int number, Context context, int width, int height, String themeColor, Activity activity, int colorIndex) {
        int[] slot = slot(number);
        int palette = slot[1];
        // -1 is passed only when colorIndex is -1 and a theme colour exists; otherwise the
        // number's own palette is used.
        int custom = colorIndex == -1 && themeColor != null ? -1 : palette;
        // slot never returns a view above 19, so default covers exactly view 19.
        switch (slot[0]) {
            case 0: return new GradientBackgroundView(context, width, height, palette);
            case 1: return new GradientSceneView(context, width, height, palette);
            case 2: return new HappyWallpaper(context, width, height, palette, themeColor);
            case 3: return new WaveWallpaperView(context, width, height, palette, themeColor);
            case 4: return new GeometricWallpaperView(context, width, height, palette);
            case 5: return new BurstLeafView(context, width, height, palette);
            case 6: return new LandscapeView(context, width, height, palette);
            case 7: return new LandscapeView2(context, width, height, palette);
            case 8: return new NightMountainView(context, width, height, palette);
            case 9: return new StackedCirclesWallpaper(context, width, height, palette);
            case 10: return new WheelIconView(context, width, height, palette);
            case 11: return new GradientSceneView2(context, width, height, palette);
            case 12: return new PaletteIconView(context, width, height, palette, themeColor);
            case 13: return new PatternView(context, width, height, palette, themeColor);
            case 14: return new PatternView2(context, width, height, custom, themeColor);
            case 15: return new PatternView3(context, width, height, custom, themeColor);
            case 16: return new PatternWallpaper(context, width, height, custom, themeColor);
            case 17: return new CircuitWallpaperView(context, width, height, custom, themeColor);
            case 18: return new SunsetWallpaperView(context, width, height, palette, themeColor);
            default: return new WaveGridView(context, width, height, palette, themeColor);
        }
    }
}
