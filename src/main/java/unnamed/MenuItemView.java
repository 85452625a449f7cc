package unnamed;

/**
 * A view bound to one MenuItem2 that hands the same item back.
 */
public interface MenuItemView {
    void setItemData(MenuItem2 item);

    MenuItem2 getItemData();
}
