package unnamed;

import binding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.adapter.ui.list.applist.adapter.viewholder.DraggableLinearContainer;

/** Views of an app icon row (AppIconViewHolder): the draggable container, the icon and the title. */
public final class AppIconBinding implements ViewBinding {
    public final DraggableLinearContainer container;
    public final ImageView icon;
    public final TextView title;

    public AppIconBinding(DraggableLinearContainer container, ImageView icon, TextView title) {
        this.container = container;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return container;
    }
}
