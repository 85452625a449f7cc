package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The host's live pages, held weakly: entries are PageRefs, and prune drops those whose page has
 * been collected.
 */
public final class PageRegistry {
    public final ArrayList entries = new ArrayList();

    public synchronized void add(Object page) {
        entries.add(new PageRef(page));
    }

    public synchronized void remove(Object page) {
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Object held = ((PageRef) it.next()).get();
            if (held == null || held == page) {
                it.remove();
            }
        }
    }

    /** Drops references whose page is gone. */
    public synchronized void prune() {
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            if (((PageRef) it.next()).get() == null) {
                it.remove();
            }
        }
    }

    public synchronized int size() {
        return entries.size();
    }
}
