// Host stand-in for the start and the tests: an Android 16 class that Robolectric 4.18.1's wallpaper shadow names in
// its method signatures; the Android 15 jar lacks it, so without this name WallpaperManager can't load under SDK 35.
package android.app.wallpaper;

public final class WallpaperDescription {
}
