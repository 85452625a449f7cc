package unnamed;

import java.util.Comparator;

/**
 * One comparator class for several lists; kind picks the element type and the order. Every kind
 * sorts ascending, and ties fall through to the next key so that equal rows keep a fixed order.
 */
public final class IntComparator implements Comparator {
    public final int kind;

    public IntComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                // Licence rows within a section, by library name.
                return compareText(((LibraryInfo) obj).name, ((LibraryInfo) obj2).name);
            }
            case 1: {
                // Licence sections, by their location name.
                return compareText(((NamedList) obj).name, ((NamedList) obj2).name);
            }
            case 3: {
                // Drawer search hits: match rank (exact, prefix, substring, subsequence), then
                // where the substring starts, then the shorter label, then the source order.
                SearchMatch first = (SearchMatch) obj;
                SearchMatch second = (SearchMatch) obj2;
                int result = Integer.compare(first.match.x, second.match.x);
                if (result != 0) return result;
                result = Integer.compare(first.match.y, second.match.y);
                if (result != 0) return result;
                result = Integer.compare(first.match.z, second.match.z);
                if (result != 0) return result;
                result = Integer.compare(first.categoryIndex, second.categoryIndex);
                if (result != 0) return result;
                return Integer.compare(first.appIndex, second.appIndex);
            }
            case 12: {
                // Diff diagonals, by their start in the old list, then in the new one.
                MatchRun first = (MatchRun) obj;
                MatchRun second = (MatchRun) obj2;
                int result = Integer.compare(first.startA, second.startA);
                return result != 0 ? result : Integer.compare(first.startB, second.startB);
            }
            case 17: {
                // Page items to place: by grid position, then saved order.
                LauncherItemEntity first = (LauncherItemEntity) obj;
                LauncherItemEntity second = (LauncherItemEntity) obj2;
                int result = Integer.compare(first.metaIndex, second.metaIndex);
                return result != 0 ? result : compareBySortKey(first, second);
            }
            case 20: {
                // Desk items, by rank.
                LauncherItemEntity first = (LauncherItemEntity) obj;
                LauncherItemEntity second = (LauncherItemEntity) obj2;
                int result = Integer.compare(first.rank, second.rank);
                return result != 0 ? result : Long.compare(first.id, second.id);
            }
            case 21: {
                // Visible children in reading order: top to bottom, then left to right.
                ViewPosition first = (ViewPosition) obj;
                ViewPosition second = (ViewPosition) obj2;
                int result = Float.compare(first.y, second.y);
                if (result != 0) return result;
                result = Float.compare(first.x, second.x);
                return result != 0 ? result : Integer.compare(first.rank, second.rank);
            }
            default: {
                // 7, 8, 19, 25, 26, 27, 29: stored rows in their saved order.
                return compareBySortKey((LauncherItemEntity) obj, (LauncherItemEntity) obj2);
            }
        }
    }

    /** Saved order first, then the row id, so rows saved with one key keep insertion order. */
    public static int compareBySortKey(LauncherItemEntity first, LauncherItemEntity second) {
        int result = Integer.compare(first.sortKey, second.sortKey);
        return result != 0 ? result : Long.compare(first.id, second.id);
    }

    /** Case-insensitive, with null after any text. */
    public static int compareText(String first, String second) {
        if (first == null) return second == null ? 0 : 1;
        if (second == null) return -1;
        return String.CASE_INSENSITIVE_ORDER.compare(first, second);
    }
}
