package unnamed;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Two roles under one name. As a work spec it holds the work's id, worker class and periodic
 * timing (interval and flex in milliseconds). As a telemetry log it is the base of the sent events:
 * a timestamp and session id that the channel fills in, the owner that queued it, and the JSON
 * form of those two fields, which subclasses extend with their own.
 */
public class Event {
    public static final String TAG = "WorkSpec";

    public String workSpecId;
    public String workerClassName;
    public long intervalMillis;
    public long flexMillis;
    public boolean expedited;
    public int generation;
    /** The constraints the spec's handlers are created with (TargetRegistry.createComposite). */
    public Scope2 params = Scope2.INSTANCE;

    public Date timestamp;
    public UUID sessionId;
    public Object owner;

    public Event() {
    }

    public Event(String workSpecId, String workerClassName) {
        this.workSpecId = workSpecId;
        this.workerClassName = workerClassName;
    }

    /** The event's name in the sent JSON; each event kind gives its own. */
    public String getEventName() {
        return getClass().getSimpleName();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        timestamp = json.has("timestamp") ? TimeFormat.parse(json.getString("timestamp")) : null;
        sessionId = json.has("sid") ? UUID.fromString(json.getString("sid")) : null;
    }

    public void writeToJson(JSONStringer json) throws JSONException {
        json.key("type").value(getEventName());
        if (timestamp != null) {
            json.key("timestamp").value(TimeFormat.format(timestamp));
        }
        if (sessionId != null) {
            json.key("sid").value(sessionId.toString());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Event other = (Event) o;
        return java.util.Objects.equals(workSpecId, other.workSpecId)
                && java.util.Objects.equals(timestamp, other.timestamp)
                && java.util.Objects.equals(sessionId, other.sessionId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(workSpecId, timestamp, sessionId);
    }
}
