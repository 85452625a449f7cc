package unnamed;

/**
 * The shortcut request RequestCache waits on (RequestCache.pendingRequest): the operation it was
 * made for, its success callback, whether its result is ready, and how far the placement got.
 */
public final class PendingEntry {
    public final Object target;
    public final SlotBinding callback;
    public boolean ready;
    public boolean started;
    public boolean completed;
    /** The home item that claimed this request (ItemWrapper.commitItem). */
    public Object item;

    public PendingEntry(Object target, SlotBinding callback) {
        this.target = target;
        this.callback = callback;
    }
}
