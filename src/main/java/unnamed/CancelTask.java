package unnamed;

/**
 * Cancels the wrapped task when the cancellation callback fires.
 */
public final class CancelTask extends CancelHook {

    public final CancellableTask target;

    public CancelTask(CancellableTask target) {
        this.target = target;
    }

    @Override
    public final void onCancelled() {
        target.cancel();
    }
}
