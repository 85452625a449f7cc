package unnamed;

import android.widget.LinearLayout;

/**
 * The footer row of the category app list: a hint under the apps.
 */
public final class FooterViewHolder extends BaseViewHolder {
    public final LinearLayout layout;

    public FooterViewHolder(LinearLayout layout) {
        super(layout);
        this.layout = layout;
    }
}
