package unnamed;

import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Behaviour is picked by kind, and first and second are cast to whatever that kind expects. A
 * mismatched pair fails with ClassCastException when invoke runs.
 */
public final class MultiTask implements LazyValue, Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MultiTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = null;
        this.fourth = null;
    }

    /** Kind 6: MultiTypeHolder's selection worker (repository, loaded apps, selection, callback). */
    public MultiTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 6: the selected entries of the loaded list that the repository still lists (an entry
     * that is no activity is kept as is) go to the callback, in the loaded list's order.
     */
    @Override
    public final void run() {
        com.lanravik.launcher.dna.AppRepository repository = (com.lanravik.launcher.dna.AppRepository) this.first;
        List selected = (List) this.third;
        ArrayList kept = new ArrayList();
        for (Object entry : (List) this.second) {
            if (selected.contains(entry) && (!(entry instanceof android.content.pm.LauncherActivityInfo)
                    || repository.find(appkey.AppKeyUtil.getAppKey((android.content.pm.LauncherActivityInfo) entry)) != null)) {
                kept.add(entry);
            }
        }
        ((CompositeCallback) this.fourth).onLoaded(kept);
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 have their own branches. Every other value falls through to the
        // network-listener branch in default.
        switch (this.kind) {
            case 0: {
                // WorkManager's own tracker removes the listener under its lock and stops
                // tracking once none is left.
                ((androidx.work.impl.constraints.trackers.ConstraintTracker) this.first).removeListener((androidx.work.impl.constraints.ConstraintListener) this.second);
                return UnitSingleton.INSTANCE;
            }
            case 1: {
                // WorkManager's own cancel by id: the cancel runs in one transaction, then the
                // pending work is rescheduled.
                androidx.work.impl.utils.CancelWorkRunnable.forId((UUID) this.second, (androidx.work.impl.WorkManagerImpl) this.first).run();
                return UnitSingleton.INSTANCE;
            }
            case 2: {
                // kotlinx-serialization's own @JsonNames alias map of the descriptor: each alias
                // mapped to the index of the element that declares it (a repeated alias throws).
                return kotlinx.serialization.json.internal.JsonNamesMapKt.deserializationNamesMap((kotlinx.serialization.json.Json) this.second, (kotlinx.serialization.descriptors.SerialDescriptor) this.first);
            }
            default: {
                DatabaseAction action = (DatabaseAction) this.first;
                ConnectivityManager cm = (ConnectivityManager) this.second;
                // The callback is unregistered and the cached state cleared only after the last
                // listener is removed. All of this happens under one lock.
                synchronized (NetworkStateMonitor.lock) {
                    Map map = NetworkStateMonitor.requestListeners;
                    map.remove(action);
                    if (map.isEmpty()) {
                        androidx.work.Logger logger = androidx.work.Logger.get();
                        String tag = NetworkStateReader.TAG;
                        logger.getClass();
                        cm.unregisterNetworkCallback(NetworkStateMonitor.instance);
                        NetworkStateMonitor.blocked = null;
                        NetworkStateMonitor.capabilities = null;
                        NetworkStateMonitor.hasCapabilities = false;
                    }
                }
                return UnitSingleton.INSTANCE;
            }
        }
    }
}
