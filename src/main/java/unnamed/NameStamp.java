/*
 * Immutable pairing of a name with a long timestamp.
 */
package unnamed;

public final class NameStamp {
    public final String name;
    public final long timestamp;

    public NameStamp(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }
}
