/*
 * Edge effect factory for a RecyclerView that gives each overscroll edge an effect backed by
 * shared state. That state is an OverScroller, an offset, a listener and a settle runnable.
 */
package unnamed;

import android.widget.EdgeEffect;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

public final class OverscrollEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    public final RecyclerView recyclerView;
    public final OverScroller scroller;
    public OverscrollListener listener;
    /**
     * Starts at 0, meaning no overscroll displacement has been applied yet.
     */
    public float offset = 0.0f;
    public final TaskRunnable12 settleRunnable;

    public OverscrollEdgeEffectFactory(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.scroller = new OverScroller(recyclerView.getContext(), InterpolatorCache.getPathInterpolator(1.0f));
        this.settleRunnable = new TaskRunnable12(7, this);
    }

    @Override
    public final EdgeEffect createEdgeEffect(RecyclerView recyclerView, int i) {
        // Passing this factory lets every created edge effect reach the same scroller, offset and
        // listener.
        return new OverscrollEffect(this, recyclerView.getContext(), i, recyclerView);
    }
}
