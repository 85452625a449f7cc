package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

import android.view.MenuItem;

/**
 * Told when an item of a menu is picked and when the menu changes mode.
 */
public interface MenuSelectionCallback {
    boolean matches(MenuBuilder menu, MenuItem item);

    void onMenuModeChange(MenuBuilder menu);
}
