/*
 * List view holder that wraps a draggable container holding an icon and a label, and configures
 * the container for dragging as soon as it is built.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.adapter.ui.list.applist.adapter.viewholder.DraggableLinearContainer;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.ui.ex.img.ExImageView;

public class DraggableViewHolder extends ViewHolder2 {
    public final ImageView iconView;

    public final DraggableLinearContainer container;

    public final TextView labelView;

    public DraggableViewHolder(
            DraggableLinearContainer container,
            ExImageView iconView,
            FontAwareTextView labelView,
            ComponentContext context) {

        super(context, container);

        this.container = container;
        this.iconView = iconView;
        this.labelView = labelView;

        // The container gets a fresh type descriptor with fixed type and id values, uses the icon
        // view as its drag proxy, and keeps its space when hidden so that neighbors do not shift.
        DragTypeInfo typeInfo = new DragTypeInfo();

        typeInfo.type = 6;
        typeInfo.id = 100002;

        container.setTypeInfo(typeInfo);
        container.setDragProxyView(iconView);
        container.setHideKeepsSpace(true);
    }

    @Override
    public final ImageView getIconView() {
        return iconView;
    }

    @Override
    public final TextView getLabelView() {
        return labelView;
    }
}
