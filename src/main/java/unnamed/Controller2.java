package unnamed;

/**
 * Counts finished parts of a job and tells the listener once all of them are in. countDown is
 * the step; release, reload and refresh are the names other callers use for it.
 */
public final class Controller2 implements Refreshable {
    public final Object listener;
    public int remaining;

    public Controller2(int count, Object listener) {
        this.remaining = count;
        this.listener = listener;
        if (count <= 0) {
            finish();
        }
    }

    public final void countDown() {
        boolean done;
        synchronized (this) {
            if (remaining <= 0) {
                return;
            }
            remaining--;
            done = remaining == 0;
        }
        if (done) {
            finish();
        }
    }

    public final void release() {
        countDown();
    }

    public final void reload() {
        countDown();
    }

    public final void refresh() {
        countDown();
    }

    public final void finish() {
        if (listener instanceof Callback2) {
            ((Callback2) listener).onEvent();
        } else if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        } else if (listener instanceof FinishListener) {
            ((FinishListener) listener).onFinished();
        }
    }
}
