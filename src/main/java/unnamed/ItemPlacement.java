package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public final class ItemPlacement {
    public final MenuPopupWindowCompat first;
    public final MenuBuilder second;
    public final int index;

    public ItemPlacement(MenuPopupWindowCompat first, MenuBuilder second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }
}
