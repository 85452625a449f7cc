package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The rows behind a list adapter: app items of itemType, section headers and the position range
 * of each section. items is the same adapter as adapter.
 */
public final class AppListModel {
    public static final int SECTION_HEADER = 1073741825;

    public final Context context;
    public final ComponentContext iconStyle;
    public final ItemListAdapterBase adapter;
    public final HashMap<String, SectionRange> sectionRanges = new HashMap<>();
    public final SectionIndex sectionIndex = new SectionIndex();
    public int itemType;
    public int offset;
    public int position;
    public IconThemeSettings settings;
    public final DynamicAlgorithm cache = new DynamicAlgorithm();

    /**
     * Section titles in the order their headers were added.
     */
    public static final class SectionIndex {
        public final LinkedHashSet<String> titles = new LinkedHashSet<>();

        public List toList() {
            return new ArrayList<>(titles);
        }
    }

    public AppListModel(Context context, ItemListAdapterBase adapter) {
        this.context = context;
        this.iconStyle = null;
        this.adapter = adapter;
    }

    public AppListModel(ComponentContext iconStyle, ItemListAdapterBase adapter) {
        this.context = (Context) iconStyle;
        this.iconStyle = iconStyle;
        this.adapter = adapter;
    }

    public ResultHolder4 createSectionItem(int position, String sectionName) {
        ResultHolder4 item = new ResultHolder4();
        item.code = SECTION_HEADER;
        item.data = sectionName;
        return item;
    }

    public void addSectionHeader(String key) {
        sectionIndex.titles.add(key);
        adapter.addItem(createSectionItem(adapter.items.size(), key));
    }

    public void addApp(LauncherAppItem app) {
        ResultHolder4 item = new ResultHolder4();
        item.code = itemType;
        item.data = app;
        adapter.addItem(item);
    }

    /**
     * The header position of the section, or -1 when there is none.
     */
    public int getSectionPosition(String key) {
        SectionRange range = sectionRanges.get(key);
        return range == null ? -1 : range.start;
    }

    /**
     * Rebinds the rows that show the app.
     */
    public void refreshApp(LauncherAppItem app) {
        for (int i = 0; i < adapter.items.size(); i++) {
            ResultHolder4 item = adapter.getItem(i);
            if (item != null && item.data == app) {
                adapter.notifyItemChanged(i);
            }
        }
    }
}
