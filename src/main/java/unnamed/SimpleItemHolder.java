package unnamed;

import binding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.adapter.view.LinearListContainer;

/**
 * View binding of a plain list row: the row container with its icon and title.
 */
public final class SimpleItemHolder implements ViewBinding {
    public final LinearListContainer container;
    public final ImageView icon;
    public final TextView title;

    public SimpleItemHolder(LinearListContainer container, ImageView icon, TextView title) {
        this.container = container;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return container;
    }
}
