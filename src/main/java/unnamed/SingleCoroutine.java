package unnamed;

/**
 * The coroutine behind a single (DispatchAdapter.subscribe): its value or its failure goes to the
 * single's emitter; what the emitter can no longer take is reported globally.
 */
public final class SingleCoroutine extends CoroutineState {
    public final CallbackObserver emitter;

    public SingleCoroutine(ContextChain context, CallbackObserver emitter) {
        super(context, false, true);
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Object value) {
        try {
            emitter.emitSuccess(value);
        } catch (Throwable e) {
            BackupUtils2.reportError(e);
        }
    }

    @Override
    public void onCancelled(Throwable cause, boolean handled) {
        try {
            if (emitter.emitError(cause)) {
                return;
            }
        } catch (Throwable e) {
            BackupUtils2.reportError(e);
        }
        BackupUtils2.reportError(cause);
    }
}
