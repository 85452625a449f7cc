package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The rows behind the app library list: section headers (type 1073741825) and app rows of
 * viewType, the position range of each section, and the app labels shown. source is what the
 * model was built for (a context or a launcher window).
 */
public final class SectionListModel {
    public static final int SECTION_HEADER = 1073741825;

    public final Object source;
    public final RecycleInfoAdapter adapter;
    public final HashMap<String, SectionRange> sectionRanges = new HashMap<>();
    public final Labels labels = new Labels();
    public int viewType;
    /** The text app rows are matched against when looked up (indexOf); empty matches every row. */
    public String query = "";

    /**
     * The labels in the order they were inserted; snapshot copies them.
     */
    public static final class Labels {
        public final ArrayList<LauncherAppItem> list = new ArrayList<>();

        public synchronized List snapshot() {
            return new ArrayList<>(list);
        }
    }

    public SectionListModel(Object source, RecycleInfoAdapter adapter) {
        this.source = source;
        this.adapter = adapter;
    }

    /**
     * Forgets the section's range; its rows go with the next rebuild.
     */
    public void clearSection(String name) {
        sectionRanges.remove(name);
    }

    public void insertLabel(LauncherAppItem info) {
        synchronized (labels) {
            labels.list.add(info);
        }
        ListItem row = new ListItem();
        row.viewType = viewType;
        row.data = info;
        adapter.add(row);
    }

    public void refreshLabel(LauncherAppItem info) {
        int index = indexOf(info.appKey);
        synchronized (labels) {
            for (int i = 0; i < labels.list.size(); i++) {
                if (labels.list.get(i).appKey != null && labels.list.get(i).appKey.equals(info.appKey)) {
                    labels.list.set(i, info);
                }
            }
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    public void removeLabel(LauncherAppItem info) {
        synchronized (labels) {
            labels.list.remove(info);
        }
        int index = indexOf(info.appKey);
        if (index >= 0) {
            adapter.deleteRecycleInfo(index);
        }
    }

    public void setQuery(String query) {
        this.query = query == null ? "" : query;
    }

    /**
     * The position of the app row with this key whose label holds the query, or -1.
     */
    public int indexOf(String key) {
        if (key == null) {
            return -1;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ListItem row = adapter.getRecycleInfo(i);
            if (row != null && row.data instanceof LauncherAppItem && key.equals(((LauncherAppItem) row.data).appKey)
                    && IconLabelUtils.getLabel((LauncherAppItem) row.data).toLowerCase().contains(query.toLowerCase())) {
                return i;
            }
        }
        return -1;
    }
}
