package unnamed;

/** Tells a holder's listener, on the main thread, that the holder's job finished (kind 0: StateHolder.onFinished). */
public final class NotifyRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public NotifyRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object listener = ((StateHolder) this.target).primary;
        if (listener instanceof FinishListener) {
            ((FinishListener) listener).onFinished();
        }
    }
}
