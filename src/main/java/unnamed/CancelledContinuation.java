/*
 * A failed completion recording that a continuation was cancelled; with no cause it builds a
 * CancellationException naming the continuation. The _resumed$volatile field is changed only
 * through RESUMED_UPDATER, which needs it volatile and named exactly so.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuation extends CompletedFailure {
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed$volatile");
    private volatile int _resumed$volatile = 0;

    public CancelledContinuation(CallbackHolder holder, Throwable cause, boolean handled) {
        super(cause == null ? new CancellationException("Continuation " + holder + " was cancelled normally") : cause, handled);
    }
}
