/*
 * Orders launcher items by the Integer rank stored for their appKey in orderMap. Items without a
 * rank all get fallbackOrder.size(), and equal ranks fall back to the handler's compareItems.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class OrderedComparator implements Comparator {

    public final ActionHandler sorter;
    public final HashMap orderMap;
    public final List fallbackOrder;

    public OrderedComparator(ActionHandler activityActionHandler, HashMap map, List list) {
        this.sorter = activityActionHandler;
        this.orderMap = map;
        this.fallbackOrder = list;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        LauncherAppItem first = (LauncherAppItem) obj1;
        LauncherAppItem second = (LauncherAppItem) obj2;
        ActionHandler sorter = this.sorter;
        // Fails fast with NullPointerException when no handler was supplied.
        sorter.getClass();
        String firstKey = first.appKey;
        HashMap orderMap = this.orderMap;
        int firstOrder;
        if (orderMap.containsKey(firstKey)) {
            firstOrder = (Integer) orderMap.get(first.appKey);
        } else {
            firstOrder = this.fallbackOrder.size();
        }

        int secondOrder;
        if (orderMap.containsKey(second.appKey)) {
            secondOrder = (Integer) orderMap.get(second.appKey);
        } else {
            secondOrder = this.fallbackOrder.size();
        }

        // Example: ranks {a:0, b:2} and a fallback list of size 3 give an unranked c rank 3, so
        // compare(b, c) returns 2 - 3 = -1.
        return firstOrder != secondOrder ? firstOrder - secondOrder : sorter.compareItems(first, second);
    }
}
