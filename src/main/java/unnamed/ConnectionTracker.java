/*
 * Tracks service bindings made through a Context so they can be unbound by the same connection
 * object. bind records each non-internal connection in a concurrent map keyed by itself, refuses
 * explicit targets in stopped packages, and removes the entry again if binding fails or throws.
 * unbind uses the stored entry when present and always drops it afterward.
 * InternalServiceConnection instances bypass the map on both paths. One lazily created instance is
 * shared through getInstance.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker {
    public static final Object lock = new Object();
    public static volatile ConnectionTracker instance;
    /**
     * Maps each tracked client connection to the connection that was actually bound; bind stores a
     * connection under itself.
     */
    public final ConcurrentHashMap connections;

    /**
     * Type 1 passes initial capacity 16; every other type uses the no-argument map constructor.
     */
    public ConnectionTracker(int type) {
        switch(type) {
            case 1:
                this.connections = new ConcurrentHashMap(16);
                break;
            default:
                this.connections = new ConcurrentHashMap();
        }
    }

    /**
     * Double-checked locking on the volatile field, so at most one instance is created, always
     * with type 0.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker(0);
                }
            }
        }
        ConnectionTracker tracker = instance;
        AppUtils3.checkNotNull(tracker);
        return tracker;
    }

    public void unbind(Context context, ServiceConnection connection) {
        // The tracked path runs only for non-internal connections that are still in the map.
        if (!(connection instanceof InternalServiceConnection) && this.connections.containsKey(connection)) {
            try {
                ServiceConnection existing = (ServiceConnection) this.connections.get(connection);
                try {
                    context.unbindService(existing);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                    RuntimeException x = e;
                }
            } finally {
                this.connections.remove(connection);
            }
            return;
        }
        // Internal or untracked connections are unbound directly, with the same three exceptions
        // ignored.
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException they) {
        }
    }

    public boolean bind(Context context, String queueId, Intent intent, ServiceConnection connection, int bindFlags, Executor executor) {
        String packageName;
        ComponentName component = intent.getComponent();
        // The stopped-package check applies only when the intent names an explicit component;
        // implicit intents skip it.
        if (component != null) {
            packageName = component.getPackageName();
            boolean isGmsPkg = "com.google.android.gms".equals(packageName);
            try {
                int flags = com.google.android.gms.common.wrappers.Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags;
                // Bit 0x200000 is ApplicationInfo.FLAG_STOPPED; binding is refused and false
                // returned without touching the map.
                if ((flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                // unknown package: bind anyway
            }
        }

        if (!(connection instanceof InternalServiceConnection)) {
            final ConcurrentHashMap m = this.connections;
            // A warning fires only when an equal but distinct connection already holds the slot;
            // re-binding the same object passes silently.
            ServiceConnection secondLog = (ServiceConnection) m.putIfAbsent(connection, connection);
            if (secondLog != null && connection != secondLog) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, queueId, intent.getAction()));
            }

            if (executor == null) {
                executor = null;
            }

            try {
                boolean bound;
                // The executor overload of bindService exists only from API 29 (Q); older devices
                // and null executors use the flags overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
                    bound = context.bindService(intent, bindFlags, executor, connection);
                } else {
                    bound = context.bindService(intent, connection, bindFlags);
                }

                if (!bound) {
                    // Two-argument remove deletes the entry only if it still maps to this
                    // connection.
                    m.remove(connection, connection);
                }

                return bound;
            } catch (Throwable e) {
                m.remove(connection, connection);
                // The original throwable propagates after the entry is removed.
                throw e;
            }
        } else {
            if (executor == null) {
                executor = null;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
                return context.bindService(intent, bindFlags, executor, connection);
            } else {
                return context.bindService(intent, connection, bindFlags);
            }
        }
    }
}
