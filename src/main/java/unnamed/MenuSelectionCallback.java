package unnamed;

import android.view.MenuItem;

/**
 * Told when an item of a menu is picked and when the menu changes mode.
 */
public interface MenuSelectionCallback {
    boolean matches(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
