/*
 * Event value carrying a removed TrackedItem, printed as Removed[item].
 */
package unnamed;

public final class RemovedEvent {
    public final TrackedItem item;

    public RemovedEvent(TrackedItem item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + "]";
    }
}
