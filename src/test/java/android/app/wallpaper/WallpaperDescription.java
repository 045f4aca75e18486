package android.app.wallpaper;

/**
 * Test set-up only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which the
 * SDK 35 that the tests run on lacks, so WallpaperManager could not load without it.
 */
public final class WallpaperDescription {
}
