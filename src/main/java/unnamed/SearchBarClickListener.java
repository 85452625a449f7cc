/*
 * One click listener for two screens, chosen by which constructor built it: with a
 * SearchBarFragment it handles the fragment's buttons, otherwise the WidgetSourcePanel's. The
 * fragment is checked first, so a fragment-built listener never reaches the panel branch. For the
 * panel, kinds 0 and 1 vibrate and, if an item is current, collapse the panel with that item's
 * data; kind 2 focuses search and shows the keyboard; higher kinds clear the search text.
 */
package unnamed;

import android.view.View;

public final class SearchBarClickListener implements View.OnClickListener {
    public final int kind;
    public final WidgetSourcePanel owner;

    public final SearchBarFragment fragment;

    public SearchBarClickListener(WidgetSourcePanel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.fragment = null;
    }

    /** SearchBarFragment's input (0), clear (1) and mic (2) buttons, as ViewClickListener2 for SearchBarWidget. */
    public SearchBarClickListener(SearchBarFragment fragment, int kind) {
        this.kind = kind;
        this.owner = null;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (fragment != null) {
            switch (kind) {
                case 0:
                    fragment.searchInput.requestFocus();
                    UiUtils.hideKeyboard(view);
                    return;
                case 1:
                    fragment.searchInput.setText("");
                    return;
                default:
                    fragment.hideSearch();
                    // The ViewRunnable on the clicked view is posted to the main thread 75 ms
                    // after the search is hidden.
                    ThreadUtils.runOnMainDelayed(new ViewRunnable(view, 6), 75L);
                    return;
            }
        }
        WidgetSourcePanel owner = this.owner;
        switch (kind) {
            case 0: {
                utils.HapticUtils.vibrate(10L, 170);
                int pos = owner.getCurrentPosition();
                // -1 means no current item, so the click only vibrates.
                if (pos != -1) {
                    Object info = ((WidgetPickerAdapter) owner.binding.widgetPreviewList.getAdapter()).getItem(pos).data;
                    // The collapse gets an AnimationCallback holding this listener and the
                    // selected item's data.
                    owner.collapse(new AnimationCallback(this, info, false, 2));
                }
                break;
            }
            case 1: {
                utils.HapticUtils.vibrate(10L, 170);
                int pos = owner.getCurrentPosition();
                if (pos != -1) {
                    Object info = ((WidgetPickerAdapter) owner.binding.widgetPreviewList.getAdapter()).getItem(pos).data;
                    owner.collapse(new AnimationCallback(this, info, false, 2));
                }
                break;
            }
            case 2:
                owner.binding.searchInput.requestFocus();
                UiUtils.showKeyboard(owner.binding.searchInput);
                break;
            default:
                // Any kind above 2 clears the search text.
                owner.binding.searchInput.setText("");
        }
    }
}
