package unnamed;

/** Base of the stored launcher items: the row id that every item has. */
public abstract class ItemBase {
    /** Database row id of the item. */
    public long id;
}
