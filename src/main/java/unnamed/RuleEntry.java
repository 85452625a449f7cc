package unnamed;

/** One entry of a RuleSet group: its key (the item's title), value, type and extra data. */
public final class RuleEntry {
    public final String key;
    public final Object value;
    public final int type;
    public final String extra;

    public RuleEntry(String key, Object value, int type, String extra) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.extra = extra;
    }
}
