package android.app.wallpaper;

/**
 * An SDK 36 class that Robolectric 4.18.1's WallpaperManager shadow names; on SDK 35 it lets the
 * shadow load.
 */
public class WallpaperDescription {
}
