package unnamed;

/**
 * A step posted to the main thread, chosen by kind. Kind 2: fc7 kind 20's re-post; the fc7's
 * payload runnable runs on the main thread.
 */
public final class PendingTaskRunnable implements Runnable {
    public final Object target;

    public PendingTaskRunnable(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 2 is the only kind built.
        ((Runnable) ((fc7) this.target).payload).run();
    }
}
