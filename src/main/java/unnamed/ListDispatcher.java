package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Feeds each result list to the collector, appending into the shared results list. mode selects
 * the handling.
 */
public final class ListDispatcher implements ListCallback {
    public final int mode;
    public final AppQueryHelper collector;
    public final ArrayList results;
    /** The bubble host a drop on a bubble page is handed to. */
    public Object target;

    public ListDispatcher(AppQueryHelper appQueryHelper, ArrayList arrayList, int i) {
        this.mode = i;
        this.collector = appQueryHelper;
        this.results = arrayList;
    }

    /** Mode 3 of MultiDispatcher 14: the labels loaded for its page's items (list). */
    public ListDispatcher(int mode, MultiDispatcher dispatcher, List list) {
        this.mode = mode;
        this.collector = null;
        this.results = list == null ? new ArrayList() : new ArrayList(list);
        this.target = dispatcher;
    }

    @Override
    public final void onResult(List list) {
        int i = this.mode;
        ArrayList arrayList = this.results;
        AppQueryHelper collector = this.collector;
        switch (i) {
            case 0:
                collector.collectShortcuts(list, arrayList, false);
                return;
            case 1:
                for (LauncherAppItem launcherAppItem : (List<LauncherAppItem>) list) {
                    ImageLoader imageLoader = AppLabelRepository.defaultFilter;
                    // Mode 1 keeps only enabled, allowed items without flag 2 that the default
                    // filter lets be picked. So the flag argument below is always false.
                    if (imageLoader.isAllowed(launcherAppItem) && launcherAppItem != null && launcherAppItem.enabled && !launcherAppItem.hasFlags(2) && imageLoader.isSelectable(launcherAppItem)) {
                        arrayList.add(new ComponentKey4(launcherAppItem.appKey, launcherAppItem.getLabel(), launcherAppItem.hasFlags(2), new ConditionalSupplier(0, collector, launcherAppItem)));
                    }
                }
                return;
            case 2:
                collector.collectShortcuts(list, arrayList, false);
                return;
            case 3:
                if (collector == null) {
                    // The loaded labels become the panel's pinned apps, with no most-used list (as
                    // TaskDispatcher2 12 posts them without the most-used setting).
                    TaskWrapper2 wrapper = (TaskWrapper2) ((MultiDispatcher) this.target).target;
                    EventBus.post(new DispatchTask4(wrapper.target, wrapper.value, list, Collections.emptyList(), wrapper.flag, 1));
                    return;
                }
                collector.collectShortcuts(list, arrayList, false);
                return;
            case 4:
                // Sorting a copy leaves the caller's list in its order. The highest score comes
                // first.
                ArrayList tempList = new ArrayList(list);
                tempList.sort(Comparator.<LauncherAppItem>comparingDouble(new PriorityScorer(0)).reversed());
                collector.collectShortcuts(tempList, arrayList, false);
                return;
            default:
                // Unknown modes are the only ones that pass true to collectShortcuts.
                collector.collectShortcuts(list, arrayList, true);
                return;
        }
    }
}
