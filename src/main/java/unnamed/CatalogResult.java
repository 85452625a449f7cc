package unnamed;

import java.util.ArrayList;

/**
 * Two results under one name. The wallpaper catalog form holds the categories read from the
 * catalog cache, the catalog's version and whether the catalog should be fetched again. The
 * animation form holds a first-launch animation: its scale, start delay and duration, the running
 * animator set, and whether it still runs.
 */
public final class CatalogResult {
    public final ArrayList categories;
    public final long catalogVersion;
    public final boolean refreshNeeded;

    public final float scale;
    public final long startDelay;
    public final long duration;
    public Object animatorSet;
    public boolean running;

    public CatalogResult(ArrayList categories, long catalogVersion, boolean refreshNeeded) {
        this.categories = categories;
        this.catalogVersion = catalogVersion;
        this.refreshNeeded = refreshNeeded;
        this.scale = 1f;
        this.startDelay = 0L;
        this.duration = 0L;
    }

    public CatalogResult(float scale, long startDelay, long duration) {
        this.categories = null;
        this.catalogVersion = 0L;
        this.refreshNeeded = false;
        this.scale = scale;
        this.startDelay = startDelay;
        this.duration = duration;
        this.running = true;
    }
}
