package unnamed;

/**
 * The shortcut request RequestCache waits on: the item it was made for, and whether its result
 * is ready to use.
 */
public final class PendingEntry {
    public final Object target;
    public boolean ready;

    public PendingEntry(Object target) {
        this.target = target;
    }
}
