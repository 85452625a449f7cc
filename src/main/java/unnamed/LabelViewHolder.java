/*
 * View holder for a LinearLayoutCompat row whose first child is cast to the label TextView.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class LabelViewHolder extends BaseViewHolder {
    public final TextView label;

    public LabelViewHolder(LinearLayoutCompat view) {
        super(view);
        label = (TextView) view.getChildAt(0);
    }
}
