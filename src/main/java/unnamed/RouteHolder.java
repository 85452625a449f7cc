package unnamed;

import java.util.ArrayList;

/** Gives the labels stored for a launcher item, by the item's id. */
public interface RouteHolder {
    ArrayList getLabels(long itemId);
}
