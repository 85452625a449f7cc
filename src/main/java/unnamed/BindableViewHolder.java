/*
 * Abstract row holder whose subclasses fill their view from an item model and hand that view back.
 */
package unnamed;

import android.view.View;

public abstract class BindableViewHolder extends ViewHolderBase {

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ItemViewModel model);

    public abstract View getItemView();

}
