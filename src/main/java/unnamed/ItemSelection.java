package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/** The items picked in a list, in the order they were picked. */
public final class ItemSelection {
    public final LinkedHashSet items = new LinkedHashSet();

    /** A copy of the picked items, so the caller may change it. */
    public ArrayList toList() {
        return new ArrayList(items);
    }
}
