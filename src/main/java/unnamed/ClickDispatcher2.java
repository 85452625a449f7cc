package unnamed;

import android.view.View;

import com.lanravik.adapter.ui.window.details.impl.appcollections.applib.bar.SearchBox;

/**
 * One listener for three search actions: 0 shows search, 1 clears the box, anything else schedules
 * an overlay event. Kind 3 is a dialog menu row (DialogItem).
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int action;
    public final SearchController owner;
    public final DialogItem item;

    public ClickDispatcher2(SearchController searchController, int i) {
        this.action = i;
        this.owner = searchController;
        this.item = null;
    }

    /** Kind 3: a row of a dialog menu (DialogItem). */
    public ClickDispatcher2(int i, DialogItem dialogItem) {
        this.action = i;
        this.owner = null;
        this.item = dialogItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 3 && this.item != null) {
            // As the dialog's own buttons do: the sheet is dismissed as a user click, then the
            // row's action runs.
            DialogView dialog = this.item.clickAction;
            if (dialog != null) {
                dialog.userClicked = true;
                dialog.onDismissRequested();
            }
            this.item.onClick(view);
            return;
        }
        SearchController searchController = this.owner;
        switch (i) {
            case 0:
                searchController.setSearchVisible(true);
                break;
            case 1:
                ((SearchBox) searchController.searchViews.searchBox).setText("");
                break;
            default:
                LauncherModel launcherModel = ((BaseLauncherActivity) searchController.componentContext).getLauncherModel();
                LocalWindowManager localWindowManager = (LocalWindowManager) launcherModel.manager;
                // 10000 and 2 go to ServiceLocator2.schedule unchanged; the controller is notified
                // right after scheduling.
                ServiceLocator2.schedule(searchController.rootContainer.getLifecycleScope(), 10000, 2, new OverlayEvent(2, null), localWindowManager);
                searchController.notifyChanged();
                break;
        }
    }
}
