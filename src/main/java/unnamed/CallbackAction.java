package unnamed;

public final class CallbackAction implements StatusCallback {
    public final int opcode;
    public final Object payload;

    public CallbackAction(int opcode, Object target) {
        this.opcode = opcode;
        this.payload = target;
    }

    @Override // unnamed.StatusCallback
    public final void onStatus(int i, String str) {
        int i2 = this.opcode;
        Object obj = this.payload;
        switch (i2) {
            case 0:
                ((DeskView) obj).refresh();
                return;
            default:
                LauncherHost3 launcherHost3 = ((NotificationPanel) obj).host;
                if (launcherHost3 != null) {
                    launcherHost3.notifyTileChanged(TileKind.NOTIFICATION);
                    return;
                }
                return;
        }
    }
}
