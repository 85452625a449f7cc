package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The list adapter of a dialog's item list: each item's text in the given row layout, with the
 * position as its stable id.
 */
public final class ItemArrayAdapter extends ArrayAdapter<Object> {
    public ItemArrayAdapter(Context context, int layout, int textViewId, Object[] items) {
        super(context, layout, textViewId, items);
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
}
