/*
 * Keeps an opcode and an untyped payload, and the payload's runtime type must match the opcode: a
 * DeskView for 0, a NotificationPanel for any other value.
 */
package unnamed;

/** Refreshes a badge-showing surface (opcode 0: the desk view; else the notification tile) when a badge count changes. */
public final class CallbackAction implements BadgeCountListener {
    public final int opcode;
    public final Object payload;

    public CallbackAction(int opcode, Object target) {
        this.opcode = opcode;
        this.payload = target;
    }

    @Override
    public final void onCountChanged(int i, String str) {
        int i2 = this.opcode;
        Object obj = this.payload;
        switch (i2) {
            case 0:
                ((DeskView) obj).refresh();
                return;
            default:
                LauncherHost3 launcherHost3 = ((NotificationPanel) obj).host;
                // With no host attached, the tile update is dropped without notice.
                if (launcherHost3 != null) {
                    launcherHost3.notifyTileChanged(TileKind.NOTIFICATION);
                    return;
                }
                return;
        }
    }
}
