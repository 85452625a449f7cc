/*
 * Pairs a fixed name with a mutable timestamp that starts at zero.
 */
package unnamed;

public final class TimedKey {
    public final String name;
    public long timestamp;

    public TimedKey(String name) {
        this.name = name;
    }
}
