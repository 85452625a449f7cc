package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries by their keys. Kind 3 sorts the index column names and kind 4 their sort
 * directions; both are keyed by the column's position in the index.
 */
public final class SortBy implements Comparator {
    public final int kind;

    public SortBy(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 3:
            case 4:
            default:
                Comparable firstKey = (Comparable) ((Map.Entry) first).getKey();
                Comparable secondKey = (Comparable) ((Map.Entry) second).getKey();
                if (firstKey == secondKey) {
                    return 0;
                }
                if (firstKey == null) {
                    return -1;
                }
                if (secondKey == null) {
                    return 1;
                }
                return firstKey.compareTo(secondKey);
        }
    }
}
