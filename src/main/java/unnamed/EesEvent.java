package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** An event as the evaluator sees it: its name, time in milliseconds and parameters. */
public final class EesEvent {
    public String name;
    public final long timestamp;
    public final Map params;

    public EesEvent(String name, long timestamp, Map params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = new HashMap(params);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EesEvent)) {
            return false;
        }
        EesEvent event = (EesEvent) other;
        return timestamp == event.timestamp && Objects.equals(name, event.name) && Objects.equals(params, event.params);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(name, timestamp, params);
    }

    @Override
    public final String toString() {
        return "Event{name='" + name + "', timestamp=" + timestamp + ", params=" + params + "}";
    }
}
