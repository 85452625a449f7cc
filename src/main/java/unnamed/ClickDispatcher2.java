package unnamed;

import android.view.View;

import com.lanravik.adapter.ui.window.details.impl.appcollections.applib.bar.SearchBox;

/**
 * One listener for three search actions: 0 shows search, 1 clears the box, anything else schedules
 * an overlay event.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int action;
    public final SearchController owner;

    public ClickDispatcher2(SearchController searchController, int i) {
        this.action = i;
        this.owner = searchController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        SearchController searchController = this.owner;
        switch (i) {
            case 0:
                searchController.setSearchVisible(true);
                break;
            case 1:
                ((SearchBox) searchController.searchViews.searchBox).setText("");
                break;
            default:
                LauncherModel launcherModel = ((BaseLauncherActivity) searchController.activity).getLauncherModel();
                LocalWindowManager localWindowManager = (LocalWindowManager) launcherModel.manager;
                // 10000 and 2 go to ServiceLocator2.schedule unchanged; the controller is notified
                // right after scheduling.
                ServiceLocator2.schedule(searchController.rootContainer.getLifecycleScope(), 10000, 2, new OverlayEvent(2, null), localWindowManager);
                searchController.notifyChanged();
                break;
        }
    }
}
