/*
 * Delivers at most one terminal signal (success or error) to a ResultCallback6 and releases the
 * held Disposable when it does. The object itself is an AtomicReference holding the current
 * upstream Disposable. emitSuccess, emitError and dispose all end it by swapping in
 * DisposableHelper.DISPOSED, so whichever runs first wins and the others do nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver extends AtomicReference implements Disposable {
    private static final long serialVersionUID = -2467358622224974244L;
    public final ResultCallback6 observer;

    public CallbackObserver(ResultCallback6 observer) {
        this.observer = observer;
    }

    /**
     * Hands the value to the observer once, unless the emitter is already done; a null value is
     * an error instead.
     */
    public final void emitSuccess(Object value) {
        Disposable previous;
        Object current = get();
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        // The plain get() is a cheap early exit. The getAndSet is what decides the race: only the
        // caller that swaps out a value other than DISPOSED goes on to signal.
        if (current != disposableHelper && (previous = (Disposable) getAndSet(disposableHelper)) != disposableHelper) {
            try {
                if (value == null) {
                    this.observer.onError(new NullPointerException("onSuccess called with null."));
                } else {
                    this.observer.onSuccess(value);
                }
            } finally {
                // This runs in finally, so the previous Disposable is released even when the
                // observer's callback throws; it is null when nothing was ever stored.
                if (previous != null) {
                    previous.dispose();
                }
            }
        }
    }

    public final boolean emitError(Throwable error) {
        Disposable previous;
        if (error == null) {
            // A null error is swapped for a NullPointerException, so the observer always receives
            // a non-null Throwable.
            error = new NullPointerException("onError called with a null Throwable.");
        }
        Object current = get();
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        if (current != disposableHelper && (previous = (Disposable) getAndSet(disposableHelper)) != disposableHelper) {
            try {
                this.observer.onError(error);
                return true;
            } finally {
                if (previous != null) {
                    previous.dispose();
                }
            }
        }
        // False means the emitter had already ended through success, error or dispose, and this
        // error was not delivered to the observer.
        return false;
    }

    @Override
    public final void dispose() {
        Disposable previous;
        Disposable current = (Disposable) get();
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        // Disposing only marks the emitter as done and releases the stored resource; the observer
        // is not told.
        if (current != disposableHelper && (previous = (Disposable) getAndSet(disposableHelper)) != disposableHelper && previous != null) {
            previous.dispose();
        }
    }

    @Override
    public final String toString() {
        return CallbackObserver.class.getSimpleName() + "{" + super.toString() + "}";
    }
}
