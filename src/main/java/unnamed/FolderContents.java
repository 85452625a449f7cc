package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A large folder's contents as LargeFolderResizer loads them: its pages (the folder's children)
 * and each page's items by page id.
 */
public final class FolderContents {
    public final ArrayList<LauncherItemEntity> items;
    public final HashMap<Long, ArrayList<LauncherItemEntity>> childrenById;

    public FolderContents(ArrayList<LauncherItemEntity> items, HashMap<Long, ArrayList<LauncherItemEntity>> childrenById) {
        this.items = items;
        this.childrenById = childrenById;
    }

    /** The items of the folder's pages, page after page. */
    public final ArrayList<LauncherItemEntity> getItems() {
        ArrayList<LauncherItemEntity> result = new ArrayList<>();
        for (LauncherItemEntity page : items) {
            if (page != null) {
                result.addAll(childrenById.get(page.id));
            }
        }
        return result;
    }
}
