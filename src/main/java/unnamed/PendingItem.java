/*
 * Describes one entry: its name, path, size, byte offset and length, and a locked flag. A mutable
 * selected flag starts false.
 */
package unnamed;

public final class PendingItem {
    public final String name;
    public final String path;
    public final long sizeBytes;
    public boolean selected;
    public final boolean locked;
    public final long offset;
    public final long length;

    public PendingItem(long size, long offset, long length, String name, String dataUri, boolean locked) {
        this.name = name;
        this.path = dataUri;
        this.sizeBytes = size;
        this.selected = false;
        this.locked = locked;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Shorthand for an unlocked entry whose offset and length are both zero.
     */
    public PendingItem(long size, String name, String path) {
        this(size, 0L, 0L, name, path, false);
    }
}
