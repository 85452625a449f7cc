package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for the measurement service's engine, which is not rebuilt (the measurement service is
 * an analytics service): it keeps the events, user properties and conditional properties that it
 * is given in memory, per app, and the apps that asked for an upload. Nothing is sent anywhere.
 */
public final class MeasurementEngine {
    public final LogService logService;
    public final ScheduledExecutor worker;
    public final ConfigStore configStore = new ConfigStore();
    public final EventUtils eventUtils = new EventUtils();
    /** Upload destination to its UploadBackoff while the server is in backoff. */
    public final HashMap pendingBackoffs = new HashMap();
    public MeasurementStore store;
    public boolean started;

    public final HashMap<String, List<AnalyticsEvent>> events = new HashMap<>();
    public final HashMap<String, HashMap<String, UserProperty>> userProperties = new HashMap<>();
    public final HashMap<String, HashMap<String, ConditionalUserProperty>> conditionalProperties = new HashMap<>();
    public final HashSet<String> pendingUploads = new HashSet<>();

    public MeasurementEngine(LogService logService, ScheduledExecutor worker) {
        this.logService = logService;
        this.worker = worker;
    }

    public LogService log() {
        return logService;
    }

    public void checkOnWorkerThread() {
        if (worker != null && !worker.isWorkerThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void ensureStarted() {
        started = true;
    }

    public void logEvent(AnalyticsEvent event, AppMetadata metadata) {
        logEventForApp(metadata.appId, event);
    }

    public void logEventForApp(String appId, AnalyticsEvent event) {
        checkOnWorkerThread();
        ensureStarted();
        List<AnalyticsEvent> list = events.get(appId);
        if (list == null) {
            list = new ArrayList<>();
            events.put(appId, list);
        }
        list.add(event);
        logService.logger.logValues(appId, event.name, "Logging event. appId, name");
    }

    public void setUserProperty(UserProperty property, AppMetadata metadata) {
        propertiesOf(userProperties, metadata.appId).put(property.name, property);
    }

    public void deleteUserProperty(String name, AppMetadata metadata) {
        propertiesOf(userProperties, metadata.appId).remove(name);
    }

    public void setConditionalProperty(ConditionalUserProperty conditional, AppMetadata metadata) {
        propertiesOf(conditionalProperties, metadata.appId).put(conditional.property.name, conditional);
    }

    public void clearConditionalProperty(ConditionalUserProperty conditional, AppMetadata metadata) {
        propertiesOf(conditionalProperties, metadata.appId).remove(conditional.property.name);
    }

    /** The app's batches are to be uploaded; with no server here they stay queued. */
    public void scheduleUpload(String appId) {
        pendingUploads.add(appId);
    }

    private static <T> HashMap<String, T> propertiesOf(HashMap<String, HashMap<String, T>> byApp, String appId) {
        HashMap<String, T> map = byApp.get(appId);
        if (map == null) {
            map = new HashMap<>();
            byApp.put(appId, map);
        }
        return map;
    }
}
