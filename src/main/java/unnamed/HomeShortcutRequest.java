package unnamed;

import java.util.ArrayList;

/**
 * A request to pick the apps pinned to a home item: the item and its parent, the texts of the
 * picker, its sort mode and the apps already selected.
 */
public final class HomeShortcutRequest {
    public int mode;
    public long itemId;
    public long parentId;
    public String title;
    public String confirmText;
    public String reorderText;
    public int sortMode;
    public ArrayList selectedIds = new ArrayList();
}
