/*
 * Keeps a ByteString4 and an ItemRecord together in two final fields.
 */
package unnamed;

public final class ItemPair {
    public final ByteString4 first;
    public final ItemRecord second;

    public ItemPair(ByteString4 first, ItemRecord second) {
        this.first = first;
        this.second = second;
    }
}
