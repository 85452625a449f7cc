/*
 * Two parallel arrays, object storage and SlotEntry data, both sized by capacity, plus a mutable
 * index and an owning ContextChain.
 */
package unnamed;

public final class SlotStore {
    public int index;
    public final ContextChain owner;
    public final SlotEntry[] secondaryData;
    public final Object[] storage;

    public SlotStore(int capacity, ContextChain owner) {
        this.owner = owner;
        this.storage = new Object[capacity];
        this.secondaryData = new SlotEntry[capacity];
    }
}
