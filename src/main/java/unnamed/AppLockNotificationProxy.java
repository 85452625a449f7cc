package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;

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
    /** The held notification keys, each with its app's "serial|package" key. */
    public final LockKeyIndex keyIndex = new LockKeyIndex();
    /** Notifications posted before the locked apps could be read; setReady replays them. */
    public final ArrayList pendingBuffer = new ArrayList();
    public volatile boolean ready;
    /** Removes a held app's own notification: the notification listener service, while connected. */
    public HeldListener listener;

    public interface HeldListener {
        void cancelHeld(String key);
    }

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
        synchronized (keyIndex) {
            keyIndex.entries.values().removeIf(userPkg::equals);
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

    /** The locked apps can be read now: buffered notifications go through add. */
    public void setReady() {
        ArrayList buffered;
        synchronized (pendingBuffer) {
            ready = true;
            buffered = new ArrayList(pendingBuffer);
            pendingBuffer.clear();
        }
        for (Object info : buffered) {
            add((LockNotificationInfo) info);
        }
    }

    /**
     * A notification of a locked app (media ones excepted) is held: its content intent is kept
     * under the app's key, the placeholder is posted for the app, and the app's own notification
     * is removed through the listener. When the placeholder cannot be posted the notification
     * stays as it is.
     */
    public void add(LockNotificationInfo info) {
        if (info == null || info.isMedia || LockKeyIndex.isBlank(info.key) || info.packageName == null) {
            return;
        }
        if (!((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true)).isHiddenForUser(info.userSerial, info.packageName)) {
            return;
        }
        String userPkg = CliSetupUtils.buildKeyString(info.userSerial, info.packageName);
        int count;
        synchronized (pendingTargets) {
            LinkedHashMap targets = (LinkedHashMap) pendingTargets.targetsByUser.get(userPkg);
            if (targets == null) {
                targets = new LinkedHashMap();
                pendingTargets.targetsByUser.put(userPkg, targets);
            }
            if (info.intentHolder != null && !info.isGroupSummary) {
                targets.put(info.key, info.intentHolder);
            }
            count = Math.max(1, targets.size());
        }
        if (!new MultiTypeFactory(context, 0).postProxyNotification(count, userPkg)) {
            return;
        }
        synchronized (keyIndex) {
            keyIndex.entries.put(info.key, userPkg);
        }
        HeldListener held = listener;
        if (held != null) {
            held.cancelHeld(info.key);
        }
    }
}
