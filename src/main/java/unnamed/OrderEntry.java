package unnamed;

/** An item id and its place in its container's order. */
public final class OrderEntry {
    public final long id;
    public final int index;

    public OrderEntry(long id, int index) {
        this.id = id;
        this.index = index;
    }
}
