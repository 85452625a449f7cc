/*
 * Forwards a menu item's expand and collapse callbacks to the stored listener. Each incoming item
 * first goes through the cache's wrap method, and the listener's boolean answer is returned
 * unchanged.
 */
package unnamed;

import android.view.MenuItem;

public final class ActionExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final MenuItem.OnActionExpandListener expandListener;
    public final MenuItemWrapperCache menuItemAdapter;

    public ActionExpandListenerWrapper(MenuItemWrapperCache menuItemAdapter, MenuItem.OnActionExpandListener expandListener) {
        this.menuItemAdapter = menuItemAdapter;
        this.expandListener = expandListener;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Wrapping runs before delegation, so the listener receives the wrapped item rather than
        // the raw one.
        MenuItem wrappedItem = menuItemAdapter.wrap(item);
        return expandListener.onMenuItemActionCollapse(wrappedItem);
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        MenuItem wrappedItem = menuItemAdapter.wrap(item);
        return expandListener.onMenuItemActionExpand(wrappedItem);
    }
}
