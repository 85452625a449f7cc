package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** A reorderable text row: its label and the drag handle after it. */
public final class TextRowViewHolder extends ViewHolderBase {
    public final TextView textView;
    public final ImageView dragHandle;

    public TextRowViewHolder(ViewGroup row) {
        super(row);
        this.textView = (TextView) row.getChildAt(0);
        this.dragHandle = (ImageView) row.getChildAt(1);
    }
}
