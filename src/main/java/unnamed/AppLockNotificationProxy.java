package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The process's coordinator for notifications of locked apps: it holds their content intents
 * (pendingTargets, per "userSerial|package" key) behind one placeholder notification, which
 * AuthProxyActivity opens after authentication. checkLockState makes the activity re-check the
 * lock first, so an app unlocked meanwhile opens without a prompt.
 */
public final class AppLockNotificationProxy {
    private static AppLockNotificationProxy instance;

    public final Context context;
    public final PendingTargetStore pendingTargets = new PendingTargetStore();
    public boolean checkLockState = true;

    public AppLockNotificationProxy(Context context) {
        this.context = context;
    }

    public static synchronized AppLockNotificationProxy getInstance(Context context) {
        if (instance == null) {
            instance = new AppLockNotificationProxy(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Drops what is held for userPkg: its content intents and its placeholder notification (posted
     * under the key's hash, see MultiTypeFactory.postProxyNotification).
     */
    public void removeHeld(String userPkg) {
        if (userPkg == null) {
            return;
        }
        synchronized (pendingTargets) {
            pendingTargets.targetsByUser.remove(userPkg);
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            try {
                nm.cancel(userPkg.hashCode());
            } catch (RuntimeException e) {
                Logger5.logNotiProxy("cancel failed: " + e.getMessage());
            }
        }
    }
}
