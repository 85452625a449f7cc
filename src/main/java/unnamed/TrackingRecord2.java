package unnamed;

/**
 * Mutable tally record with a fixed name; timestamp, count and weight start at zero.
 */
public final class TrackingRecord2 {

    public final String name;
    public long timestamp;
    public int count;
    public double weight;

    public TrackingRecord2(String name) {
        this.name = name;
    }
}
