package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Kind 8: keeps the font list's FontAdapter.loadState at the list's scroll state, so rows load
 * their typefaces only while the list is idle; coming to rest rebinds the rows to load them.
 */
public final class ScrollSync extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollSync(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        FontAdapter adapter = (FontAdapter) this.target;
        adapter.loadState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.refresh();
        }
    }
}
