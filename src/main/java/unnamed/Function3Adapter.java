/*
 * Adapts three kinds of work to a Kotlin Function3 callback, picked by kind: kind 0 passes the
 * first argument as a Throwable to an ExceptionHandler, kind 1 clears a CancellableContinuation's
 * state field and cancels it, and any other kind cancels a Canceller. Every kind returns
 * Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class Function3Adapter implements Function3 {

    public final Object target;
    public final int kind;

    public Function3Adapter(CancellableContinuation cancellableContinuation, ContinuationDelegate continuationDelegate) {
        this.kind = 1;
        this.target = cancellableContinuation;
    }

    public Function3Adapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                ((ExceptionHandler) this.target).invoke((Throwable) p1);
                return Unit.INSTANCE;
            }
            case 1: {
                Unit unit = Unit.INSTANCE;
                // The continuation's state field is set to null through its updater before
                // cancel(null) runs.
                CancellableContinuation.stateUpdater.set((CancellableContinuation) this.target, null);
                ((CancellableContinuation) this.target).cancel(null);
                return unit;
            }
            default: {
                // The arguments are cast to Throwable, Unit and ContextChain, so other types throw
                // ClassCastException.
                this.invoke((Throwable) p1, (Unit) p2, (ContextChain) p3);
                return Unit.INSTANCE;
            }
        }
    }

    public final void invoke(Throwable cause, Unit unused, ContextChain context) {
        ((Canceller) this.target).cancel();
    }
}
