package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's shadow of WallpaperManager names this class, which Android 36 added and
 * the SDK 35 jar lacks, so without it WallpaperManager cannot load in the tests at all.
 */
public final class WallpaperDescription {
}
