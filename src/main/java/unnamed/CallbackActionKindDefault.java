// CallbackAction's default branch, moved out of it: another version's notification-tile badge refresh (reads NotificationPanel.host; this version has no NotificationPanel and no notification TileProvider); nothing builds a CallbackAction with its (int, Object) constructor (`grep -rn "new CallbackAction(" src` -> only IconLabelUtils:154's 4-argument form), so it stays out of the build (left-out.txt).
package unnamed;

final class CallbackActionKindDefault {
    public final void onCountChanged(int i, String str) {
        switch (i2) {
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
