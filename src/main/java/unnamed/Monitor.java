package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Shared holder of named values: edited text values by row key, the script APIs (name to a
 * factory of the API object) that require() hands out, and, for the service connection manager,
 * the one place where services are bound and unbound.
 */
public final class Monitor {
    private static volatile Monitor instance;

    public final int kind;
    public final HashMap values = new HashMap();
    public final HashMap<String, Callable> apis = new HashMap<>();

    public Monitor(int kind) {
        this.kind = kind;
    }

    public static Monitor getInstance() {
        Monitor current = instance;
        if (current == null) {
            synchronized (Monitor.class) {
                current = instance;
                if (current == null) {
                    current = new Monitor(0);
                    instance = current;
                }
            }
        }
        return current;
    }

    /** The key of one edited value: the row index and the field key. */
    public static String keyOf(int index, String key) {
        return index + ":" + key;
    }

    /** Binds the connection to the service the intent names; the callbacks run on the executor where the platform allows it. */
    public boolean bind(Context context, String clientName, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        if (intent.getComponent() == null && intent.getPackage() == null) {
            Log.w("ConnectionTracker", "Attempted to bind to a service with an implicit intent for " + clientName);
        }
        if (executor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return context.bindService(intent, flags, executor, connection);
        }
        return context.bindService(intent, connection, flags);
    }

    public void unbind(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }
}
