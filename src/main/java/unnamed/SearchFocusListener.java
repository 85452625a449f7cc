package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Focus of the drawer search. For a search controller it hears the window's focus: when the
 * window loses it, the search field gives up its focus. For the app drawer panel (kind 0) it hears
 * the search input: focusing it closes an open folder menu, and the clear button follows either way.
 */
public final class SearchFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener, View.OnFocusChangeListener {
    public final int kind;
    public final Object owner;

    public SearchFocusListener(SearchController controller) {
        this.kind = 1;
        this.owner = controller;
    }

    public SearchFocusListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus || !(owner instanceof SearchController)) {
            return;
        }
        MinimalSearchView searchField = ((SearchController) owner).searchField;
        if (searchField != null && searchField.searchInput != null && searchField.searchInput.hasFocus()) {
            searchField.searchInput.clearFocus();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AppDrawerPanel panel = (AppDrawerPanel) owner;
        if (hasFocus && panel.isFolderMenuShowing) {
            panel.dismissFolderMenu(true);
        }
        panel.updateSearchClear();
    }
}
