package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Holder of one icon-pack entry in ItemListAdapter: an icon above its label. */
public final class AppIconHolder extends ViewHolderBase {
    public final ImageView iconView;
    public final TextView titleView;
    /** Label of the bound entry; a loaded icon is shown only while it still matches. */
    public String label;

    public AppIconHolder(View itemView, ImageView iconView, TextView titleView) {
        super(itemView);
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
