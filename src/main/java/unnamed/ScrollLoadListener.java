package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the next page of a paged list once it is scrolled to its end. Kind 1, the only one, is
 * the icon-pack picker (target: its IconResourcePages).
 */
public final class ScrollLoadListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Context context;
    public final Object target;

    public ScrollLoadListener(int kind, Context context, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            IconEditHelper.bindResources(context, (IconResourcePages) target, false);
        }
    }
}
