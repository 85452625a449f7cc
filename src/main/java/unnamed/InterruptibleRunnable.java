package unnamed;

/**
 * The work of a DelegatingFuture: run() does it, and interrupt() interrupts the thread running it
 * (when the future is cancelled with interruption).
 */
public abstract class InterruptibleRunnable implements Runnable {

    public abstract void interrupt();
}
