package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Kind 0: the app library's search results scrolled; the panel's listener lets the search bar follow, as for its rows. */
public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final CategoryPanel panel;

    public SearchScrollListener(int kind, CategoryPanel panel) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Runnable listener = panel.listener;
        if (listener != null) {
            listener.run();
        }
    }
}
