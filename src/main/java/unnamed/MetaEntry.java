package unnamed;

/**
 * One item of a large folder's small-layout snapshot: its meta type, user, component and core
 * (the item's extras). key is the match key the restore buckets items by,
 * "type|user|component|extras".
 */
public final class MetaEntry {
    public final int metaType;
    public final long user;
    public final String component;
    public final String core;
    public final String key;

    public MetaEntry(int metaType, long user, String component, String core) {
        this.metaType = metaType;
        this.user = user;
        this.component = component != null ? component : "";
        this.core = core != null ? core : "";
        this.key = metaType + "|" + user + "|" + this.component + "|" + this.core;
    }

    @Override
    public String toString() {
        return "MetaEntry(" + key + ")";
    }
}
