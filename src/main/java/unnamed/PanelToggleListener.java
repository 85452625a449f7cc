/*
 * Click listener for the app drawer: mode 0 toggles the drawer's search, and any other mode hides
 * its overlay.
 */
package unnamed;

import android.view.View;

public final class PanelToggleListener implements View.OnClickListener {
    public final int mode;
    public final AppDrawerView panel;

    public PanelToggleListener(AppDrawerView panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        AppDrawerView panel = this.panel;
        switch (this.mode) {
            case 0:
                View searchInput = panel.searchInput;
                // A click while search is active closes it; otherwise search is marked active, the
                // bar and input are shown, the input takes focus, the keyboard opens and the panel
                // lays out again.
                if (panel.searchActive) {
                    panel.closeSearch();
                    return;
                }

                panel.searchActive = true;
                panel.searchBar.setVisibility(View.VISIBLE);
                searchInput.setVisibility(View.VISIBLE);
                searchInput.requestFocusFromTouch();
                UiUtils.showKeyboard(searchInput);
                panel.requestLayout();
                return;
            default:
                panel.hideOverlay();
        }
    }
}
