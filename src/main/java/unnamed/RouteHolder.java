package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** Holds the labels of home items by item id (TaskRunner2 kind 7 applies them). */
public final class RouteHolder {
    public final HashMap<Long, ArrayList> labels = new HashMap<>();

    /** The labels stored for the item, or an empty list. */
    public final ArrayList getLabels(long id) {
        ArrayList list = labels.get(id);
        return list == null ? new ArrayList() : list;
    }
}
