package unnamed;

/**
 * A row of the app_icons table: the three adaptive-icon layers as image bytes, the icon's colour,
 * and the app it belongs to (key, component, package, activity, user) with the version stored.
 */
public final class AppIconEntity {
    public byte[] background;
    public byte[] foreground;
    public byte[] monochrome;
    public int color;
    public String appKey;
    public String component;
    public String pkg;
    public String activity;
    public long user;
    public long version;
}
