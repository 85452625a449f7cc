/*
 * Click listener for the app library bar; one instance is built per button, and its action code
 * picks the behaviour.
 */
package unnamed;

import android.view.View;

import com.lanravik.adapter.ui.window.details.impl.appcollections.applib.bar.SearchBox;

public final class ClickHandler7 implements View.OnClickListener {
    public final int action;
    public final AppLibraryBarView target;

    public ClickHandler7(AppLibraryBarView barView, int i) {
        this.action = i;
        this.target = barView;
    }

    @Override
    public void onClick(View view) {
        int i = this.action;
        AppLibraryBarView lib = this.target;
        // 0 starts a search with true, 1 empties the search box text, and any other code closes
        // the bar's window.
        switch (i) {
            case 0:
                lib.startSearch(true);
                return;
            case 1:
                ((SearchBox) lib.binding.searchBox).setText("");
                return;
            default:
                LocalWindowManager windows = (LocalWindowManager) ((BaseLauncherActivity) lib.host)
                        .getLauncherModel().windowManager;
                LauncherBus launcherBus = lib.provider;
                int position = launcherBus.getCurrentPosition();
                OverlayEvent dataUpdate = new OverlayEvent(2, null);
                // The change targets the provider's current position and carries an overlay event
                // of type 2. The search is cleared only after the operation has been dispatched.
                WindowContainerChange gp = new WindowContainerChange(position, 10000, 2, dataUpdate);
                windows.dispatchOperation(gp);
                lib.clearSearch();
                return;
        }
    }
}
