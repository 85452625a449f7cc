package unnamed;

/** A reference to a launcher item by id, with the item itself when it is at hand. */
public class ItemRef {
    public final long id;
    public final Object item;

    public ItemRef(long id, Object item) {
        this.id = id;
        this.item = item;
    }
}
