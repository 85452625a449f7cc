package unnamed;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders the desk's apps with a locale collator. Kind 1 (the most-used row) puts the apps
 * launched most often first and orders equal counts by label; any other kind orders by label
 * alone.
 */
public final class CollatedComparator implements Comparator<DeskApp> {
    public final Collator collator;
    public final int kind;

    public CollatedComparator(Collator collator, int kind) {
        this.collator = collator;
        this.kind = kind;
    }

    @Override
    public int compare(DeskApp a, DeskApp b) {
        if (kind == 1) {
            int byCount = Integer.compare(b.launchCount, a.launchCount);
            if (byCount != 0) {
                return byCount;
            }
        }
        String left = a.label == null ? "" : a.label.toString();
        String right = b.label == null ? "" : b.label.toString();
        return collator.compare(left, right);
    }
}
