package unnamed;

public final class ItemPlacement {
    public final MenuPopupWindowCompat first;
    public final MenuBuilder2 second;
    public final int index;

    public ItemPlacement(MenuPopupWindowCompat first, MenuBuilder2 second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }
}
