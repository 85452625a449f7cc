package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Preference store with in-memory caches in front of the underlying store
 * and an in-memory snapshot of it.
 */
public final class CacheStore {
    // Lazily provides the shared instance.
    public static final TaskDispatcher2 DEFAULT_CACHE = new TaskDispatcher2(25, new ErrorReporter3(17));

    /**
     * One worker thread, so asynchronous writes run one at a time in the order they were
     * submitted.
     */
    public static final ExecutorService IO_EXECUTOR = Executors.newSingleThreadExecutor(
            new NamedThreadFactory(4));

    // Serializes synchronous writes and key refreshes.
    public final Object readLock = new Object();
    // Guards the caches, pendingKeys and pendingVersions.
    public final Object writeLock = new Object();
    // Bumped on every write; a read only caches its result if this has not moved.
    public final AtomicLong version = new AtomicLong();
    // Maps key → version of that key's most recent write still in flight.
    public final HashMap<String, Long> pendingVersions = new HashMap<>();
    // Keys written through this store; the snapshot fast path skips them.
    public final HashSet<String> pendingKeys = new HashSet<>();

    /**
     * Converters keyed by boxed type only; int, boolean and the other primitives have no entry of
     * their own here.
     */
    public final HashMap<Class<?>, ConverterEntry> codecs = new HashMap<>();

    // Values written through this store.
    public final TaskDispatcher2 pendingStore;

    // The measurement SDK's config store role of this name (CacheLoader(CacheStore) reads it): the
    // measurement component, the storage it reads stored configs from (none is opened here) and
    // the configs decoded so far, by app id.
    public Object component;
    public MeasurementStorage storage;
    public final LoadingCache configCache = new LoadingCache(20);

    // Values read back from the underlying store.
    public final TaskDispatcher2 prefsStore;

    // Runs asynchronous writes.
    public final Executor executor;
    // Subscription to the store's updates.
    public final ResultSubscriber initTask;
    // The underlying preference store.
    public final ScopedDisposable loader;
    // In-memory snapshot of the store; null if the initial load failed.
    public volatile GridWrapper snapshot;

    /**
     * Blocks the calling thread on a full store read before returning.
     */
    public CacheStore() {
        this.executor = IO_EXECUTOR;
        this.prefsStore = new TaskDispatcher2(20);
        this.pendingStore = new TaskDispatcher2(20);

        CoreApplication instance = CoreApplication.instance;
        IoScheduler scheduler = IoScheduler.INSTANCE;
        ArrayList interceptors = new ArrayList<>();
        CoroutineScope schedulerDispatchers = CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(scheduler.executor).plus(SupervisorKt.SupervisorJob(null)));

        PreferencesFileStorage store = new PreferencesFileStorage(
                PreferencesProtoSerializer.INSTANCE,
                SingleProcessCoordinatorFactory.INSTANCE,
                new LazyTaskWrapper(1, new LazyTask(3, instance)));

        StateMachine network = new StateMachine(store, LauncherUtils2.singletonOf(new FlowProducer(interceptors, null, 5)), new ObjectPool(8), schedulerDispatchers);

        DelegatingDataSource d0 = new DelegatingDataSource(network);
        DelegatingDataSource d1 = new DelegatingDataSource(d0);
        this.loader = new ScopedDisposable(d1, schedulerDispatchers);

        this.codecs.put(String.class, new ConverterEntry(new ErrorReporter3(25), new ErrorReporter3(28)));
        this.codecs.put(Integer.class, new ConverterEntry(new ErrorReporter3(29), new LegacyKmsSerialization(0)));
        this.codecs.put(Boolean.class, new ConverterEntry(new ErrorReporter3(18), new ErrorReporter3(19)));
        this.codecs.put(Long.class, new ConverterEntry(new ErrorReporter3(20), new ErrorReporter3(21)));
        this.codecs.put(Float.class, new ConverterEntry(new ErrorReporter3(22), new ErrorReporter3(23)));
        this.codecs.put(Double.class, new ConverterEntry(new ErrorReporter3(26), new ErrorReporter3(27)));

        // Load the initial snapshot synchronously.
        try {
            EventStream initialStream = this.loader.createFlow();
            ResultCollector collector = new ResultCollector(1);
            initialStream.subscribe(collector);
            Object diskRead = collector.blockingGet();
            // A null read counts as a failed load and leaves the snapshot null.
            if (diskRead == null) {
                throw new NoSuchElementException();
            }
            this.snapshot = new GridWrapper(16, this, (MutablePreferences) diskRead);
        } catch (Exception e) {
            // Without a snapshot, reads go to the store.
        }

        // A second, long-lived subscription observed on the IoScheduler.INSTANCE scheduler; getWithFallback stops
        // trusting the snapshot once it is cancelled.
        EventStream stream = this.loader.createFlow();
        AbstractScheduler ioScheduler = IoScheduler.INSTANCE;
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        EventStream observed = new ObserveOnStream(stream, ioScheduler);
        ResultSubscriber subscriber = new ResultSubscriber(new CallbackAdapter(11, this), new ErrorReporter3(24));
        observed.subscribe(subscriber);
        this.initTask = subscriber;
    }

    public static CacheStore getInstance() {
        // Created on first use through DEFAULT_CACHE, so later calls return the same instance.
        return (CacheStore) DEFAULT_CACHE.lazyLoadProvider(CoreApplication.instance);
    }

    // Builds the preference key for the given value type, or null if the type is unsupported.
    public static StringKey toValue(Class<?> to, String qualifier) {
        if (to == String.class) return new StringKey(qualifier);
        // Primitive and boxed classes map alike, so int.class and Integer.class give the same key.
        if (to == Integer.class || to == int.class) return new StringKey(qualifier);
        if (to == Boolean.class || to == boolean.class) {
            return new StringKey(qualifier);
        } else if (to == Long.class || to == long.class) {
            return new StringKey(qualifier);
        } else if (to == Float.class || to == float.class || to == Double.class || to == double.class) {
            // Float and double share one decimal key builder.
            return ViewFinder2.decimalPreference(qualifier);
        }
        return null;
    }

    // Reports the error only when the application flag allows it.
    public static void logError(Exception e) {
        if (!CoreApplication.instance.isNotDebuggable()) return;
        ErrorReporter3.report(e);
    }

    // True if the key has a pending write or the store reports it; the snapshot is not consulted.
    public final boolean contains(Class<?> type, String key) {
        Object pending = this.pendingStore.readCachedValue(key);

        if (pending != null) return true;

        StringKey value = toValue(type, key);

        if (value == null) return false;

        try {
            EventStream stream = this.loader.createFlow();
            EventStream mapped = new MappedStream(stream, new ConverterTask(this, value, key, 2));
            ResultCollector collector = new ResultCollector(1);
            mapped.subscribe(collector);
            Object found = collector.blockingGet();
            // A null result reads as absent.
            return (Boolean) (found != null ? found : Boolean.FALSE);
        } catch (Exception e) {
            logError(e);
            return false;
        }
    }

    /**
     * Reads a value: written and cached values first, then the snapshot when
     * on the main thread, then the underlying store.
     *
     * @param defaultValue value returned when the store has none or the read fails
     * @param key          preference key
     * @return the value found, or the default value
     */
    public final Object getWithFallback(Object defaultValue, String key) {
        Object cacheValue = this.pendingStore.readCachedValue(key);
        if (cacheValue != null) return cacheValue;
        cacheValue = this.prefsStore.readCachedValue(key);
        if (cacheValue != null) return cacheValue;
        // Captured before any read, so a write that lands during the read (even to another key)
        // stops this result from being cached.
        long captured = this.version.get();
        Object result = null;

        // The snapshot is only read on the main thread, and only if it was loaded,
        // the update subscription is not cancelled and the key has not been written
        // through this store.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GridWrapper current = this.snapshot;
            if (current != null && !this.initTask.isCancelled()) {
                boolean pending;
                synchronized (this.writeLock) {
                    pending = this.pendingKeys.contains(key);
                }
                if (!pending) {
                    try {
                        result = current.convertValue(defaultValue, key);
                    } catch (RuntimeException e) {
                        // Fall through to the store read.
                    }
                }
            }
        }

        // Neither cache nor snapshot had it: read from the store.
        if (result == null) {
            Object value = defaultValue;
            try {
                EventStream stream = this.loader.createFlow();
                EventStream mapped = new MappedStream(stream, new ConverterTask(this, defaultValue, key, 1));
                // Sits inside the try, so a null default is caught and logged, and the result
                // stays null.
                Objects.requireNonNull(defaultValue, "defaultItem is null");
                ResultCollector collector = new ResultCollector(1);
                mapped.subscribe(collector);
                Object stored = collector.blockingGet();
                if (stored != null) {
                    value = stored;
                }
            } catch (Exception e) {
                logError(e);
                return value;
            }
            result = value;
        }

        // Only cache the result if no write happened meanwhile.
        synchronized (this.writeLock) {
            // The version check catches writes that have finished; pendingVersions catches a write
            // to this key still in flight.
            if (this.version.get() == captured && !this.pendingVersions.containsKey(key)) {
                this.prefsStore.writeCachedValue(result, key);
            }
        }

        return result;
    }

    // Non-blocking read: written values, then the snapshot, then cached reads.
    public final Object peek(Object defaultValue, String key) {
        Object w = this.pendingStore.readCachedValue(key);
        if (w != null) return w;

        GridWrapper o = this.snapshot;

        // When a snapshot exists it answers even if a cached store read is present.
        if (o != null) return o.convertValue(defaultValue, key);

        Object r = this.prefsStore.readCachedValue(key);

        if (r != null) return r;

        String warning = "decodeCached with no preferences snapshot (initial store load failed), key: ".concat(key);
        // Returns the default when isNotDebuggable() is false; otherwise logs and returns null.
        if (!CoreApplication.instance.isNotDebuggable()) return defaultValue;

        Logger3.error(warning);
        return null;
    }

    // Applies the write in memory right away and hands it to the executor.
    public final void putAsync(Object value, String key) {
        CoreApplication.instance.isNotDebuggable();

        long v;

        // All five updates share one lock so a reader never sees the new value without the version
        // bump.
        synchronized (this.writeLock) {
            this.pendingStore.writeCachedValue(value, key);
            this.pendingKeys.add(key);
            // Drops any earlier store read so it cannot shadow the new value.
            this.prefsStore.removeCachedValue(key);
            v = this.version.incrementAndGet();
            // v marks this write as the latest for the key; a later write to the key replaces it.
            this.pendingVersions.put(key, v);
        }

        this.executor.execute(new TaskRunnable9(this, key, value, v, 2));
    }

    // Writes synchronously.
    public final boolean putNow(Object value, String key) {
        CoreApplication.instance.isNotDebuggable();
        return putWithRollback(value, key);
    }

    // Writes synchronously; restores the in-memory state if the write fails.
    public final boolean putWithRollback(Object value, String key) {
        // Held across the store write so synchronous writes and key refreshes never interleave;
        // putAsync does not take it.
        synchronized (this.readLock) {
            Object oldWrite;
            Object oldRead;
            Long writeV;
            long my;

            synchronized (this.writeLock) {
                // Previous state is saved inside the same lock that replaces it, so a rollback
                // restores exactly what was there.
                oldWrite = this.pendingStore.readCachedValue(key);
                oldRead = this.prefsStore.readCachedValue(key);
                writeV = this.pendingVersions.get(key);
                this.pendingStore.writeCachedValue(value, key);
                this.pendingKeys.add(key);
                this.prefsStore.removeCachedValue(key);
                my = this.version.incrementAndGet();
                this.pendingVersions.put(key, my);
            }

            // Failures are not logged here; the caller only sees false.
            boolean success = tryWrite(value, key, false);

            synchronized (this.writeLock) {
                // Rolls back only if no later write to the key replaced this one; otherwise the
                // newer state is kept.
                if (Long.valueOf(my).equals(this.pendingVersions.get(key))) {
                    this.pendingVersions.remove(key);
                    if (!success) {
                        if (oldWrite == null) this.pendingStore.removeCachedValue(key);
                        else this.pendingStore.writeCachedValue(oldWrite, key);
                        if (oldRead == null) this.prefsStore.removeCachedValue(key);
                        else this.prefsStore.writeCachedValue(oldRead, key);
                        if (writeV == null) this.pendingVersions.remove(key);
                        else this.pendingVersions.put(key, writeV);
                    }
                }
                // Bumped on success and failure alike so reads that began during the write do not
                // cache what they saw.
                this.version.incrementAndGet();
            }

            return success;
        }
    }

    // Loads a new snapshot from the store, null on failure.
    public final GridWrapper loadSnapshot() {
        try {
            EventStream stream = this.loader.createFlow();
            ResultCollector collector = new ResultCollector(1);
            stream.subscribe(collector);
            Object current = collector.blockingGet();
            if (current == null) {
                throw new NoSuchElementException();
            }
            return new GridWrapper(16, this, (MutablePreferences) current);
        } catch (Exception e) {
            return null;
        }
    }

    // Drops the key from the caches and refreshes it in the store and the snapshot.
    public final boolean updateValue(Class<?> type, String key) {
        StringKey prefKey = toValue(type, key);
        if (prefKey == null) return false;

        synchronized (this.readLock) {
            Object wOld;
            Object rOld;
            Long vOld;
            long my;

            synchronized (this.writeLock) {
                wOld = this.pendingStore.readCachedValue(key);
                rOld = this.prefsStore.readCachedValue(key);
                vOld = this.pendingVersions.get(key);
                this.pendingStore.removeCachedValue(key);
                this.prefsStore.removeCachedValue(key);
                // The key stays in pendingKeys, so from now on the main-thread snapshot fast path
                // skips it.
                this.pendingKeys.add(key);
                my = this.version.incrementAndGet();
                this.pendingVersions.put(key, my);
            }

            try {
                GridWrapper fresh = buildSnapshot(type, key);
                // Replaces the whole snapshot, not just this key.
                this.snapshot = fresh;
                synchronized (this.writeLock) {
                    // Clears the in-flight mark only if no later write to the key took it over.
                    if (Long.valueOf(my).equals(this.pendingVersions.get(key))) {
                        this.pendingVersions.remove(key);
                    }
                    this.version.incrementAndGet();
                }
                return true;
            } catch (Exception e) {
                // Rollback
                synchronized (this.writeLock) {
                    if (Long.valueOf(my).equals(this.pendingVersions.get(key))) {
                        if (wOld == null) this.pendingStore.removeCachedValue(key);
                        else this.pendingStore.writeCachedValue(wOld, key);
                        if (rOld == null) this.prefsStore.removeCachedValue(key);
                        else this.prefsStore.writeCachedValue(rOld, key);
                        if (vOld == null) this.pendingVersions.remove(key);
                        else this.pendingVersions.put(key, vOld);
                    }
                    // Bumped even when nothing is restored so concurrent reads do not cache.
                    this.version.incrementAndGet();
                }

                logError(e);
                return false;
            }
        }
    }

    // Updates the key in the store and wraps the resulting preferences in a snapshot.
    public final GridWrapper buildSnapshot(Class<?> t, String key) {
        StringKey f = toValue(t, key);
        // Callers must check toValue for null first; updateValue does.
        ConverterTask gen = new ConverterTask(this, f, key, 3);
        // Waits for the store update; a failure propagates to the caller.
        Object result = this.loader.subscribe(gen).blockingGet();
        MutablePreferences prefs = (MutablePreferences) result;
        return new GridWrapper(16, this, prefs);
    }

    // Writes the value to the store synchronously; true on success.
    public final boolean tryWrite(Object value, String key, boolean logError) {
        try {
            // Blocks until the store finishes the write; any exception counts as a failed write.
            this.loader.subscribe(new ConverterTask(this, value, key, 0)).blockingGet();
            return true;
        } catch (Exception e) {
            if (logError) logError(e);
            return false;
        }
    }

    /** The measurement role: its storage must have been opened before configs are read. */
    public final void ensureOpen() {
        if (this.storage == null) {
            throw new IllegalStateException("Config store not open");
        }
    }

    /** A stored config of an app as the entry the config cache keeps: the app id and its bytes. */
    public final CacheEntry encodeEntry(String appId, byte[] config) {
        return new CacheEntry(appId, config, null);
    }

    public final void writeEntry(String appId, CacheEntry entry) {
        this.configCache.put(appId, entry);
    }

}
