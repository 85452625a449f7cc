package unnamed;

import java.util.List;

/**
 * Receives what the category page asked the store for. Kind 0 is a load of the categories: the
 * answer to the current load is sorted and handed on. Kind 1 is the check whether the entry card
 * may show: it shows while there are rows and the answer is to the latest check.
 */
public final class AppCategoryStoreCallback implements ListCallback {
    public final CloudCategoryEntryManager manager;
    public final int token;
    public final int kind;

    public AppCategoryStoreCallback(CloudCategoryEntryManager manager, int token, int kind) {
        this.manager = manager;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void onResult(List list) {
        applyResults(list);
    }

    public void applyResults(List list) {
        CloudCategoryEntryManager m = this.manager;
        if (m.destroyed) {
            return;
        }
        if (this.kind == 0) {
            if (this.token != m.generation) {
                return;
            }
            List categories = list == null ? java.util.Collections.EMPTY_LIST : list;
            CloudCategoryEntryManager.postSortedUpdate(m, this.token, categories,
                    CloudCategoryEntryManager.collectIds(m, categories));
            return;
        }
        boolean show = list != null && !list.isEmpty();
        ThreadUtils.runOnMain(() -> {
            if (this.token == m.dismissToken && !m.destroyed) {
                m.setEntryVisible(show && m.canShowEntry());
            }
        });
    }
}
