package unnamed;

import java.util.List;

/** A drawer folder with its items. */
public final class FolderWithItems {
    public final DrawerFolderRecord folder;
    public final List<DrawerFolderItemRecord> items;

    public FolderWithItems(DrawerFolderRecord folder, List<DrawerFolderItemRecord> items) {
        this.folder = folder;
        this.items = items;
    }
}
