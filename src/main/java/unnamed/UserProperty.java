package unnamed;

/**
 * A user property as the measurement engine keeps it: its name, the origin that set it, when,
 * and its value (a null value deletes the property).
 */
public final class UserProperty {
    public final String name;
    public final String origin;
    public final long timestamp;
    public final Object value;

    public UserProperty(String name, String origin, long timestamp, Object value) {
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
