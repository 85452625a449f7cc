package unnamed;

/** A value made once on first use by its source, then kept. */
public final class ValueCache {
    public final Provider3 source;
    public Object value;
    public boolean loaded;

    public ValueCache(Provider3 source) {
        this.source = source;
    }

    public synchronized Object get() {
        if (!loaded) {
            value = source.get();
            loaded = true;
        }
        return value;
    }
}
