package unnamed;

/**
 * Keeps the adapter that a task works on.
 */
public final class AdapterHolder {
    public final Object adapter;

    public AdapterHolder(Object adapter) {
        this.adapter = adapter;
    }
}
