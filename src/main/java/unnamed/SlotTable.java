package unnamed;

public final class SlotTable {
    public int top;
    public final CoroutineContext owner;
    public final Object[] slots;
    public final SlotHandler[] handlers;

    /**
     * slots and handlers always share the same fixed capacity, and top starts at 0.
     */
    public SlotTable(int capacity, CoroutineContext owner) {
        this.owner = owner;
        this.slots = new Object[capacity];
        this.handlers = new SlotHandler[capacity];
    }
}
