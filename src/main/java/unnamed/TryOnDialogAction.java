package unnamed;

/**
 * A button of a try-on paywall. Kind 0 is the upgrade button: the layer waits for the purchase
 * (refreshOnResume checks it) and opens the upgrade page. Kind 1 is "not now": the paywall closes
 * and the tried values stay as they are.
 */
public final class TryOnDialogAction implements Runnable {
    public final TryOnLayer layer;
    public final int kind;

    public TryOnDialogAction(TryOnLayer layer, int kind) {
        this.layer = layer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TryOnLayer layer = this.layer;
        switch (kind) {
            case 0:
                layer.dialog = null;
                layer.pendingRestore = true;
                layer.onPaywallClosed();
                return;
            default:
                layer.dismissDialog();
        }
    }
}
