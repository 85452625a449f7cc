package unnamed;

/** A folder's contents as its loaders fill them: an item found for the folder is added to it. */
public interface FolderMeta {
    void addItem(ItemInfo item);
}
