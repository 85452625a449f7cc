package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.ui.ex.img.ExImageView;
import com.lanravik.ui.ex.label.ExTextView;

/**
 * An app row of the categorized list, shown as a card inside a margin frame. The card's views are
 * category, icon, divider and label, in that order.
 */
public final class CategoryItemViewHolder extends ViewHolder2 {
    public final CardBinding binding;

    public CategoryItemViewHolder(View view, CardBinding binding, ComponentContext context) {
        super(context, view);
        this.binding = binding;
    }

    @Override
    public final ImageView getImageView() {
        return (ExImageView) binding.secondView;
    }

    @Override
    public final TextView getTextView() {
        return (ExTextView) binding.fourthView;
    }
}
