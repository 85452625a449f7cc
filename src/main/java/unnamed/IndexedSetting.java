package unnamed;

/**
 * A stored setting with its place among the settings of its group (the tile look settings: 0
 * backdrop, 1 blur, 2 opacity).
 */
public final class IndexedSetting extends CachedResourceValue {
    public final int index;

    public IndexedSetting(int keyResId, Object fallback, int index) {
        super(keyResId, fallback);
        this.index = index;
    }

}
