/*
 * Caches a row's title and icon views, taken by position from the LinearLayoutCompat, so the
 * layout must hold a TextView at index 0 and an ImageView at index 1.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ItemViewHolder4 extends BaseViewHolder {
    public final ImageView iconView;
    public final TextView titleView;

    public ItemViewHolder4(LinearLayoutCompat linearLayoutCompat) {
        super(linearLayoutCompat);
        this.titleView = (TextView) linearLayoutCompat.getChildAt(0);
        this.iconView = (ImageView) linearLayoutCompat.getChildAt(1);
    }
}
