package unnamed;

/**
 * A widget waiting to be bound and placed: the item that will hold it, cleared once saved, and
 * the state of the binding.
 */
public final class PendingWidget {
    public LauncherItemEntity pending;
    public int state;

    public PendingWidget(LauncherItemEntity pending) {
        this.pending = pending;
    }
}
