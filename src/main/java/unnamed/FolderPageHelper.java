package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Helps lay out folder pages and the items on them.
 */
public final class FolderPageHelper {

    /**
     * The items stored under a page, without the page itself.
     */
    public static List findSiblings(LauncherItemEntity page, List items) {
        ArrayList siblings = new ArrayList();
        if (items == null) {
            return siblings;
        }
        for (Object item : items) {
            if (item != null && item != page) {
                siblings.add(item);
            }
        }
        return siblings;
    }

    /**
     * Renumbers the items of one type in their current order, so their ranks run 0, 1, 2 with no
     * gaps or repeats, and saves them.
     */
    public static void relayoutGroup(FolderPageHelper helper, ItemDao dao, int itemType) {
        List items = dao.getByStyleAndType(0, itemType);
        if (items == null || items.isEmpty()) {
            return;
        }
        ArrayList<LauncherItemEntity> ordered = new ArrayList<>((List<LauncherItemEntity>) items);
        ordered.sort(Comparator.comparingInt(item -> item.metaIndex));
        for (int i = 0; i < ordered.size(); i++) {
            ordered.get(i).metaIndex = i;
        }
        dao.updateAll(ordered);
    }
}
