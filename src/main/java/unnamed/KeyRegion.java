package unnamed;

/** A key of the retro keyboard's grid layout: the key it sends and its bounds in the grid. */
public final class KeyRegion {
    public final String key;
    public final IntBounds bounds;

    public KeyRegion(String key, IntBounds bounds) {
        this.key = key;
        this.bounds = bounds;
    }
}
