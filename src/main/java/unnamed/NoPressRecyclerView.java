package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that does not delay the pressed state of its children.
 */
public final class NoPressRecyclerView extends RecyclerView {
    /**
     * Returning false shows a child's pressed state immediately on touch instead of delaying it.
     */
    @Override
    public final boolean shouldDelayChildPressedState() {
        return false;
    }

    public NoPressRecyclerView(Context context) {
        super(context);
    }
}
