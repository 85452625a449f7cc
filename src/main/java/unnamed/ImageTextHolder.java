/*
 * Connects a list item's views to the base holder: the constructor passes the binding's list
 * container up, and the two getters return the binding's icon and title views, cast to their
 * extended view types.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.ui.ex.img.ExImageView;
import com.lanravik.ui.ex.label.ExTextView;

public final class ImageTextHolder extends ViewHolder2 {

    public final ItemViewBinding binding;

    public ImageTextHolder(ItemViewBinding binding, ComponentContext adapter) {
        super(adapter, (LinearListContainer) binding.listContainer);
        this.binding = binding;
    }

    @Override
    public final ImageView getImageView() {
        return (ExImageView) binding.iconView;
    }

    @Override
    public final TextView getTitleView() {
        return (ExTextView) binding.titleView;
    }
}
