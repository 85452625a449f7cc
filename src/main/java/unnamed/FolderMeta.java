package unnamed;

/** A folder's metadata, which takes the items put into the folder (MacKeyParams kind 2). */
public interface FolderMeta {
    void addItem(ItemInfo item);
}
