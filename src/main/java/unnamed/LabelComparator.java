package unnamed;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders items by their labels with a collator. Kind 0 compares the items' own labels (strings,
 * app items, desk items); kind 2 compares desk items, using the desk's app label where an item has
 * no title of its own.
 */
public final class LabelComparator implements Comparator<Object> {
    public final int kind;
    public final DeskView desk;
    public final Comparator collator;

    public LabelComparator(int kind, Comparator collator) {
        this.kind = kind;
        this.desk = null;
        this.collator = collator;
    }

    public LabelComparator(DeskView desk, Collator collator, int kind) {
        this.kind = kind;
        this.desk = desk;
        this.collator = collator;
    }

    public String labelOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof CharSequence) {
            return item.toString();
        }
        if (item instanceof LauncherAppItem) {
            String label = ((LauncherAppItem) item).label;
            return label == null ? "" : label;
        }
        if (item instanceof ItemInfo) {
            ItemInfo info = (ItemInfo) item;
            // A desk item keeps its package in title and its own name in intentData (DeskUtils).
            String title = info.intentData;
            if ((title == null || title.isEmpty()) && this.kind == 2 && this.desk != null && info.title != null) {
                title = this.desk.getLabel(info.title);
            }
            return title == null ? "" : title;
        }
        return String.valueOf(item);
    }

    @Override
    public int compare(Object left, Object right) {
        String a = labelOf(left);
        String b = labelOf(right);
        int result = this.collator.compare(a, b);
        // Labels the collator holds equal still keep a stable, case-aware order.
        return result != 0 ? result : a.compareTo(b);
    }
}
