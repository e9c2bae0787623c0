package android.app.wallpaper;

/**
 * Test-only placeholder for an SDK 36 class that SDK 35's android-all lacks: Robolectric 4.18.1's
 * ShadowWallpaperManager names it in its methods, so without it WallpaperManager cannot load under
 * SDK 35. Nothing constructs or calls it.
 */
public final class WallpaperDescription {
}
