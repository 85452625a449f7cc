package unnamed;

/**
 * One app-label entry to bring up to date: the package it is keyed by (primary), the source of
 * its label and when that was last read (sourceKey, timestamp), the app item, the user it belongs
 * to and whether the user changed it (modified).
 */
public final class ImageKey {
    public final String primary;
    public final String sourceKey;
    public final long timestamp;
    public final LauncherAppItem item;
    public int userId;
    public boolean modified;
    public ImageDescriptor descriptor;

    public ImageKey(String primary, String sourceKey, long timestamp, LauncherAppItem item, int userId, boolean modified) {
        this.primary = primary;
        this.sourceKey = sourceKey;
        this.timestamp = timestamp;
        this.item = item;
        this.userId = userId;
        this.modified = modified;
    }
}
