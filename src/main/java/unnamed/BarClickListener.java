package unnamed;

import android.view.View;

import com.lanravik.adapter.ui.window.details.impl.appcollections.applib.bar.SearchBox;

/**
 * Clicks on the app library's search bar: 0 (the search field) and 2 (the bar) start the search,
 * 1 (the clear button) empties the field.
 */
public final class BarClickListener implements View.OnClickListener {
    public final AppLibraryBarView bar;
    public final int kind;

    public BarClickListener(AppLibraryBarView bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((SearchBox) bar.binding.second).setText("");
            bar.updateClearButton();
            return;
        }
        if (!bar.searchActive) {
            bar.startSearch(true);
        }
    }
}
