package unnamed;

/**
 * A logged analytics event: its name, parameters, origin ("app", "auto"...), the time it was
 * logged and the time it was created.
 * Built with a flag source and a default (ServerTokenHolder, AnalyticsIds), it is instead one
 * named config flag, a stand-in: the flag service is not rebuilt, so the flag reads as its default.
 */
public final class AnalyticsEvent {
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;
    public final long creationTime;
    public final Object flagSource;
    public final Object defaultValue;

    public AnalyticsEvent(String name, EventParams params, String origin, long timestamp, long creationTime) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
        this.creationTime = creationTime;
        this.flagSource = null;
        this.defaultValue = null;
    }

    public AnalyticsEvent(String name, Object flagSource, Object defaultValue) {
        this.name = name;
        this.params = null;
        this.origin = null;
        this.timestamp = 0L;
        this.creationTime = 0L;
        this.flagSource = flagSource;
        this.defaultValue = defaultValue;
    }

    /** The flag's value. */
    public Object get() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return "origin=" + origin + ",name=" + name + ",params=" + params;
    }
}
