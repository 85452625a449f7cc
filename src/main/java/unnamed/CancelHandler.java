package unnamed;

public final class CancelHandler implements ValueFunction {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke( Object select) {
        // Kinds 0 to 2 cancel the target, kind 8 disposes it, and any other kind resumes it with the
        // unit value. The target's type must match the kind or the cast throws.
        switch (this.kind) {
            case 0: {
                Cancellable resumption = (Cancellable) this.target;
                resumption.cancel();
                break;
            }
            case 1: {
                Cancellable ctx = (Cancellable) this.target;
                ctx.cancel();
                break;
            }
            case 2: {
                Cancellable pending = (Cancellable) this.target;
                pending.cancel();
                break;
            }
            case 8: {
                // A scheduled task whose continuation was cancelled is disposed.
                Disposable scheduled = (Disposable) this.target;
                scheduled.dispose();
                break;
            }
            default: {
                CallbackHolder cont = (CallbackHolder) this.target;
                cont.resumeWith(UnitSingleton.INSTANCE);
                break;
            }
        }
        return UnitSingleton.INSTANCE;
    }

    public CancelHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
