package unnamed;

import java.util.List;

/** A drawer folder with its items, and the rule it was made from when it has one. */
public final class FolderWithItems {
    public final DrawerFolder folder;
    public final List<DrawerFolderItem> items;
    public RequestRecord rule;

    public FolderWithItems(DrawerFolder folder, List<DrawerFolderItem> items) {
        this.folder = folder;
        this.items = items;
    }
}
