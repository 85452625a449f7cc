package unnamed;

import android.text.TextUtils;
import android.view.ViewTreeObserver;

/**
 * Window focus listener of the search panel. When the window loses focus (another window or the
 * shade covers it) during a search with no keywords, the search closes, so the keyboard does not
 * pop up again on return. A search that still has keywords is kept.
 */
public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final SearchPanelController controller;

    public WindowFocusListener(SearchPanelController controller) {
        this.controller = controller;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        SearchPanelController c = this.controller;
        if (hasFocus || !c.searchActive || c.searchBar == null) {
            return;
        }
        if (TextUtils.isEmpty(c.searchBar.getSearchKeywords())) {
            c.closeSearch();
        }
    }
}
