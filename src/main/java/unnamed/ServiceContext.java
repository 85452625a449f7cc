package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics measurement service's context, which is not rebuilt (analytics): it
 * holds the service's modules (store, serializer, log, utils, config, worker) and the active
 * screen key of the session; events handed to it are logged, and nothing is sent anywhere.
 */
public final class ServiceContext {
    public final Context context;
    public final LogService log;
    public final ScheduledExecutor scheduler;
    public final ConfigStore config = new ConfigStore();
    public final MeasurementUtils utils = new MeasurementUtils();
    public final ServiceMapper serializer = new ServiceMapper();
    public MeasurementStore store;
    public String activeKey;
    /** The active screen of the session (RunnableTask2 4). */
    public PendingItem activeItem;
    public boolean initialized;

    public ServiceContext(Context context) {
        this.context = context;
        this.log = new LogService(this);
        this.scheduler = new ScheduledExecutor(this);
    }

    /** A module must be created before it is used. */
    public static void checkRegistered(Object module) {
        if (module == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    public void ensureInitialized() {
        initialized = true;
    }

    /** The store's database is opened before queued batches are read from it. */
    public void ensureStorageReady() {
        if (store != null) {
            store.checkInitialized();
        }
    }

    /** Upload destinations that answered with a back-off code; none is added here yet. */
    public final java.util.HashSet<String> backoffDestinations = new java.util.HashSet<>();

    public boolean isDestinationAvailable(String appId, String url) {
        synchronized (backoffDestinations) {
            return !backoffDestinations.contains(url);
        }
    }

    /** The upload service must be initialized before it uploads. */
    public void verifyReady() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public ScheduledExecutor getScheduler() {
        return scheduler;
    }

    public LogService getLog() {
        return log;
    }

    public MeasurementUtils getUtils() {
        return utils;
    }

    public ConfigStore getConfig() {
        return config;
    }

    public ProtoDefaultValue getClock() {
        return ProtoDefaultValue.CLOCK;
    }

    /** This context is its own session: its active key is guarded by its monitor. */
    public ServiceContext getSession() {
        return this;
    }

    /** The session's modules must be in place before its active screen changes (the stand-in has no worker thread to check). */
    public void assertHeld() {
        checkRegistered(this.log);
    }

    public Object getSystemService(String name) {
        return context.getSystemService(name);
    }

    public void logEvent(String origin, MeasurementEvent event) {
        log.logger.logValues(origin, event.name, "Logging event. origin, name");
    }

    public void handleReport(String taskName, int hash, Throwable error, byte[] errorData, Map recommendations) {
        log.warnings.logValues(taskName, error, "Task report. name, error");
    }
}
