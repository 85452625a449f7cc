/*
 * Predicate that flags entries against one stored timestamp, with kind choosing the entry type and
 * the rule applied.
 */
package unnamed;

import java.util.function.Predicate;

/**
 * Kind 0 matches LogEntry values older than the cutoff. Other kinds match LauncherItemEntity whose
 * timestamp differs from the stored one.
 */
public final class StaleEntryFilter implements Predicate {
    public final int kind;
    public final long timestamp;

    public StaleEntryFilter(int kind, long timestamp) {
        this.kind = kind;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean test(Object object) {
        int kind = this.kind;
        long timestamp = this.timestamp;
        boolean result = false;

        switch (kind) {
            case 0:
                // Older than 30 days.
                LogEntry entry = (LogEntry) object;
                // The comparison is strict: with timestamp 3,000,000,000 the cutoff is 408,000,000
                // (2,592,000,000 ms is 30 × 86,400,000), so an entry at exactly that time is kept.
                return entry.time < timestamp - 2592000000L;

            case 1:
                LauncherItemEntity metadata = (LauncherItemEntity) object;
                // Kind 1 counts a null entity as stale; the default branch dereferences it and
                // throws NullPointerException.
                if (metadata == null || metadata.timestamp != timestamp) {
                    return true;
                }
                // result is never reassigned, so matching timestamps give false.
                return result;

            default:
                if (((LauncherItemEntity) object).timestamp != timestamp) {
                    return true;
                }
                return result;
        }
    }
}
