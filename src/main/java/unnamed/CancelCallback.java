package unnamed;

public final class CancelCallback extends CancelHook {
    public final CancellableOperation canceller;

    public CancelCallback(CancellableOperation canceller) {
        this.canceller = canceller;
    }

    @Override
    public final void onCancelled() {
        canceller.cancel();
    }
}
