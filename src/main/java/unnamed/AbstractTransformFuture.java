/*
 * A future that waits for an input future, applies a stored function to the input's value, and
 * publishes the outcome through the subclass hooks doTransform and setResult. run() is expected
 * after the input is done: it detaches the input, reads the value through FutureUtils.getDone,
 * transforms it, and hands the return value to setResult. A failure of the input or of the
 * transform becomes this future's exception, and cancellation of the input cancels this future
 * too. interruptTask passes a cancellation of this future on to the input and drops both
 * references.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class AbstractTransformFuture extends AbstractCancellableFuture implements Runnable {

    public ListenableFuture inputFuture;
    public Object function;
    public static final int STATE_INIT = 0;

    public AbstractTransformFuture(ListenableFuture input, Object function) {
        // The getClass() calls act as null checks, so a null input or function throws
        // NullPointerException before any field is set.
        input.getClass();
        this.inputFuture = input;
        function.getClass();
        this.function = function;
    }

    @Override
    public final String pendingToString() {
        String str;
        ListenableFuture listenableFuture = this.inputFuture;
        Object obj = this.function;
        String pendingToString = super.pendingToString();
        if (listenableFuture != null) {
            str = "inputFuture=[" + listenableFuture + "], ";
        } else {
            str = "";
        }
        // While the function is still held, the superclass description is left out; once it is
        // cleared, that description is appended to the input part, or null is returned if the
        // superclass gives null.
        if (obj != null) {
            return str + "function=[" + obj + "]";
        } else {
            return pendingToString != null ? str.concat(pendingToString) : null;
        }
    }

    @Override
    public final void run() {
        ListenableFuture listenableFuture = this.inputFuture;
        Object obj = this.function;
        // Returns without work if this future is already cancelled or either reference has been
        // cleared by an earlier run or by interruptTask, so a second call transforms nothing.
        if ((this.value instanceof CancellationMarker) | (listenableFuture == null) | (obj == null)) {
            return;
        }
        // The input is detached before its value is read, so a re-entrant or repeated run stops at
        // the check above.
        this.inputFuture = null;
        if (listenableFuture.isCancelled()) {
            cancelWithFuture(listenableFuture);
            return;
        }
        Object next;
        try {
            next = FutureUtils.getDone(listenableFuture);
        } catch (CancellationException unused) {
            cancel(false);
            return;
        } catch (ExecutionException e2) {
            // The wrapper is unwrapped so this future fails with the input's own cause.
            setException(e2.getCause());
            return;
        } catch (RuntimeException e3) {
            setException(e3);
            return;
        } catch (Error e4) {
            setException(e4);
            return;
        }
        Object result;
        try {
            result = doTransform(obj, next);
        } catch (Throwable e) {
            try {
                if (e instanceof InterruptedException) {
                    // The interrupt status is set again so code above this thread can still see
                    // the interrupt.
                    Thread.currentThread().interrupt();
                }
                setException(e);
            } finally {
                // The function is cleared in finally so it is dropped even if setException throws.
                this.function = null;
            }
            return;
        }
        this.function = null;
        setResult(result);
    }

    @Override
    public final void interruptTask() {
        Future future = this.inputFuture;
        if ((future != null) & (this.value instanceof CancellationMarker)) {
            future.cancel(interruptOnCancel());
        }
        this.inputFuture = null;
        this.function = null;
    }

    public abstract Object doTransform(Object obj, Object next) throws IOException, ExecutionException;

    public abstract void setResult(Object obj);
}
