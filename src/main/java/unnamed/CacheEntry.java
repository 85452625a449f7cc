package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * An entry kept by a store for its owner's lifetime. When the store clears it, every value
 * tagged on it and every closeable added to it is closed, and then onCleared runs. Entries of a
 * layout migration also record the item they move: its id, cell, span, container and the time it
 * was queued.
 */
public class CacheEntry {
    public final HashMap bagOfTags = new HashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();
    public volatile boolean cleared;

    public final Object first;
    public final Object second;
    public final Object third;

    public long id;
    public int cellX;
    public int cellY;
    public int spanX;
    public int spanY;
    public long containerId;
    public long timestamp;

    public CacheEntry() {
        this(null, null, null);
    }

    public CacheEntry(Object owner) {
        this(owner, null, null);
    }

    /** An unpin-undo entry: the item, its old cell and span, its container and when it was unpinned. */
    public CacheEntry(long id, int cellX, int cellY, int spanX, int spanY, long containerId, long timestamp) {
        this(null, null, null);
        this.id = id;
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.spanY = spanY;
        this.containerId = containerId;
        this.timestamp = timestamp;
    }

    public CacheEntry(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Runs once when the store clears the entry, after its tags and closeables are closed. */
    public void onCleared() {
    }

    public static void closeWithRuntimeException(Object value) {
        if (value instanceof Closeable) {
            try {
                ((Closeable) value).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
