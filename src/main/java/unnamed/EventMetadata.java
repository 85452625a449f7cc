package unnamed;

/**
 * One name/value pair stored with a persisted event.
 */
public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EventMetadata)) {
            return false;
        }
        EventMetadata pair = (EventMetadata) other;
        return java.util.Objects.equals(name, pair.name) && java.util.Objects.equals(value, pair.value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, value);
    }
}
