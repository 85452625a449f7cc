package unnamed;

import java.util.Comparator;

/**
 * One comparator for several element types; kind selects the rule. The no-argument form orders
 * app categories by their code.
 */
public final class SwitchComparator implements Comparator {
    public final int kind;
    public final Object data;

    public SwitchComparator(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    public SwitchComparator(int kind) {
        this(kind, null);
    }

    public SwitchComparator() {
        this(-1, null);
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return ((Comparable) first).compareTo(second);
            case 2: {
                // Page order first, then the older id.
                OrderEntry a = (OrderEntry) first;
                OrderEntry b = (OrderEntry) second;
                return a.index != b.index ? Integer.compare(a.index, b.index) : Long.compare(a.id, b.id);
            }
            case 7: {
                // An earlier match position wins; equal positions go by title, ignoring case.
                SearchMatch a = (SearchMatch) first;
                SearchMatch b = (SearchMatch) second;
                int result = Integer.compare(a.score, b.score);
                if (result != 0) {
                    return result;
                }
                String titleA = a.entry.config.title == null ? "" : a.entry.config.title;
                String titleB = b.entry.config.title == null ? "" : b.entry.config.title;
                return titleA.compareToIgnoreCase(titleB);
            }
            case 16: {
                // Grid placements (SpanConfig2): the earlier cell index first, then the key.
                SpanConfig2 a = (SpanConfig2) first;
                SpanConfig2 b = (SpanConfig2) second;
                return a.count != b.count ? Integer.compare(a.count, b.count) : Long.compare(a.durationMs, b.durationMs);
            }
            case 20:
                // Descending order value.
                return Integer.compare(((ColorSample) second).order, ((ColorSample) first).order);
            default:
                return Integer.compare(((AppCategory) first).categoryId, ((AppCategory) second).categoryId);
        }
    }
}
