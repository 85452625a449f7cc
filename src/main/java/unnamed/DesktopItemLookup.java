/*
 * Looks up plugin entries from the product info held by WallpaperColorUtils. It translates between
 * positions in the plugins list, the value each entry reports from getPageCount, which serves as
 * an id here, and the cell indices that an entry enables.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class DesktopItemLookup {
    public static final EntryListView helper = new EntryListView();

    /**
     * Returns null when WallpaperColorUtils has no plugin at i. Otherwise it pairs that plugin's
     * page count with its page layout id.
     */
    public static ItemInfo2 getItemInfo(int i) {
        HomeScreenCallbacks instance;
        instance = WallpaperColorUtils.getPluginAt(i);
        if (instance == null) {
            return null;
        } else {
            return new ItemInfo2(instance.getPageCount(), instance.getPageLayoutId());
        }
    }

    /**
     * Scans the plugins in list order and returns the position of the first entry whose
     * getPageCount equals objId. It returns -1 for an empty list or when nothing matches.
     */
    public static int indexOfId(int objId) {
        List<HomeScreenCallbacks> entries;
        HomeScreenCallbacks entry;
        entries = WallpaperColorUtils.getProductInfo().plugins;
        for (int i = 0; i < entries.size(); i++) {
            entry = entries.get(i);
            if (entry.getPageCount() == objId) {
                return i;
            }
        }
        return -1;
    }

    public static int findIdForCell(int i) {
        AppConfig.getInstance().modeVariantPreset.getClass();
        if (
            Collections.EMPTY_SET.contains(i)
        ) {
            return -1;
        }
        List<HomeScreenCallbacks> entries;
        HomeScreenCallbacks entry;
        entries = WallpaperColorUtils.getProductInfo().plugins;
        // The first entry in list order whose isPageEnabled(i) is true supplies the id. The result
        // is -1 when no entry enables the cell.
        for (HomeScreenCallbacks entry2 : entries) {
            entry = entry2;
            if (entry.isPageEnabled(i)) {
                return entry.getPageCount();
            }
        }
        return -1;
    }
}
