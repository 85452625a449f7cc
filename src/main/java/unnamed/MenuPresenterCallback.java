package unnamed;

import android.content.Context;

/**
 * Callbacks a menu presenter receives as menus open, close, change mode or have items selected.
 */
public interface MenuPresenterCallback {
    void onMenuClosed(MenuBuilder2 menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void initForMenu(Context context, MenuBuilder2 menu);

    boolean onItemSelected(MenuItem2 menuItem);

    void onMenuModeChanged(PresenterCallback menuPresenterCallback);

    void onMenuReset();

    boolean isMenuOpen();

    boolean onItemCollapsed(MenuItem2 menuItemImpl);
}
