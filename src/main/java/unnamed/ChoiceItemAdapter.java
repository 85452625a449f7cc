package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The list adapter of a dialog's plain or single-choice items; an item's id is its position.
 */
public final class ChoiceItemAdapter extends ArrayAdapter<CharSequence> {
    public ChoiceItemAdapter(Context context, int layout, int textViewId, CharSequence[] items) {
        super(context, layout, textViewId, items);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
