package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The state of a task that completed with an exception. handled records whether some handler
 * has already dealt with the exception, so it is reported only once.
 */
public final class FailureState {
    public final Throwable cause;
    public final AtomicBoolean handled;

    public FailureState(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = new AtomicBoolean(handled);
    }

    public FailureState(Throwable cause) {
        this(cause, false);
    }

    public final boolean isHandled() {
        return handled.get();
    }

    /**
     * True only for the call that marks it handled.
     */
    public final boolean makeHandled() {
        return handled.compareAndSet(false, true);
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + cause + ']';
    }
}
