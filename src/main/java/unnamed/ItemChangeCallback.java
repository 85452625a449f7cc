package unnamed;

/**
 * Told about changes to home items: one added, moved or swapped onto another item's place, or
 * removed (ContainerHolder's container roles implement it).
 */
public interface ItemChangeCallback {
    void onItemAdded(HomeMetadata item);

    void onItemMoved(HomeMetadata item, HomeMetadata target);

    void onItemSwapped(HomeMetadata item, HomeMetadata target);

    void onItemRemoved(HomeMetadata item);
}
