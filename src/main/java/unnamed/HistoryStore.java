package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of recorded entries (log lines, history commands, loaded events) with a flag for whether
 * it is complete. A locked store takes no more entries. It keeps at most MAX_ENTRIES, dropping
 * the oldest when reloaded.
 */
public final class HistoryStore {
    public static final int MAX_ENTRIES = 200;

    public final List entries;
    public final boolean complete;
    public boolean locked;

    public HistoryStore(List entries, boolean complete) {
        this.entries = entries;
        this.complete = complete;
    }

    /** True when more entries are held than are kept. */
    public synchronized boolean isStale() {
        return entries.size() > MAX_ENTRIES;
    }

    /** Drops the oldest entries beyond MAX_ENTRIES. */
    public synchronized void reload() {
        int overflow = entries.size() - MAX_ENTRIES;
        if (overflow > 0) {
            entries.subList(0, overflow).clear();
        }
    }

    /** The timed entries recorded at or after sinceTimestamp, oldest first. */
    public synchronized ArrayList loadSince(long sinceTimestamp) {
        ArrayList result = new ArrayList();
        for (Object entry : entries) {
            if (entry instanceof RecentEntry && ((RecentEntry) entry).timestamp >= sinceTimestamp) {
                result.add(entry);
            }
        }
        return result;
    }
}
