/*
 * Declares the hooks a presenter implements for an appcompat MenuBuilder: setup for a menu, item
 * and submenu selection, collapse, close, reset and mode changes, plus reporting whether the menu
 * is open.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

import android.content.Context;

public interface MenuPresenterCallback {
    void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void initForMenu(Context context, MenuBuilder menu);

    boolean onItemSelected(MenuItemImpl menuItem);

    void onMenuModeChanged(androidx.appcompat.view.menu.MenuPresenter.Callback menuPresenterCallback);

    void onMenuReset();

    boolean isMenuOpen();

    boolean onItemCollapsed(MenuItemImpl menuItemImpl);
}
