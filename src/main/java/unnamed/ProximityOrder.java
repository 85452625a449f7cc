package unnamed;

import java.util.Collections;
import java.util.List;

/** The grid's cards sorted by their distance key from the drop target, nearest first. */
public final class ProximityOrder {
    public final List<ProximityEntry> entries;

    public ProximityOrder(List<ProximityEntry> entries) {
        this.entries = Collections.unmodifiableList(entries);
    }

    public final int size() {
        return this.entries.size();
    }

    public final ProximityEntry get(int index) {
        return this.entries.get(index);
    }
}
