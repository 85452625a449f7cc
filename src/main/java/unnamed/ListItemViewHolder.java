/*
 * Exposes binding.holder as the icon view and binding.store as the title view; binding must be set
 * before either getter runs, or the getter throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.ui.ex.img.ExImageView;
import com.lanravik.ui.ex.label.ExTextView;

public final class ListItemViewHolder extends IconItemHolder {
    public SharedState binding;

    public ListItemViewHolder(final WindowHost windowHost, final View view) {
        super(windowHost, view);
    }

    @Override
    public final ImageView getIconView() {
        return (ExImageView) this.binding.holder;
    }

    @Override
    public final TextView getTitleView() {
        return (ExTextView) this.binding.store;
    }
}
