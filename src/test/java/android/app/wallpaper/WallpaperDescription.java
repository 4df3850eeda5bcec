package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a method; the SDK 35
 * jar lacks it, and WallpaperManager cannot load without it on the test classpath.
 */
public final class WallpaperDescription {
}
