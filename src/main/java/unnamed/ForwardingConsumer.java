package unnamed;

/** Passes values straight to a delegate, or hands them to a task run on the main thread, by kind. */
public final class ForwardingConsumer implements Consumer3 {

    public final int kind;
    public final Consumer3 delegate;

    public ForwardingConsumer(Consumer3 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 forwards a LauncherAppItem synchronously. Any other kind posts a LauncherItemEntity
        // task to the main thread. A value of the wrong type throws ClassCastException.
        switch (kind) {
            case 0: {
                LauncherAppItem item = (LauncherAppItem) value;
                delegate.accept(item);
                break;
            }
            default: {
                LauncherItemEntity homeCard = (LauncherItemEntity) value;
                ThreadUtils.runOnMain(() -> delegate.accept(homeCard));
                break;
            }
        }
    }
}
