package unnamed;

/**
 * A pending request keyed by id. For the return animation it carries its ContractRecord; a
 * counter task carries the value it last read and the counter it updates.
 */
public final class AdResult {
    public final long id;
    public final Object record;
    public long currentValue;
    public Object counter;

    public AdResult(long id, Object record) {
        this.id = id;
        this.record = record;
    }

    private static AdResult instance;

    /** The log channel's session history: record maps each session's start time to its RecordId. */
    public static synchronized AdResult getInstance() {
        if (instance == null) {
            instance = new AdResult(0L, new java.util.TreeMap());
        }
        return instance;
    }

    /** The session that was current at the given time (the latest one started at or before it), or null. */
    public synchronized RecordId findByTime(long time) {
        java.util.Map.Entry entry = ((java.util.TreeMap) record).floorEntry(time);
        return entry == null ? null : (RecordId) entry.getValue();
    }
}
