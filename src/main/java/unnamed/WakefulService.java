package unnamed;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * A service started with a wake lock held for it. handleStop stops the service if the given
 * start id is the latest one and says so; the wakeful intent is then completed, which releases
 * the lock taken when it was started.
 */
public abstract class WakefulService extends Service {
    public static final String EXTRA_WAKE_LOCK_ID = "wakeful_service_lock_id";
    public static final SparseArray<PowerManager.WakeLock> activeWakeLocks = new SparseArray<>();
    public static int nextId = 1;

    /**
     * Starts the service and holds a partial wake lock (at most a minute) until it completes the
     * intent.
     */
    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (activeWakeLocks) {
            int id = nextId++;
            if (nextId <= 0) {
                nextId = 1;
            }
            intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
            ComponentName component = context.startService(intent);
            if (component == null) {
                return null;
            }
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "launcher:wake:" + component.flattenToShortString());
            lock.setReferenceCounted(false);
            lock.acquire(60000L);
            activeWakeLocks.put(id, lock);
            return component;
        }
    }

    public final boolean handleStop(int startId) {
        return stopSelfResult(startId);
    }

    /**
     * Releases the lock of an intent started through startWakefulService; false when there was
     * none.
     */
    public static boolean completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) {
            return false;
        }
        synchronized (activeWakeLocks) {
            PowerManager.WakeLock lock = activeWakeLocks.get(id);
            if (lock != null) {
                lock.release();
                activeWakeLocks.remove(id);
            }
            return true;
        }
    }
}
