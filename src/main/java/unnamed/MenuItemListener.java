package unnamed;

import android.view.MenuItem;

public interface MenuItemListener {
    void onMenuItemSelected(OptionsMenu menu, MenuItem menuItem);

    void onMenuUpdated(OptionsMenu menu, MenuEntry entry);
}
