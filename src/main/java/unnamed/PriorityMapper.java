package unnamed;

/**
 * The int code of an upload Priority, as stored in the transport_contexts table, in a job's
 * extras and in the job id checksum: the enum's position, IMMEDIATE = 0 to LOW = 3.
 */
public final class PriorityMapper {
    private PriorityMapper() {
    }

    public static int toInt(Priority priority) {
        return priority.ordinal();
    }

    /** The code as the database row stores it. */
    public static int toValue(Priority priority) {
        return toInt(priority);
    }
}
