package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Event logging in the roles the launcher gives it:
 * <ul>
 * <li>a billing restore logger (create): the client code, SDK level, store name, installer
 * package, build tag and whether Play installed the app, plus an id for this restore attempt;
 * baseParams and createEvent build the attribute maps each reported stage starts from;</li>
 * <li>a measurement event sink: logEvent(origin, name, parameters, timestamp), which
 * AppEventForwarder overrides to forward to its listener;</li>
 * <li>a consent-flow log: log(queue, type, code, message) records an entry in the pending
 * queue;</li>
 * <li>static analytics helpers that build parameters and log events and theme events.</li>
 * </ul>
 */
public class EventLogger {
    public static final String TAG = "EventLogger";

    public final int clientCode;
    public final int sdkInt;
    public final String storeName;
    public final String installerPackage;
    public final String buildTag;
    public final boolean installedFromPlay;
    // One id per logger, so every event of one restore attempt carries the same id.
    public final String attemptId = UUID.randomUUID().toString();
    public final AtomicReference<Queue> pendingEvents = new AtomicReference<>(new ConcurrentLinkedQueue());

    public EventLogger() {
        this(0, 0, "", "", "", false);
    }

    public EventLogger(int clientCode, int sdkInt, String storeName, String installerPackage, String buildTag,
                       boolean installedFromPlay) {
        this.clientCode = clientCode;
        this.sdkInt = sdkInt;
        this.storeName = storeName == null ? "" : storeName;
        this.installerPackage = installerPackage == null ? "" : installerPackage;
        this.buildTag = buildTag == null ? "" : buildTag;
        this.installedFromPlay = installedFromPlay;
    }

    public static EventLogger create(int clientCode, int sdkInt, String storeName, String installerPackage,
                                     String buildTag, boolean installedFromPlay) {
        return new EventLogger(clientCode, sdkInt, storeName, installerPackage, buildTag, installedFromPlay);
    }

    /**
     * The attributes every reported billing stage starts with: the event and stage names, the
     * attempt id and what is known of the client and its installer.
     */
    public Map baseParams(String event, String stage) {
        HashMap params = new HashMap();
        params.put("event", event == null ? "" : event);
        params.put("stage", stage == null ? "" : stage);
        params.put("restoreAttemptId", attemptId);
        params.put("clientCode", clientCode);
        params.put("sdkInt", sdkInt);
        params.put("store", storeName);
        params.put("installerPackage", installerPackage);
        params.put("buildTag", buildTag);
        params.put("installedFromPlay", installedFromPlay);
        params.put("elapsedRealtime", SystemClock.elapsedRealtime());
        return params;
    }

    /**
     * A new attribute map for one reported event: the base attributes plus its type and result.
     * Callers add the event's own attributes to the returned map.
     */
    public HashMap createEvent(String eventType, String result) {
        HashMap attrs = new HashMap(baseParams(eventType, result));
        attrs.put("eventType", eventType == null ? "" : eventType);
        attrs.put("result", result == null ? "" : result);
        return attrs;
    }

    /** Logs a bare event name, for failures that carry their details in the name. */
    public void logEvent(String name) {
        LauncherUtils5.logEvent(name);
    }

    /**
     * Logs a measurement event: each parameter of the bundle becomes an analytics parameter
     * (values as text), and the origin is added as "origin".
     */
    public void logEvent(String origin, String name, Bundle parameters, long timestamp) {
        ArrayList<AnalyticsParam> params = new ArrayList<>();
        params.add(param(origin, "origin"));
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                params.add(param(parameters.get(key), key));
            }
        }
        LauncherUtils5.logEvent(name, params.toArray(new AnalyticsParam[0]));
    }

    /**
     * Records one entry (type, code, message and the time) in the queue; a null queue only logs
     * to logcat.
     */
    public void log(Queue queue, int type, int code, String message) {
        HashMap entry = new HashMap();
        entry.put("type", type);
        entry.put("code", code);
        entry.put("message", message == null ? "" : message);
        entry.put("timestamp", System.currentTimeMillis());
        if (queue != null) {
            queue.offer(entry);
        }
        if (message != null) {
            Log.d(TAG, type + "/" + code + ": " + message);
        }
    }

    public static AnalyticsParam param(Object value, String key) {
        return LauncherUtils5.makeParam(value, key);
    }

    public static void logEvent(String event, AnalyticsParam... params) {
        LauncherUtils5.logEvent(event, params);
    }

    /** Logs a theme event: its action, where it came from, and the extra parameters. */
    public static void logEvent(String action, String source, AnalyticsParam... params) {
        ViewHelper.logThemeEvent(action, source == null ? "" : source, params);
    }

    public static void log(String action, String source, AnalyticsParam... params) {
        ViewHelper.logThemeEvent(action, source == null ? "" : source, params);
    }

    /** The colour source of a theme as a parameter ("color_source"). */
    public static AnalyticsParam describe(Object colorSource) {
        return param(colorSource == null ? "unknown" : colorSource, "color_source");
    }

    /** The logged name of a featured theme. */
    public static String themeName(int themeId) {
        return "featured_" + themeId;
    }

    /** The featured-theme category (an index from FeaturedThemesPanel.categoryIndex) as a parameter. */
    public static AnalyticsParam categoryName(int categoryIndex) {
        return param("category_" + categoryIndex, "category");
    }
}
