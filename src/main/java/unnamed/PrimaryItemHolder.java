/*
 * Base view holder for primary items. Subclasses supply the item view and bind a ToggleBase, and
 * padding defaults to the primary item vertical padding dimension.
 */
package unnamed;

import android.view.View;

import com.lanravik.launcher.R;

public abstract class PrimaryItemHolder extends BaseViewHolder {

    /**
     * Returns a dimension resource id, not a pixel value; subclasses may override it.
     */
    public int getPaddingDimen() {
        return R.dimen.primary_item_abs_padding_v;
    }

    public abstract View getItemView();

    public abstract void bind(ToggleBase item);

    public PrimaryItemHolder(View view) {
        super(view);
    }
}
