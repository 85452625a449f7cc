package unnamed;

import java.util.concurrent.locks.LockSupport;

/**
 * A thread parked on a future, linked into the future's stack of waiters.
 */
public final class Waiter {
    public static final Waiter TOMBSTONE = new Waiter(false);
    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter(boolean unused) {
    }

    public Waiter() {
        this.thread = Thread.currentThread();
    }

    public final void unpark() {
        Thread waiting = thread;
        if (waiting != null) {
            thread = null;
            LockSupport.unpark(waiting);
        }
    }
}
