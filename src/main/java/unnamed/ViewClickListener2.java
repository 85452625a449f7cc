/*
 * One click listener class serves three controls of a search bar widget, chosen by action. Action
 * 0 moves focus to the overlay field and hides the keyboard, and 1 empties that field. Any other
 * value clears the search focus, then posts a task for the clicked view 75 ms later.
 */
package unnamed;

import android.view.View;

public final class ViewClickListener2 implements View.OnClickListener {
    public final int action;
    public final SearchBarWidget owner;

    public ViewClickListener2(SearchBarWidget searchBarWidget, int i) {
        this.action = i;
        this.owner = searchBarWidget;
    }

    @Override
    public final void onClick(View view) {
        SearchBarWidget searchBarWidget = this.owner;
        switch (this.action) {
            case 0:
                searchBarWidget.dialogOverlay.requestFocus();
                UiUtils.hideKeyboard(view);
                break;
            case 1:
                searchBarWidget.dialogOverlay.setText("");
                break;
            default:
                searchBarWidget.clearSearchFocus();
                ThreadUtils.runOnMainDelayed(new ViewRunnable(view, 6), 75L);
                break;
        }
    }
}
