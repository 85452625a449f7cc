package unnamed;

/**
 * A wallpaper picked for a theme preview and saved to the app's files: where it came from, the
 * saved file, the theme it belongs to, the crop rectangle and mode, the chosen style and, once
 * extracted, its colour.
 */
public final class WallpaperPreview {
    public Object source;
    public Object file;
    public int id;
    public Object crop;
    public int cropMode;
    public Object style;
    public Object color;
}
