package unnamed;

public final class CancelCallback extends CancelHook {
    public final CancellableTask canceller;

    public CancelCallback(CancellableTask canceller) {
        this.canceller = canceller;
    }

    @Override
    public final void onCancelled() {
        canceller.cancel();
    }
}
