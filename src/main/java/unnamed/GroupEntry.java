package unnamed;

import java.util.ArrayList;

/**
 * One group of a grouped linked map: its key, the values stored under it, and its neighbours in
 * the ring of groups. A new entry links to itself until it is inserted.
 */
public final class GroupEntry {
    public final Object key;
    public ArrayList values;
    public GroupEntry prev;
    public GroupEntry next;

    public GroupEntry(Object key) {
        this.key = key;
        this.prev = this;
        this.next = this;
    }
}
