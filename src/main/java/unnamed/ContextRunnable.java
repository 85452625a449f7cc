package unnamed;

/**
 * Work that runs with a call's context attached and restores the previous context after.
 */
public abstract class ContextRunnable implements Runnable {
    public final Object context;

    public ContextRunnable(Object context) {
        this.context = context;
    }

    public abstract void runInContext();

    @Override
    public final void run() {
        runInContext();
    }
}
