package unnamed;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when the folder dialog's list changes (after filtering): the list goes back to its first
 * row, smoothly when asked, and the fast-scroll thumb follows once it is laid out.
 */
public final class ListSelectionCallback {
    public final AppDrawerPanel outer;
    public final RecyclerView recycler;
    public final FrameLayout rail;
    public final AppPickerAdapter adapter;
    public final int kind;
    public final boolean smooth;

    public ListSelectionCallback(AppDrawerPanel outer, RecyclerView recycler, FrameLayout rail, AppPickerAdapter adapter, int kind, boolean smooth) {
        this.outer = outer;
        this.recycler = recycler;
        this.rail = rail;
        this.adapter = adapter;
        this.kind = kind;
        this.smooth = smooth;
    }

    public void onListChanged() {
        if (adapter.getItemCount() > 0) {
            if (smooth) {
                recycler.smoothScrollToPosition(0);
            } else {
                recycler.scrollToPosition(0);
            }
        }
        recycler.post(new PostLayoutRunnable(outer, rail, recycler, adapter, kind));
    }
}
