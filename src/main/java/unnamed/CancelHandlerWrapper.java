/*
 * Wraps one of three cancellation actions as a ThrowableConsumer, picked by kind. Kind 0 cancels a
 * ScheduledFuture, 1 passes the throwable to a user-supplied ValueFunction, and any other kind
 * disposes a Disposable2; toString names the same three cases.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancelHandlerWrapper implements ThrowableConsumer {
    public final Object target;
    /**
     * kind decides how target is cast, so a target of the wrong type fails with ClassCastException
     * on first use.
     */
    public final int kind;

    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                return "DisposeOnCancel[" + (Disposable2) this.target + "]";
            }
            case 1: {
                StringBuilder sb = new StringBuilder();
                sb.append("CancelHandler.UserSupplied[");
                sb.append(((ValueFunction) this.target).getClass().getSimpleName());
                sb.append("@");
                // The hex identity hash is the wrapper's, not the user function's.
                sb.append(Integer.toHexString(System.identityHashCode(this)));
                sb.append("]");
                return sb.toString();
            }
            case 0: {
                return "CancelFutureOnCancel[" + (ScheduledFuture) this.target + "]";
            }
        }
    }

    @Override
    public final void onError(final Throwable t) {
        switch (this.kind) {
            default: {
                ((Disposable2) this.target).dispose();
                return;
            }
            case 1: {
                ((ValueFunction) this.target).invoke(t);
                return;
            }
            case 0: {
                ((ScheduledFuture) this.target).cancel(false);
                return;
            }
        }
    }

    public CancelHandlerWrapper(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
