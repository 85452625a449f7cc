package unnamed;

/**
 * Told about changes to home items: one added, moved or swapped onto another item's place, or
 * removed (ContainerHolder's container roles implement it).
 */
public interface ItemChangeCallback {
    void onItemAdded(LauncherItemEntity item);

    void onItemMoved(LauncherItemEntity item, LauncherItemEntity target);

    void onItemSwapped(LauncherItemEntity item, LauncherItemEntity target);

    void onItemRemoved(LauncherItemEntity item);
}
