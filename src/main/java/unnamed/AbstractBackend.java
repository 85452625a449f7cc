package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

/**
 * Abstract base class shared by several backends.
 *
 * <p>What the backing store holds depends on the constructor used: a queue of at most 20
 * pooled entries, an identity set of registered handlers, a concurrent cache map, or a given
 * controller or object.</p>
 */
public abstract class AbstractBackend implements ComponentHost {

    public final Object backingStore;

    public AbstractBackend(int kind) {
        switch (kind) {
            case 3:
                this.backingStore = Collections.newSetFromMap(new IdentityHashMap<>());
                return;
            case 6:
                this.backingStore = new ConcurrentHashMap<>();
                return;
            default:
                {
                    ArrayDeque<PoolEntry> arrayDeque = new ArrayDeque(20);
                    this.backingStore = arrayDeque;
                    return;
                }
        }
    }

    @Override
    public Dispatcher getDispatcher() {
        throw null;
    }

    @Override
    public ConsentState getStorage() {
        throw null;
    }

    @Override
    public Provider0 getAnalytics() {
        throw null;
    }

    @Override
    public TaskScheduler getConfig() {
        throw null;
    }

    @Override
    public Context getContext() {
        throw null;
    }

    public void enqueue(PoolEntry entry) {
        ArrayDeque arrayDeque = (ArrayDeque) backingStore;
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(entry);
        }
    }

    /**
     * Adds or removes an event handler based on the desired subscription state.
     *
     * @param handler the event listener to manage
     * @param isEnabled whether the handler should be registered or unregistered
     */
    public void updateRegistration(Object handler, boolean isEnabled) {
        Set<Object> subscribers = (Set<Object>) backingStore;
        int nextSize = subscribers.size();

        if (isEnabled) {
            subscribers.add(handler);
            // If this is the first subscriber, activate resource management
            if (nextSize == 0) {
                onFirstAdded();
            }
        } else {
            boolean wasRemoved = subscribers.remove(handler);
            if (wasRemoved && nextSize == 1) {
                // The last subscriber was removed, so now we have zero
                onLastRemoved();
            }
        }
    }

    /** Invoked when the first event handler is registered. */
    public abstract void onFirstAdded();

    /** Invoked when the last event handler is removed. */
    public abstract void onLastRemoved();

    // Cache Management

    /**
     * Retrieves the cached value for the given key, creating and caching a new instance if absent.
     *
     * @param key unique identifier for this entry
     * @param onEvictCallback metadata whose entries equal to {@link MetadataKeys#EXCLUDED_KEY}
     *        are removed when this call stores a new value
     * @return the cached or newly created value
     */
    public Object getOrCreate(LogSiteKey key, MetadataBase onEvictCallback) {
        ConcurrentHashMap map = (ConcurrentHashMap) backingStore;
        Object existing = map.get(key);
        if (existing != null) {
            return existing;
        }
        Object candidate = createValue();
        Object raced = map.putIfAbsent(key, candidate);
        if (raced == null) {
            // This thread successfully inserted the new value.
            int count = onEvictCallback.getWorkerCount();
            for (int i = count - 1; i >= 0; i--) {
                Object value = onEvictCallback.getWorkerAt(i);
                if (MetadataKeys.EXCLUDED_KEY.equals(value)) {
                    onEvictCallback.remove(i);
                }
            }
            return candidate;
        } else {
            // Another thread raced us. Discard our candidate and use theirs.
            return raced;
        }
    }

    /** Creates a new instance of the cached resource when the key is not yet present. */
    public abstract Object createValue();

    /**
     * Writes the given log message.
     *
     * @param message the log message to write
     */
    public abstract void logMessage(LogEvent message);

    // Level Configuration

    /**
     * Determines whether a message with the given log level would be recorded.
     *
     * @param level the log level to check
     * @return true if messages at this level would be recorded
     */
    public abstract boolean isLoggable(Level level);

    /**
     * Performs internal logging when the logging mechanism itself encounters an error.
     *
     * @param t the exception that occurred
     * @param logVars the message being logged when the exception occurred
     */
    public void logInternalError(RuntimeException t, LogEvent logVars) {
        Log.e("AbstractAndroidBackend", "Internal logging error", t);
    }

    public com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory factory) {
        StreamOpener opener = (StreamOpener) backingStore;
        // Glide's own file loader; the store's opener opens each file and closes it (write).
        return new com.bumptech.glide.load.model.FileLoader.Factory(new com.bumptech.glide.load.model.FileLoader.FileOpener() {
            @Override
            public Object open(java.io.File file) throws java.io.FileNotFoundException {
                return opener.read(file);
            }

            @Override
            public void close(Object data) {
                opener.write(data);
            }

            @Override
            public Class getDataClass() {
                return opener.getDataClass();
            }
        }).build(factory);
    }

    public void release() {
        ComponentContext2 controller = (ComponentContext2) backingStore;
        ScheduledExecutor scheduler = controller.scheduler;
        ComponentContext2.checkInitialized(scheduler);
        scheduler.release();
    }

    public AbstractBackend(ComponentContext2 controller) {
        Checks.checkNotNull(controller);
        this.backingStore = controller;
    }

    public AbstractBackend(Object store) {
        backingStore = store;
    }
}
