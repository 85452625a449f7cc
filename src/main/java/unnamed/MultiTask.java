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
public final class MultiTask implements LazyValue {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 have their own branches. Every other value falls through to the
        // network-listener branch in default.
        switch (this.kind) {
            case 0: {
                Collector9 collector = (Collector9) this.first;
                CompletionObserver completionObserver = (CompletionObserver) this.second;
                ht0 registry = collector.source;
                registry.getClass();
                Object obj = registry.c;
                // The remove and the emptiness check share the registry lock, so no observer can
                // be added between them. registry.d() runs only when this call emptied the set,
                // not when the observer was already gone.
                synchronized (obj) {
                    if (registry.d.remove(completionObserver) && registry.d.isEmpty()) {
                        registry.d();
                    }
                }
                return UnitSingleton.INSTANCE;
            }
            case 1: {
                TaskManager taskManager = (TaskManager) this.first;
                UUID id = (UUID) this.second;
                RoomDatabase database = taskManager.database;
                database.getClass();
                database.runInTransaction(new TaskRunnable18(23, taskManager, id));
                m45.b(taskManager.config, taskManager.database, taskManager.options);
                return UnitSingleton.INSTANCE;
            }
            case 2: {
                a85 treeNode = (a85) this.first;
                d93 indexingStrategy = (d93) this.second;
                // Maps each alias to the index of the element that declares it, in element order.
                LinkedHashMap result = new LinkedHashMap<>();
                indexingStrategy.a.getClass();
                x93.a(indexingStrategy, treeNode);
                int elementsCount = treeNode.f();
                int i = 0;
                while (i < elementsCount) {
                    Object annotation = null;
                    Iterable<?> annotations = (Iterable<?>) treeNode.i(i);
                    Iterable<?> candidates = annotations;
                    Collection matching = new ArrayList();
                    for (Object element : candidates) {
                        if (element instanceof w93) {
                            matching.add(element);
                        }
                    }
                    List list = (List) matching;
                    // Aliases are taken only when an element carries exactly one w93 entry. With
                    // none or several, the element adds nothing.
                    if (list.size() == 1) {
                        annotation = list.get(0);
                    }
                    w93 jsonNames = (w93) annotation;
                    if (jsonNames != null) {
                        String[] names = jsonNames.names();
                        if (names != null) {
                            for (String alias : names) {
                                String domain = java.util.Objects.equals(treeNode.e(), TypefaceCache.boldCache) ? "enum value" : "property";
                                // A repeated alias throws t93 naming both elements, whether it
                                // repeats within one element or across two.
                                if (result.containsKey(alias)) {
                                    throw new t93("The suggested name '" + alias + "' for " + domain + ' ' + treeNode.g(i) + " is already one of the names for " + domain + ' ' + treeNode.g(((Number) xo3.X(result, alias)).intValue()) + " in " + treeNode);
                                }
                                result.put(alias, Integer.valueOf(i));
                            }
                        }
                    }
                    i++;
                }
                // With no aliases at all, xw1.a is returned instead of the empty map.
                return !result.isEmpty() ? result : xw1.a;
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
