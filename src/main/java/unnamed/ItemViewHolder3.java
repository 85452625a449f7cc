/*
 * View holder that adds nothing beyond BaseViewHolder's view wrapping.
 */
package unnamed;

import android.view.View;

public final class ItemViewHolder3 extends BaseViewHolder {
    public ItemViewHolder3(final View view) {
        super(view);
    }
}
