package unnamed;

/**
 * The int code of an upload Priority, as stored in the transport_contexts table, in a job's
 * extras and in the job id checksum: the enum's position, DEFAULT = 0, VERY_LOW = 1, HIGHEST = 2.
 */
public final class PriorityMapper {
    private PriorityMapper() {
    }

    public static int toInt(EventPriority priority) {
        return priority.ordinal();
    }

}
