package unnamed;

/** An item and the cells (width x height) it needs on a page. */
public final class CapacitySpan {
    public final Object item;
    public final int width;
    public final int height;

    public CapacitySpan(Object item, int width, int height) {
        this.item = item;
        this.width = width;
        this.height = height;
    }
}
