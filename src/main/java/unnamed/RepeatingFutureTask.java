package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * The future of a periodic task: it never completes normally. A run that throws fails it and
 * rethrows, which stops the executor from scheduling it again.
 */
public final class RepeatingFutureTask extends AbstractFuture<Object> implements Runnable {
    public final Runnable delegate;

    public RepeatingFutureTask(Runnable delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        try {
            delegate.run();
        } catch (Throwable t) {
            setException(t);
            throw t;
        }
    }
}
