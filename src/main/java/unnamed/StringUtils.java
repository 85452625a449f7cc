package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Small string helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    /**
     * Splits text at every occurrence of any delimiter (the earliest, and the longest where two
     * start at the same place), into at most limit parts; the last part keeps the rest of the
     * text. A limit of 0 or less means no limit. "1.2.3" split at "." gives [1, 2, 3].
     */
    public static List<String> splitLimit(String text, String[] delimiters, int limit) {
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        while (limit <= 0 || parts.size() < limit - 1) {
            int found = -1;
            int length = 0;
            for (String delimiter : delimiters) {
                if (delimiter.isEmpty()) {
                    continue;
                }
                int index = text.indexOf(delimiter, start);
                if (index >= 0 && (found < 0 || index < found || index == found && delimiter.length() > length)) {
                    found = index;
                    length = delimiter.length();
                }
            }
            if (found < 0) {
                break;
            }
            parts.add(text.substring(start, found));
            start = found + length;
        }
        parts.add(text.substring(start));
        return parts;
    }
}
