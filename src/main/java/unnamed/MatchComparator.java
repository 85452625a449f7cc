package unnamed;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders search matches: entries whose text starts with the query come before those that only
 * contain it, then the collator orders by text. Kind 1 compares SourceMatch entries.
 */
public final class MatchComparator implements Comparator<Object> {
    public final String query;
    public final Collator collator;
    public final int kind;

    public MatchComparator(String query, Collator collator, int kind) {
        this.query = query;
        this.collator = collator;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        String a = textOf(first);
        String b = textOf(second);
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        return collator.compare(a == null ? "" : a, b == null ? "" : b);
    }

    /** 0 for a prefix match, 1 for a match elsewhere, 2 for none. */
    public final int rank(String text) {
        int position = GlanceUtils.comparePathPosition(GlanceUtils.normalizeText(text), query);
        return position < 0 ? 2 : position;
    }

    public static String textOf(Object entry) {
        return entry instanceof SourceMatch ? ((SourceMatch) entry).text : String.valueOf(entry);
    }
}
