/*
 * An immutable record of three version numbers, start and end times, and a label, where a null
 * label is stored as "". EMPTY uses 0, 1 and -1, zero times and an empty label.
 */
package unnamed;

public final class TaskRecord2 {
    public static final TaskRecord2 EMPTY = new TaskRecord2(0, 1, -1, 0L, 0L, "");
    public final int major;
    public final int minor;
    public final int revision;
    public final String label;
    public final long start;
    public final long end;

    public TaskRecord2(int major, int minor, int revision, long start, long end, String label) {
        this.major = major;
        this.minor = minor;
        this.revision = revision;
        this.label = label == null ? "" : label;
        this.start = start;
        this.end = end;
    }
}
