package unnamed;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Callable;

/**
 * Task of a DelegatingFuture whose value comes from another future: when run, the source's
 * future (or plain value) completes the owner, and a thrown error fails it.
 */
public final class FutureLink extends InterruptibleRunnable {
    public final DelegatingFuture future;
    public final Object source;
    private volatile Thread runner;

    public FutureLink(DelegatingFuture future, Object source) {
        this.future = future;
        this.source = source;
    }

    @Override
    public void run() {
        if (future.isDone()) return;
        runner = Thread.currentThread();
        try {
            if (source instanceof AsyncCallable) {
                future.setFuture((ListenableFuture) ((AsyncCallable) source).call());
            } else {
                future.set(((Callable) source).call());
            }
        } catch (Throwable t) {
            future.setException(t);
        } finally {
            runner = null;
        }
    }

    @Override
    public void interrupt() {
        Thread thread = runner;
        if (thread != null) thread.interrupt();
    }

    @Override
    public String toString() {
        return String.valueOf(source);
    }
}
