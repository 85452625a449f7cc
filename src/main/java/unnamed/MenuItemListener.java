/*
 * Callbacks for a menu item being selected and for a menu entry being updated.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

public interface MenuItemListener {
    void onMenuItemSelected(Menu menu, MenuItem menuItem);

    void onMenuUpdated(Menu menu, MenuEntry entry);
}
