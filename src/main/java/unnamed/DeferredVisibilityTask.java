/*
 * Runnable that performs one of two deferred actions on a SearchController, chosen by the action
 * code fixed at construction.
 */
package unnamed;

import android.view.View;

public final class DeferredVisibilityTask implements Runnable {
    public final int action;
    public final SearchController owner;

    public DeferredVisibilityTask(SearchController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int action = this.action;
        SearchController owner = this.owner;
        switch (action) {
            case 0:
                SearchController.runDeferredUpdate(owner);
                return;
            default:
                // Any nonzero code hides the results view, but only if the owner's searchInput
                // flag is still true when the task finally runs.
                if (owner.searchInput) {
                    owner.resultsView.setVisibility(View.GONE);
                }
                return;
        }
    }
}
