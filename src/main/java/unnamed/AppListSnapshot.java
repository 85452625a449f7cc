package unnamed;

import java.util.List;

/**
 * The apps of the drawer's apps-list row, and whether the row shows empty slots.
 */
public final class AppListSnapshot {
    public final List apps;
    public final boolean showEmptySlots;

    public AppListSnapshot(List apps, boolean showEmptySlots) {
        this.apps = apps;
        this.showEmptySlots = showEmptySlots;
    }
}
