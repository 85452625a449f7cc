package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Merges launcher records into a map by item key (DialogUtils.getItemKey): a later record replaces
 * an earlier one with the same key in its place; records without a key are skipped.
 */
public final class ListMerger {
    private ListMerger() {
    }

    public static void mergeInto(Map<String, LauncherItemEntity> merged, List items) {
        if (items == null) {
            return;
        }
        for (Object entry : items) {
            LauncherItemEntity item = (LauncherItemEntity) entry;
            String key = item == null ? null : DialogUtils.getItemKey(item);
            if (key != null) {
                merged.put(key, item);
            }
        }
    }
}
