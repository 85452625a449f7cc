/*
 * An immutable holder for a popup menu window, a menu builder and an index. It has no behaviour
 * beyond its three final fields.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

public final class ItemPlacement {
    public final MenuPopupWindow first;
    public final MenuBuilder second;
    public final int index;

    public ItemPlacement(MenuPopupWindow first, MenuBuilder second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }
}
