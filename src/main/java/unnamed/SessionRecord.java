/*
 * Mutable session record whose LongSetter hook stores the value in timestamp; a new record has an
 * empty label and index -1.
 */
package unnamed;

public final class SessionRecord implements LongSetter {
    public String label;
    public int priority;
    public int index;
    public int stateFlags;
    public long timestamp;
    public long startTime;
    public long endTime;

    public SessionRecord() {
        this.label = "";
        this.priority = 0;
        this.index = -1;
    }

    @Override
    public final void setValue(long value) {
        this.timestamp = value;
    }
}
