/*
 * A typed key-value preference store over an asynchronous data store, with two in-memory caches in
 * front of it. The shared instance comes from cacheFactory. The constructor builds the store,
 * registers a codec pair for each of six boxed types, loads an initial snapshot and subscribes to
 * later emissions on the shared scheduler. Reads check pendingCache first, then the snapshot or
 * memoryCache, then the store. Writes go to pendingCache at once and reach the store either on the
 * single write thread or under lock on the caller's thread.
 */
package unnamed;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PreferenceStore2 {
    public static final MultiRoleHolder2 cacheFactory = new MultiRoleHolder2(new LifecycleEvent(2));
    /**
     * One thread, so putAsync writes run one at a time in the order they were queued.
     */
    public static final ExecutorService writeExecutor =
            Executors.newSingleThreadExecutor(new NamedThreadFactory(4));
    /**
     * Serializes putSync calls so that each call's pendingCache update and rollback pair with its
     * own write.
     */
    public final Object lock = new Object();
    public final HashMap codecs = new HashMap<>();
    public final MultiModeHandler memoryCache = new MultiModeHandler(11);
    /**
     * Receives every written value before it is persisted. It is read before every other source,
     * so the newest write wins.
     */
    public final MultiModeHandler pendingCache = new MultiModeHandler(11);
    public final ObservableBridge store;
    /**
     * Stays null if the initial load throws; getValue then falls back to memoryCache.
     */
    public volatile MultiRoleHolder2 snapshot;

    public PreferenceStore2() {
        DnaLauncherApp app = DnaLauncherApp.instance;
        // getClass() is called only to throw NullPointerException at once if the application
        // instance or scheduler is not set yet.
        app.getClass();
        Defaults2 scheduler = SchedulerHolder.scheduler;
        scheduler.getClass();
        ArrayList initialValues = new ArrayList<>();
        ScopeHandle scopeHandle =
                CodecUtils.createScope(
                        new DispatcherContext(scheduler)
                                .plus(ShortcutUtils.createEmptyState()));
        ProtoFieldType protoFieldType = ProtoFieldType.DEFAULT;
        TaskWrapper valueCollector =
                new TaskWrapper(1, new TaskRunnable7(3, app));
        ConfigHolder config = ConfigHolder.DEFAULT;
        Storage contextualSuspendFunctionFromSuspendFunction =
                new Storage(protoFieldType, config, valueCollector);
        LegacyRebuildHelper keys = new LegacyRebuildHelper(16);
        List
            cachingSerializerArr = Checks.singletonListOf(
                new ListWrapper(initialValues, null, 5));
        DataStore data =
                new DataStore(
                        contextualSuspendFunctionFromSuspendFunction,
                        cachingSerializerArr,
                        keys,
                        scopeHandle);
        ForwardingFlow corruptionHandler = new ForwardingFlow(data);
        ForwardingFlow produceFile = new ForwardingFlow(corruptionHandler);
        store = new ObservableBridge(produceFile, scopeHandle);
        // Codec pairs for String, Integer, Boolean, Long, Float and Double, in that order.
        codecs.put(
                String.class,
                new CodecPair(new LifecycleEvent(10), new LifecycleEvent(13)));
        codecs.put(
                Integer.class,
                new CodecPair(new LifecycleEvent(14), new LifecycleEvent(15)));
        codecs.put(
                Boolean.class,
                new CodecPair(new LifecycleEvent(3), new LifecycleEvent(4)));
        codecs.put(
                Long.class,
                new CodecPair(new LifecycleEvent(5), new LifecycleEvent(6)));
        codecs.put(
                Float.class,
                new CodecPair(new LifecycleEvent(7), new LifecycleEvent(8)));
        codecs.put(
                Double.class,
                new CodecPair(new LifecycleEvent(11), new LifecycleEvent(12)));
        // The first value collected from the store becomes snapshot. A null result throws
        // NoSuchElementException, which the catch below absorbs like any other failure.
        try {
            SafeSubscriber flow = store.toFlow();
            ValueCollector valueCollector2 = new ValueCollector(1);
            flow.subscribeSafely(valueCollector2);
            Object first = valueCollector2.get();
            if (first == null) {
                throw new NoSuchElementException();
            }
            MutablePreferences mutablePreferences =
                    (MutablePreferences) first;
            snapshot = new MultiRoleHolder2(12, this, mutablePreferences);
        } catch (Exception exception) {
            // The snapshot stays unset when the initial load fails.
        }
        SafeSubscriber observeOn = store.toFlow();
        Defaults2 scheduler2 = SchedulerHolder.scheduler;
        // The scheduler is read again and must be non-null, or construction fails after the
        // initial load.
        if (scheduler2 == null) {
            throw new NullPointerException("scheduler is null");
        }
        SafeSubscriber observableObserveOn =
                new DeferredSourceOperator(observeOn, scheduler2);
        SwitchCallback switchCallback = new SwitchCallback(1, this);
        LifecycleEvent lifecycleEvent = new LifecycleEvent(9);
        observableObserveOn.subscribeSafely(new LambdaSubscriber(switchCallback, lifecycleEvent));
    }

    /**
     * Resolves the shared instance through cacheFactory, passing the application object.
     */
    public static PreferenceStore2 getInstance() {
        DnaLauncherApp app = DnaLauncherApp.instance;
        MultiRoleHolder2 instance = cacheFactory;
        return (PreferenceStore2) instance.resolveInstance(app);
    }

    /**
     * For String, Integer, Boolean and Long, boxed or primitive, value is wrapped in a StringKey,
     * and a null value throws NullPointerException. Float and Double go through
     * Converters.parseDecimal. Any other type returns null, which hasStoredValue treats as false.
     */
    public static StringKey toTypedValue(Class type, String value) {
        if (type == String.class) {
            if (value != null) {
                return new StringKey(value);
            }
            throw new NullPointerException();
        }
        if (type == Integer.class || type == Integer.TYPE) {
            if (value != null) {
                return new StringKey(value);
            }
            throw new NullPointerException();
        }
        if (type == Boolean.class || type == Boolean.TYPE) {
            if (value != null) {
                return new StringKey(value);
            }
            throw new NullPointerException();
        }
        if (type == Long.class || type == Long.TYPE) {
            if (value != null) {
                return new StringKey(value);
            }
            throw new NullPointerException();
        }
        if (type == Float.class
            || type == Float.TYPE
            || type == Double.class
            || type == Double.TYPE) {
            return Converters.parseDecimal(value);
        }
        return null;
    }

    public static void logError(Exception e) {
        DnaLauncherApp app = DnaLauncherApp.instance;
        // Errors are reported only when isRelease() is true; otherwise they are dropped.
        if (!app.isRelease()) {
            return;
        }
        ErrorReporter.report(e);
    }

    /**
     * Returns true at once if a pending write exists for key. Otherwise it asks the store and
     * returns false for an unsupported type, an empty result or any failure. A null key with
     * String, Integer, Boolean or Long throws outside the try.
     */
    public final boolean hasStoredValue(Class type, String key) {
        if (pendingCache.getCached(key) != null) {
            return true;
        }
        StringKey typedKey = toTypedValue(type, key);
        if (typedKey == null) {
            return false;
        }
        try {
            SafeSubscriber flow = store.toFlow();
            KeyMapper keyMapper = new KeyMapper(typedKey, 1);
            SafeSubscriber mapSourceOperator = new MapSourceOperator(flow, keyMapper);
            Boolean bool = Boolean.FALSE;
            ValueCollector valueCollector = new ValueCollector(1);
            mapSourceOperator.subscribeSafely(valueCollector);
            Object found = valueCollector.get();
            if (found != null) {
                return (Boolean) found;
            }
            return bool;
        } catch (Exception e) {
            logError(e);
            return false;
        }
    }

    /**
     * Reads pendingCache, then memoryCache, then the store. Whatever it ends with, the default
     * included, is stored in memoryCache, so a repeated call returns it without querying the
     * store.
     */
    public final Object fetchValue(Object default_value, String key) {
        Object cached = pendingCache.getCached(key);
        Object result = null;
        if (cached == null) {
            cached = memoryCache.getCached(key);
        }
        if (cached != null) {
            return cached;
        }
        result = default_value;
        try {
            SafeSubscriber flow = store.toFlow();
            ValueMapper valueMapper = new ValueMapper(this, default_value, key, 1);
            SafeSubscriber mapSourceOperator = new MapSourceOperator(flow, valueMapper);
            // A null default is caught below, so the method returns null and passes null to
            // putCached.
            if (default_value == null) {
                throw new NullPointerException("defaultItem is null");
            }
            ValueCollector valueCollector = new ValueCollector(1);
            mapSourceOperator.subscribeSafely(valueCollector);
            Object loaded = valueCollector.get();
            if (loaded != null) {
                result = loaded;
            } else {
                result = default_value;
            }
        } catch (Exception e) {
            logError(e);
            result = default_value;
        }
        memoryCache.putCached(result, key);
        return result;
    }

    /**
     * Unlike fetchValue, it never queries the store. It checks pendingCache, then the snapshot's
     * conversion when the initial load succeeded, then memoryCache.
     */
    public final Object getValue(Object defaultValue, String key) {
        Object pending = pendingCache.getCached(key);
        if (pending != null) {
            return pending;
        }
        MultiRoleHolder2 preferencesSnapshot = snapshot;
        if (preferencesSnapshot != null) {
            Object converted = preferencesSnapshot.convertValue(defaultValue, key);
            return converted;
        }
        Object cached = memoryCache.getCached(key);
        if (cached != null) {
            return cached;
        }
        // When nothing is found, a non-release build returns defaultValue quietly, and a release
        // build reports a warning and returns null.
        String str = "decodeCached with no preferences snapshot (initial store load failed), key: ".concat(key);
        DnaLauncherApp app = DnaLauncherApp.instance;
        if (!app.isRelease()) {
            return defaultValue;
        }
        ErrorReporter.warn(str);
        return null;
    }

    public final void putAsync(Object obj, String key) {
        DnaLauncherApp app = DnaLauncherApp.instance;
        app.isRelease();
        // The value is pending before the task is queued, so reads see it at once. The caller
        // neither waits nor learns whether the write succeeded.
        pendingCache.putCached(obj, key);
        TaskRunnable3 taskRunnable = new TaskRunnable3(this, key, obj);
        writeExecutor.execute(taskRunnable);
    }

    public final boolean putSync(Object obj, String key) {
        DnaLauncherApp app = DnaLauncherApp.instance;
        app.isRelease();
        // If the write fails, the previous pending value is restored, or the key is removed if
        // there was none. For example, pending 'a' then a failed write of 'b' puts 'a' back and
        // returns false.
        synchronized (lock) {
            Object previous = pendingCache.getCached(key);
            pendingCache.putCached(obj, key);
            boolean success = writeBlocking(obj, key, false);
            if (!success) {
                MultiModeHandler cacheHelper = pendingCache;
                if (previous == null) {
                    cacheHelper.removeCached(key);
                    return false;
                }
                cacheHelper.putCached(previous, key);
                return false;
            }
            return true;
        }
    }

    /**
     * Blocks on the store until the ValueMapper write (last argument 0, where fetchValue passes 1)
     * completes. Any exception, including one from await, becomes false and is logged only when
     * logErrors is true.
     */
    public final boolean writeBlocking(Object value, String key, boolean logErrors) {
        try {
            ValueMapper operation = new ValueMapper(this, value, key, 0);
            store.subscribe(operation).await();
            return true;
        } catch (Exception exception) {
            if (logErrors) {
                logError(exception);
            }
            return false;
        }
    }
}
