package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A named instance of the app's backend client, made once per process from the app's resources.
 * The default instance is the one made by initialize(Context). Services of the instance are
 * registered in and looked up from its components.
 */
public final class AppInstance {
    public static final String DEFAULT_NAME = "[DEFAULT]";
    public static final Object LOCK = new Object();
    public static final Map<String, AppInstance> INSTANCES = new HashMap<>();

    public final String name;
    public final Context context;
    public final Context applicationContext;
    public final AppOptions options;
    public final AppOptions installation;
    public final AppOptions config;
    public final Components components = new Components();
    public final AtomicBoolean autoManaged = new AtomicBoolean(false);
    public final AtomicBoolean deleted = new AtomicBoolean(false);
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * The instance's heartbeat controller, made on first use; BackgroundStateObserver flushes it
     * when the app returns to the foreground. No heartbeat consumer is registered here.
     */
    public final LazySupplier flusher;

    public AppInstance(Context context, String name, AppOptions options, AppOptions config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.applicationContext = this.context;
        this.name = name;
        this.options = options;
        this.installation = options;
        this.config = config;
        this.flusher = new LazySupplier(() -> new DeferredFlusher(this.applicationContext, this.name, new HashSet(), null, ThreadUtils.cachedPool));
    }

    /**
     * Makes the default instance from the app's resources, or returns the one that exists. Null
     * when the resources hold no application id.
     */
    public static AppInstance initialize(Context context) {
        synchronized (LOCK) {
            AppInstance existing = INSTANCES.get(DEFAULT_NAME);
            if (existing != null) {
                return existing;
            }
            AppOptions options = AppOptions.fromResource(context);
            if (options == null) {
                return null;
            }
            AppInstance app = new AppInstance(context, DEFAULT_NAME, options, options);
            INSTANCES.put(DEFAULT_NAME, app);
            return app;
        }
    }

    public static AppInstance getDefault() {
        synchronized (LOCK) {
            AppInstance app = INSTANCES.get(DEFAULT_NAME);
            if (app == null) {
                throw new IllegalStateException("Default app is not initialized in this process.");
            }
            return app;
        }
    }

    /**
     * Throws IllegalStateException when no default instance was made.
     */
    public static void ensureInitialized() {
        getDefault();
    }

    public final void checkNotDeleted() {
        if (deleted.get()) {
            throw new IllegalStateException("App " + name + " was deleted");
        }
    }

    public final void ensureInit() {
        checkNotDeleted();
    }

    public final void ensureAlive() {
        checkNotDeleted();
    }

    public final void ensureActive() {
        checkNotDeleted();
    }

    public final String getAppId() {
        checkNotDeleted();
        return options.applicationId;
    }

    /**
     * The name and application id, Base64url-encoded, so that each instance keeps its own stored
     * state.
     */
    public final String getPersistenceKey() {
        checkNotDeleted();
        byte[] nameBytes = name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] idBytes = options.applicationId.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        int flags = android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING;
        return android.util.Base64.encodeToString(nameBytes, flags) + "+" + android.util.Base64.encodeToString(idBytes, flags);
    }

    public final void delete() {
        if (deleted.compareAndSet(false, true)) {
            synchronized (LOCK) {
                INSTANCES.remove(name);
            }
        }
    }

    /**
     * The services of one instance, by class.
     */
    public static final class Components {
        public final HashMap<Class, Object> services = new HashMap<>();

        public final synchronized void put(Class type, Object service) {
            services.put(type, service);
        }

        public final synchronized Object get(Class type) {
            return services.get(type);
        }
    }
}
