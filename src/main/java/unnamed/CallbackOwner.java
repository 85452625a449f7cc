package unnamed;

/**
 * The owner of the callbacks that reload a view; the posted callback reaches the view through it.
 */
public final class CallbackOwner {
    public final Object target;

    public CallbackOwner(Object target) {
        this.target = target;
    }

    /** Posts the reload of the owned view to the main thread. */
    public final void post(int kind) {
        ThreadUtils.runOnMain(new CallbackRunnable(this, kind));
    }
}
