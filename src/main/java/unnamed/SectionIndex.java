/*
 * Builds a letter index for a fast-scroll list: rebuild turns each item's label into an uppercase
 * letter or "#" and records the first position of each key, in order of first appearance.
 * getSections and getPositionForSection then answer lookups from that state, so rebuild must run
 * after each list change; kind picks the item type and total is returned as given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 作用：
 *  管理字母分组索引（如 A、B、C...），
 *  根据列表生成用于快速跳转的字母索引数据
 */
public final class SectionIndex implements TickSource {
    public final int kind;
    public final ArrayList<String> items;
    public final LinkedHashMap<String, Integer> indexByKey;
    public final int total;

    public SectionIndex(int total, int kind) {
        this.kind = kind;
        this.items = new ArrayList<>();
        this.indexByKey = new LinkedHashMap<>();
        this.total = total;
    }

    /**
     * 根据列表刷新索引表。
     */
    public final void rebuild(ArrayList apps) {
        this.items.clear();
        this.indexByKey.clear();
        // Both collections are cleared first, so a null or empty list leaves an empty index.
        if (apps == null || apps.isEmpty()) return;

        for (int i = 0; i < apps.size(); i++) {
            // kind 为 0 时元素是 AppEntry2，否则是 AppListItem
            String key = this.kind == 0
                    ? ((AppEntry2) apps.get(i)).label
                    : ((AppListItem) apps.get(i)).label;
            if (key != null) {
                key = key.trim().toUpperCase(Locale.ROOT);
            }
            // Example: " apple " becomes "APPLE" and key "A"; "9lives", "é" (uppercased to "É",
            // outside A-Z) and a blank label all become "#".
            if (key == null || key.isEmpty()) {
                key = "#";
            } else {
                char first = key.charAt(0);
                if (first >= 'A' && first <= 'Z') {
                    key = String.valueOf(first);
                } else if (first >= '0' && first <= '9') {
                    key = "#";
                } else if ("#".equals(key)) {
                    key = "#";
                } else {
                    key = "#";
                }
            }
            // Only the first item of each key is kept: labels Apple, Avocado, Banana give A at 0
            // and B at 2.
            if (!this.indexByKey.containsKey(key)) {
                this.indexByKey.put(key, i);
                this.items.add(key);
            }
        }
    }

    @Override
    public final int getPositionForSection(String key) {
        Integer idx = indexByKey.get(key);
        // An unknown key gives -1.
        return idx != null ? idx : -1;
    }

    @Override
    public final int getTotal() {
        return total;
    }

    @Override
    public final List<String> getSections() {
        // A copy is returned, so callers cannot change the stored order.
        return new ArrayList<>(items);
    }
}
