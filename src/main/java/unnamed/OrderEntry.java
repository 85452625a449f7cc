package unnamed;

/** An item id and its place in its container's order. */
public final class OrderEntry {
    public final long id;
    public final int index;

    public OrderEntry(int index, long id) {
        this.id = id;
        this.index = index;
    }
}
