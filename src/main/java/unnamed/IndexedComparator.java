package unnamed;

import java.util.Comparator;

/**
 * Comparator chosen by kind. Kind 5 orders purchase records newest first by purchaseTime; other
 * kinds use natural order, with nulls last.
 */
public final class IndexedComparator implements Comparator {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (a == b) return 0;
        if (a == null) return 1;
        if (b == null) return -1;
        switch (kind) {
            case 5:
                return Long.compare(((PurchaseRecord) b).purchaseTime, ((PurchaseRecord) a).purchaseTime);
            default:
                return ((Comparable) a).compareTo(b);
        }
    }
}
