package unnamed;

/**
 * The listener the action center (TrayLauncher) gives its touch session (TouchHelper's tray
 * form); kind 0 is the panel's own. Nothing in this version reports to it yet, so it only holds
 * the panel.
 */
public final class TrayListener {
    public final TrayLauncher tray;
    public final int kind;

    public TrayListener(TrayLauncher tray, int kind) {
        this.tray = tray;
        this.kind = kind;
    }
}
