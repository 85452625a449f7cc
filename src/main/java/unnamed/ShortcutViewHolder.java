/*
 * View holder that caches a shortcut row's title, subtitle, icon and divider views, along with its
 * label and list position.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ShortcutViewHolder extends ViewHolderBase {
    public String label;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public View divider;
    public int position;

    public ShortcutViewHolder(View itemView) {
        super(itemView);
    }
}
