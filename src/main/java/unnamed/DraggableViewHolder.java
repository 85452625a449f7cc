package unnamed;

import android.graphics.drawable.Drawable;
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

        DragTypeInfo typeInfo = new DragTypeInfo();

        typeInfo.type = 6;
        typeInfo.id = 100002;

        container.setTypeInfo(typeInfo);
        container.setDragProxyView(iconView);
        container.setHideKeepsSpace(true);
    }

    public int bindGeneration;

    /**
     * Shows the app's label and loads its icon off the main thread, as ItemRowHolder.bind does; a
     * holder built without the icon or the label view skips that part.
     */
    public void bind(LauncherAppItem app) {
        final int generation = ++bindGeneration;
        if (labelView != null) {
            labelView.setText(app.getDisplayLabel());
        }
        if (iconView == null) {
            return;
        }
        iconView.setImageDrawable(null);
        final ThemedSessionTask load = new ThemedSessionTask(app, context, "row-" + app.getKey());
        ThreadUtils.executeParallel(() -> {
            final Object icon = load.getState();
            ThreadUtils.runOnMain(() -> {
                if (bindGeneration == generation && icon instanceof Drawable) {
                    iconView.setImageDrawable((Drawable) icon);
                }
            });
        });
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
