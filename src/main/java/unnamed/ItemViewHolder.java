/*
 * A view holder that takes its image and text views from binding's third and fourth fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.ui.ex.img.ExImageView;
import com.lanravik.ui.ex.label.ExTextView;

public final class ItemViewHolder extends ViewHolder2 {
    /**
     * The constructor leaves this null; assign it before either getter is called.
     */
    public GridLayoutResult binding;

    @Override
    public final ImageView getImageView() {
        return (ExImageView)binding.third;
    }

    @Override
    public final TextView getTextView() {
        return (ExTextView)binding.fourth;
    }

    public ItemViewHolder(ComponentContext c, View view) {
        super(c, view);
    }
}
