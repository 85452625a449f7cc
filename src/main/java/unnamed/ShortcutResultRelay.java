package unnamed;

/**
 * Passes a looked-up app_labels row to its listener on the main thread (kind 2).
 */
public final class ShortcutResultRelay {
    public final int kind;
    public final ShortcutInfoListener listener;

    public ShortcutResultRelay(int kind, ShortcutInfoListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    public void deliver(LauncherAppItem row) {
        ThreadUtils.runOnMain(() -> this.listener.onShortcutInfo(row));
    }
}
