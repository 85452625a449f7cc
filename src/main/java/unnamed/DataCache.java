package unnamed;

/** Shared data-cache handle of the image code; kind tells its users apart. */
public final class DataCache {
    public final int kind;

    public DataCache(int kind) {
        this.kind = kind;
    }
}
