package drag;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import page.ScreenConfig;

/**
 * What a drop (or a move of items) changed, for the home to apply: the pages it touched, the items
 * to write and to delete, the pages to lay out again, the dragged items by page for the screens,
 * the dock and the boards and by folder, how the drop lands, and whether a page must be added.
 */
public class BlurSettings {
    public final List<Long> pageIds = new ArrayList<>();
    public final List<CommonItemData> updatedItems = new ArrayList<>();
    public final List<CommonItemData> removedItems = new ArrayList<>();
    public final List<ScreenConfig> changedPages = new ArrayList<>();
    public final Map<Long, List<DragInfo>> screenItems = new HashMap<>();
    public final Map<Long, List<DragInfo>> dockItems = new HashMap<>();
    public final Map<Long, List<DragInfo>> boardItems = new HashMap<>();
    public final Map<Long, List<DragInfo>> folderItems = new HashMap<>();
    public DropMode dropMode;
    public boolean reloadFlag;

    /** A one-line account for the logs. */
    public String describe() {
        return "pages " + pageIds + ", updated " + updatedItems.size() + ", removed " + removedItems.size()
                + ", changed pages " + changedPages.size() + ", mode " + dropMode + (reloadFlag ? ", reload" : "");
    }
}
