package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * A view bound to one MenuItemImpl that hands the same item back.
 */
public interface MenuItemView {
    void setItemData(MenuItemImpl item);

    MenuItemImpl getItemData();
}
