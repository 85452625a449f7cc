package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A folder row of MixedRowAdapter: the row built in onCreateViewHolder holds the folder name
 * first and the drag handle second.
 */
public final class FolderRowHolder extends BaseViewHolder {
    public final TextView nameView;
    public final ImageView dragHandle;

    public FolderRowHolder(ViewGroup row) {
        super(row);
        this.nameView = (TextView) row.getChildAt(0);
        this.dragHandle = (ImageView) row.getChildAt(1);
    }
}
