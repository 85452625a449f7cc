/*
 * Collects the display labels of LauncherAppItem results into a shared HashMap keyed by appKey,
 * keeping only the items that AppLabelRepository's default filter accepts. The constructor's mode
 * picks the argument passed to matchesMode: 0 uses 9, 2 uses 4, and any other value, including 1,
 * uses 7. A null list adds nothing, and a repeated appKey overwrites its earlier label.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class FilteredMapCollector implements ListCallback {
    public final int mode;
    public final HashMap out;

    public FilteredMapCollector(HashMap out, int mode) {
        this.mode = mode;
        this.out = out;
    }

    /**
     * Reads the same map that onResult fills, so it reflects every result delivered so far.
     */
    public boolean hasKey(String id) {
        return this.out.containsKey(id);
    }

    @Override
    public void onResult(List list) {
        switch (this.mode) {
            case 0:
                ImageLoader f = AppLabelRepository.defaultFilter;
                HashMap target = this.out;
                if (list != null) {
                    for (LauncherAppItem item : (List<LauncherAppItem>) list) {
                        if (f.matchesMode(9, item)) {
                            target.put(item.appKey, item.getDisplayLabel());
                        }
                    }
                }
                break;
            case 2:
                f = AppLabelRepository.defaultFilter;
                target = this.out;
                if (list != null) {
                    for (LauncherAppItem item : (List<LauncherAppItem>) list) {
                        if (f.matchesMode(4, item)) {
                            target.put(item.appKey, item.getDisplayLabel());
                        }
                    }
                }
                break;
            default:
                f = AppLabelRepository.defaultFilter;
                target = this.out;
                if (list != null) {
                    for (LauncherAppItem item : (List<LauncherAppItem>) list) {
                        if (f.matchesMode(7, item)) {
                            target.put(item.appKey, item.getDisplayLabel());
                        }
                    }
                }
                break;
        }
    }
}
