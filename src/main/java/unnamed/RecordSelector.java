/*
 * Picks allowed, non-excluded records at or after a time threshold, wraps each as a
 * RecentAppEntry, sorts them with recentFirstOrder and keeps the first entry per package name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public abstract class RecordSelector {
    public static final Comparator recentFirstOrder;

    static {
        // Sorts descending by the LongExtractor(5) key; reversed applies before thenComparing, so
        // ties fall to KeyExtractor(8) in ascending order.
        recentFirstOrder = Comparator.comparingLong(new LongExtractor(5)).reversed().thenComparing(new KeyExtractor(8));
    }

    public static ArrayList selectUniqueRecords(final List list, final int n, final long n2, final HashSet set, final HashSet set2) {
        final ArrayList<RecentAppEntry> list2 = new ArrayList<RecentAppEntry>();
        for (final NamedTimestamp namedTimestamp : (List<NamedTimestamp>) list) {
            final long timestamp = namedTimestamp.timestamp;
            final String name = namedTimestamp.name;
            // E.g. with n2 = 100, a name in set and not in set2 passes at timestamp 100 but not at
            // 99.
            if (timestamp >= n2 && set.contains(name) && !set2.contains(name)) {
                list2.add(new RecentAppEntry(n, namedTimestamp.timestamp, name));
            }
        }
        list2.sort(RecordSelector.recentFirstOrder);
        final ArrayList<RecentAppEntry> list3 = new ArrayList<RecentAppEntry>();
        final HashSet<String> set3 = new HashSet<String>();
        for (final RecentAppEntry recentAppEntry : list2) {
            // add returns false for a name already seen, so only the first entry in sorted order
            // survives.
            if (set3.add(recentAppEntry.packageName)) {
                list3.add(recentAppEntry);
            }
        }
        return list3;
    }
}
