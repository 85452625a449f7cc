/*
 * Posts a deferred load-failure report to a launcher widget, carrying an index and a message
 * captured at construction.
 */
package unnamed;

public final class DelayedCall implements Runnable {
    public final int mode;
    public final LauncherWidgetBase owner;
    public final int intArg;
    public final String stringArg;

    public DelayedCall(LauncherWidgetBase view, int paramIndex, String message, int mode) {
        this.mode = mode;
        this.owner = view;
        this.intArg = paramIndex;
        this.stringArg = message;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String message = this.stringArg;
        int index = this.intArg;
        LauncherWidgetBase target = this.owner;
        // Both branches make the same onLoadFailed call, so the mode value does not change the
        // outcome.
        switch (mode) {
            case 0:
                target.onLoadFailed(index, message);
                return;
            default:
                target.onLoadFailed(index, message);
                return;
        }
    }
}
