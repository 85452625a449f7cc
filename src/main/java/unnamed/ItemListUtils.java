package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the locked-apps picker's rows (ImageRequestKey).
 */
public final class ItemListUtils {
    private ItemListUtils() {
    }

    /** The selected rows, in list order. */
    public static ArrayList filterSelected(List items) {
        ArrayList result = new ArrayList();
        if (items == null) {
            return result;
        }
        for (Object next : items) {
            ImageRequestKey item = (ImageRequestKey) next;
            if (item.selected) {
                result.add(item);
            }
        }
        return result;
    }
}
