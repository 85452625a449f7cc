/*
 * Holds one process-wide ConnectionManager together with the unbind logic that works on that
 * manager's connection map. getInstance creates the manager lazily under LOCK from the application
 * context and the main looper, so every later call gets the same object. unbindService finds the
 * connection state for the action, package and option key, removes the caller's ServiceConnection,
 * and once no connections remain it posts a message with what 0 to the manager's handler after
 * unbindDelayMs instead of acting at once.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Executor;

public abstract class ConnectionSupervisor {

    public static ConnectionManager instance;
    public static final Object LOCK = new Object();
    public static HandlerThread handlerThread;

    public static ConnectionManager getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ConnectionManager(context.getApplicationContext(), context.getMainLooper());
            }
        }
        return instance;
    }

    public final void unbindService(String action, String packageName, ServiceConnection serviceConnection, boolean option) {
        CacheKey cacheKey = new CacheKey(action, packageName, option);
        // The cast means every subclass instance must be a ConnectionManager, or this line throws
        // ClassCastException.
        ConnectionManager manager = (ConnectionManager) this;
        AppUtils3.checkNotNullWithMessage(serviceConnection, "ServiceConnection must not be null");
        // Holding the map's lock keeps the lookup, the removal and the emptiness check together,
        // so two callers cannot both see the last removal.
        synchronized (manager.connectionMap) {
            ConnectionState service = (ConnectionState) manager.connectionMap.get(cacheKey);
            if (service == null) {
                String valueOf = String.valueOf(cacheKey);
                // Both an unknown key and a connection that was never added under that key throw
                // IllegalStateException.
                throw new IllegalStateException(new StringBuilder(valueOf.length() + 50).append("Nonexistent connection status for service config: ").append(valueOf).toString());
            }
            if (!service.connections.containsKey(serviceConnection)) {
                String valueOf2 = String.valueOf(cacheKey);
                throw new IllegalStateException(new StringBuilder(valueOf2.length() + 76).append("Trying to unbind a GmsServiceConnection  that was not bound before.  config=").append(valueOf2).toString());
            }
            service.connections.remove(serviceConnection);
            if (service.connections.isEmpty()) {
                Message obtainMessage = manager.handler.obtainMessage(0, cacheKey);
                manager.handler.sendMessageDelayed(obtainMessage, manager.unbindDelayMs);
            }
        }
    }

    public abstract ConnectionBinding createBinding(CacheKey cacheKey, GmsServiceConnection gmsServiceConnection, String name, Executor executor);
}
