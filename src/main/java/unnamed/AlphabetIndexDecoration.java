package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The letters an alphabet slider shows for an app list, in list order: the first letter of each
 * entry's label, upper-cased, with "#" for labels that don't start with a letter. color is the
 * title colour of the page it was built for; kind 0 serves the hidden-apps page, 1 the locked-apps
 * pages.
 */
public final class AlphabetIndexDecoration implements TickSource {
    public final int color;
    public final int kind;
    public final ArrayList<String> letters = new ArrayList<>();
    /** For each letter, the list position of its first entry. */
    public final ArrayList<Integer> positions = new ArrayList<>();

    public AlphabetIndexDecoration(int color, int kind) {
        this.color = color;
        this.kind = kind;
    }

    public final void setItems(List items) {
        letters.clear();
        positions.clear();
        for (int i = 0; i < items.size(); i++) {
            String letter = letterOf(labelOf(items.get(i)));
            if (!letters.contains(letter)) {
                letters.add(letter);
                positions.add(i);
            }
        }
    }

    /** The list position of the first entry under letter, or -1 when there is none. */
    public final int findPosition(String letter) {
        int index = letters.indexOf(letter);
        return index < 0 ? -1 : positions.get(index);
    }

    @Override
    public final List<String> getItems() {
        return letters;
    }

    public static String labelOf(Object item) {
        if (item instanceof AppEntry2) {
            return ((AppEntry2) item).label;
        }
        if (item instanceof AppEntry) {
            return ((AppEntry) item).label;
        }
        return item == null ? null : item.toString();
    }

    public static String letterOf(String label) {
        if (label == null) {
            return "#";
        }
        String trimmed = label.trim();
        if (trimmed.isEmpty() || !Character.isLetter(trimmed.codePointAt(0))) {
            return "#";
        }
        return new String(Character.toChars(trimmed.codePointAt(0))).toUpperCase(Locale.getDefault());
    }
}
