package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the plain home-screen items (DimmableView) that hold only their item entity: bound from
 * it, dragged and deleted like their siblings BadgeView and EditDeleteCornerView.
 */
public abstract class DraggableItemView extends FrameLayout implements Deletable, DrawerItem {
    public LauncherItemEntity metaData;

    public DraggableItemView(Context context) {
        super(context);
    }

    @Override
    public LauncherItemEntity getMetaData() {
        return metaData;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bind(ComponentContext host, LauncherItemEntity metadata) {
        this.metaData = metadata;
    }

    /** Back to the resting look after dim(). */
    public void restore() {
        reset();
    }
}
