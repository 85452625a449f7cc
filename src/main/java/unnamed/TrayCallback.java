package unnamed;

/**
 * The quick panel's (TrayLauncher) refreshes: kind 1 when switching the torch failed (the flash
 * toggle turns unavailable), kind 2 when the rotation or brightness setting changed; both rebuild
 * the panel's toggles.
 */
public final class TrayCallback implements FailureAction, Runnable {
    public final TrayLauncher panel;
    public final int kind;

    public TrayCallback(TrayLauncher panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TrayLauncher panel = this.panel;
        if (kind == 1 && panel.flashState != null) {
            panel.flashState.state = 3;
        }
        panel.updateState();
    }
}
