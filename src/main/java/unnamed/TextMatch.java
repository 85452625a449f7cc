package unnamed;

/**
 * Case-insensitive matching of a search query against a label, as the start menu ranks its
 * results.
 */
public final class TextMatch {
    private TextMatch() {
    }

    /** Whether the whole query stands in the label at offset, ignoring case. */
    public static boolean matchesAt(int offset, String label, String query) {
        return label.regionMatches(true, offset, query, 0, query.length());
    }

    /** The character folded to one case, so 'A' and 'a' compare equal. */
    public static char normalize(char c) {
        return Character.toLowerCase(Character.toUpperCase(c));
    }
}
