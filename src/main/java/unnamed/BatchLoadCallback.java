/*
 * Receives a list of AppCategory results and acts on it by kind. Any kind but 0 only forwards the
 * list to the main thread in a BackgroundTask. Kind 0 starts one label-range load per category,
 * handing every LabelLoadCallback the same synchronized result list, the same pending counter and
 * the set of ids collected from the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class BatchLoadCallback implements ResultsCallback {

    public final CloudCategoryEntryManager panel;
    public final int token;
    public final int kind;

    public BatchLoadCallback(CloudCategoryEntryManager sortedCategoryPanel, int n, int n2) {
        this.kind = n2;
        this.panel = sortedCategoryPanel;
        this.token = n;
    }

    @Override
    public final void onResults(List list) {
        // Kind 0 does its work on the thread that delivered the results; every other kind defers
        // to the main thread.
        switch (this.kind) {
            default: {
                ThreadUtils.runOnMainThread(new BackgroundTask(21, this, list));
                return;
            }
            case 0: {
                if (!this.panel.destroyed) {
                    // Results from a released panel or a superseded load, seen as a token that no
                    // longer matches generation, are dropped.
                    if (this.token != this.panel.generation) {
                        return;
                    }
                    // An empty result posts an update for this token with an empty list and empty
                    // set at once, since the loop below would start no loads.
                    if (list.isEmpty()) {
                        CloudCategoryEntryManager sortedCategoryPanel = this.panel;
                        int n = this.token;

                        CloudCategoryEntryManager.postSortedUpdate(sortedCategoryPanel, n, Collections.EMPTY_LIST, Collections.EMPTY_SET);
                        return;
                    }
                    CloudCategoryEntryManager sortedCategoryPanel = this.panel;

                    HashSet existingIds = CloudCategoryEntryManager.collectIds(sortedCategoryPanel, list);
                    AppLabelRepository appLabelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                    // One list and one counter are shared by every load started below; the list is
                    // synchronized so adds from several callbacks do not corrupt it, and the
                    // counter starts at the category count, e.g. 3 categories give 3.
                    List allTopLists = Collections.synchronizedList(new ArrayList<>());
                    AtomicInteger pendingCounter = new AtomicInteger(list.size());
                    for (int i = 0; i < list.size(); ++i) {
                        AppCategory category = (AppCategory) list.get(i);


                        int n = category.categoryId;
                        // Each load is keyed by the category's categoryId and carries its index i
                        // in the incoming list.
                        appLabelRepository.loadRange(n, new LabelLoadCallback(this, allTopLists, i, category, pendingCounter, existingIds));
                    }
                    return;
                }
                return;
            }
        }
    }
}
