package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

import android.view.MenuItem;

/**
 * Told when the pointer enters or leaves an item of a popup menu's list: the list view reports
 * hover to the popup, which hands it on to its presenter. The same job as MenuHoverListener,
 * which the presenter side implements.
 */
public interface HoverListener {
    /** The pointer moved onto the item (or off every item of the menu). */
    void onMenuItemClick(MenuBuilder menu, MenuItem item);

    /** The pointer left the item. */
    void onMenuModeChange(MenuBuilder menu, MenuItemImpl item);
}
