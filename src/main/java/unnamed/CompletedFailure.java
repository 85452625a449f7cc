package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * The state of a coroutine that completed with an exception. handled (through HANDLED) records
 * whether a handler has already dealt with the exception, so it is reported only once.
 */
public class CompletedFailure {
    public static final AtomicIntegerFieldUpdater<CompletedFailure> HANDLED =
            AtomicIntegerFieldUpdater.newUpdater(CompletedFailure.class, "handled");
    public final Throwable cause;
    public volatile int handled;

    public CompletedFailure(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled ? 1 : 0;
    }

    public CompletedFailure(Throwable cause) {
        this(cause, false);
    }

    public final boolean isHandled() {
        return HANDLED.get(this) != 0;
    }

    /** True only for the call that marks it handled. */
    public final boolean makeHandled() {
        return HANDLED.compareAndSet(this, 0, 1);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }
}
