package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A large folder's small-layout snapshot: its pages in order, each with its index (rank) and the
 * match keys (MetaEntry) of its items by rank. layoutKey names the folder's contents whatever
 * their arrangement (the sorted item keys), so a stored snapshot is only restored onto the same
 * items. parseExtras reads the folder extras' JSON tree; gson writes it back to text.
 */
public final class FolderSnapshot {
    public static final Gson gson = new Gson();

    public final List<Page> pages;
    public final String layoutKey;

    public FolderSnapshot(List<Page> pages) {
        this.pages = pages;
        ArrayList<String> keys = new ArrayList<>();
        for (Page page : pages) {
            for (MetaEntry entry : page.items) {
                keys.add(entry.key);
            }
        }
        Collections.sort(keys);
        this.layoutKey = String.join("\n", keys);
    }

    /** The folder as it is now: its pages in the given order, each page's items by rank. */
    public static FolderSnapshot fromItems(List<LauncherItemEntity> pageItems, Map<Long, ArrayList<LauncherItemEntity>> childrenById) {
        ArrayList<Page> pages = new ArrayList<>();
        for (LauncherItemEntity page : pageItems) {
            if (page == null) continue;
            ArrayList<LauncherItemEntity> children = new ArrayList<>();
            List<LauncherItemEntity> stored = childrenById.get(page.id);
            if (stored != null) {
                for (LauncherItemEntity child : stored) {
                    if (child != null) children.add(child);
                }
            }
            children.sort((a, b) -> Integer.compare(a.metaIndex, b.metaIndex));
            ArrayList<MetaEntry> entries = new ArrayList<>();
            for (LauncherItemEntity child : children) {
                entries.add(new MetaEntry(child.itemType, child.userId, child.componentName, child.core));
            }
            pages.add(new Page(page.metaIndex, entries));
        }
        return new FolderSnapshot(pages);
    }

    /** The extras as a JSON object; null when they are empty, not JSON or not an object. */
    public static JsonObject parseExtras(String extras) {
        if (extras == null || extras.isEmpty()) return null;
        try {
            JsonElement value = JsonParser.parseString(extras);
            return value instanceof JsonObject ? (JsonObject) value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static final class Page {
        public final int index;
        public final List<MetaEntry> items;

        public Page(int index, List<MetaEntry> items) {
            this.index = index;
            this.items = items;
        }
    }
}
