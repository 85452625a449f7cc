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
}
