package unnamed;

import android.view.View;

/**
 * The dock search bar's tap: opens the search window (window 64), as EffectSearchBar's bar does.
 * Dropped while search is blocked by edit mode.
 */
final class SearchClickListener implements View.OnClickListener {
    final DockSearchLayout owner;

    public SearchClickListener(DockSearchLayout dockSearchLayout) {
        this.owner = dockSearchLayout;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.isSearchAllowed()) {
            return;
        }
        ((LocalWindowManager) ((BaseLauncherActivity) this.owner.presenter).getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(64, 1, 1, null));
    }
}
