package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The measurement component: holds its modules (logging, config, session, worker and the rest)
 * and the app-set override of whether data is collected. The check methods fail fast when a
 * module is used before it was created.
 */
public final class ComponentContext2 {
    public final Context context;
    public LogService logger;
    public LogService log;
    public LogService logService;
    public PersistedConfig persistedConfig;
    public ProcessConfig processConfig;
    public MeasurementUtils utils;
    public ClientBuilder clock;
    public SessionModule session;
    public ScheduledExecutor executor;
    public ConfigStore config;
    public ConfigStore settings;
    public Boolean enabled;
    public boolean ready;
    public CallbackDispatcher dispatcher;
    /** The measurement prefs (stored app instance id, consent) and the in-memory identity. */
    public MeasurementPrefs prefs;
    public IdentityState identity;
    public ServiceManager manager;
    public SessionSettings sessionSettings;
    public ProbeLogger probeLogger;
    public EventUtils eventUtils;
    public ExecutorProvider executorProvider;
    public ScheduledExecutor scheduler;
    public UploadSession uploadSession;
    public Bundler bundler;
    /** How many modules were created, and how many of them finished initializing. */
    public int createdCount;
    public final AtomicInteger initializedCount = new AtomicInteger();

    public ComponentContext2(Context context) {
        this.context = context;
    }

    /** The upload session with the measurement service, made on first use. */
    public synchronized UploadSession getUploadSession() {
        if (uploadSession == null) {
            uploadSession = new UploadSession(this);
        }
        return uploadSession;
    }

    /** The client of the measurement service: the upload session. */
    public ServiceClient getServiceClient() {
        return getUploadSession();
    }

    public ConfigStore getConfig() {
        return config;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isEnabled() {
        return isCollectionEnabled();
    }

    /**
     * The app's own setting wins; without one, data is collected.
     */
    public boolean isCollectionEnabled() {
        return enabled == null || enabled;
    }

    public static void checkInitialized(Object module) {
        if (module == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
