package unnamed;

import java.util.ArrayList;

/** The cached wallpaper catalog: its items, when it was stored, and whether it is out of date. */
public final class CatalogSnapshot {
    public final ArrayList items;
    public final long timestamp;
    public final boolean stale;

    public CatalogSnapshot(ArrayList items, long timestamp, boolean stale) {
        this.items = items;
        this.timestamp = timestamp;
        this.stale = stale;
    }
}
