package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The fast-scroll thumb and track of a list, hidden together once scrolling stops. */
public final class FastScrollHolder {
    public final RecyclerView recyclerView;
    public final View thumbView;
    public final View trackView;

    public FastScrollHolder(RecyclerView recyclerView, View thumbView, View trackView) {
        this.recyclerView = recyclerView;
        this.thumbView = thumbView;
        this.trackView = trackView;
    }
}
