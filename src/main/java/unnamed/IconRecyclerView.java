package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list view of an icon list in the start screen's folder panel (IconListAdapter.listView).
 */
public class IconRecyclerView extends RecyclerView {
    public IconRecyclerView(Context context) {
        super(context);
    }

    public IconRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The holder bound at this adapter position, or null when that row is not laid out. */
    public final RecyclerView.ViewHolder findHolder(int position) {
        return position < 0 ? null : findViewHolderForAdapterPosition(position);
    }
}
