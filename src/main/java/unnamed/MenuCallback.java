package unnamed;

public interface MenuCallback {
    void onCloseMenu(PopupMenuModel menu, boolean closeAll);

    boolean onOpenSubMenu(PopupMenuModel subMenu);
}
