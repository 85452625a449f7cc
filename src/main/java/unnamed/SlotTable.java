/*
 * A fixed-capacity table that pairs each slot value with a SlotEntry handler in parallel arrays,
 * plus a mutable top field.
 */
package unnamed;

public final class SlotTable {
    public int top;
    public final ContextChain owner;
    public final Object[] slots;
    public final SlotEntry[] handlers;

    public SlotTable(int capacity, ContextChain owner) {
        this.owner = owner;
        this.slots = new Object[capacity];
        this.handlers = new SlotEntry[capacity];
    }
}
