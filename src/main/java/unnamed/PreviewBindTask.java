package unnamed;

/**
 * A preview load for one holder: its result is shown only while the holder still shows the item
 * and the adapter's bind generation has not moved on.
 */
public final class PreviewBindTask {
    public final Object holder;
    public final Object adapter;
    public final Object item;
    public final int generation;

    public PreviewBindTask(Object holder, Object adapter, Object item, int generation) {
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
        this.generation = generation;
    }
}
