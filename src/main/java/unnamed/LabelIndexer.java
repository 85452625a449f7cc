package unnamed;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Turns an app label into the key that search matches against: accents removed, letters
 * lowercased, runs of blanks reduced to one space.
 */
public final class LabelIndexer {
    public LabelIndexer() {
    }

    public final String buildSearchKey(String label) {
        if (label == null) {
            return "";
        }
        String decomposed = Normalizer.normalize(label, Normalizer.Form.NFD);
        StringBuilder sb = new StringBuilder(decomposed.length());
        boolean lastBlank = false;
        for (int i = 0; i < decomposed.length(); i++) {
            char c = decomposed.charAt(i);
            if (Character.getType(c) == Character.NON_SPACING_MARK) {
                continue;
            }
            if (Character.isWhitespace(c)) {
                if (!lastBlank && sb.length() > 0) sb.append(' ');
                lastBlank = true;
                continue;
            }
            lastBlank = false;
            sb.append(c);
        }
        return sb.toString().trim().toLowerCase(Locale.ROOT);
    }
}
