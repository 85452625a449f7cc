/*
 * Presents the plugins of the current ModuleList as a list, turning each plugin into a new
 * ItemInfo2 from its page count and page layout id when it is read.
 */
package unnamed;

import java.util.AbstractList;

public final class EntryListView extends AbstractList {

    @Override
    public final Object get(int i) {
        // The ModuleList is fetched again on each call, so get and size follow later changes to
        // plugins.
        ModuleList active = WallpaperColorUtils.getProductInfo();
        HomeScreenCallbacks listCallback = (HomeScreenCallbacks) active.plugins.get(i);
        return new ItemInfo2(listCallback.getPageCount(), listCallback.getPageLayoutId());
    }

    @Override
    public final int size() {
        return WallpaperColorUtils.getProductInfo().plugins.size();
    }
}
