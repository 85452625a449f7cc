package unnamed;

/**
 * The future behind a WeakFuture: a settable Guava future whose pending description names the
 * tag of the completer that will complete it, or says that the completer was collected.
 */
public final class FutureDelegate extends MenuHelper {
    public final WeakFuture owner;

    public FutureDelegate(WeakFuture owner) {
        this.owner = owner;
    }

    @Override
    protected String pendingToString() {
        FutureCompleter completer = owner.owner == null ? null : (FutureCompleter) owner.owner.get();
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + completer.tag + "]";
    }
}
