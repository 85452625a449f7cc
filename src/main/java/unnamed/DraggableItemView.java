package unnamed;

import android.content.Context;

/**
 * Base of the plain app items of the library and the search (DimmableView): an app's icon and label
 * bound from its item entity, as BadgeView shows them; a tap starts the app, as the home's app cards do.
 */
public abstract class DraggableItemView extends BadgeView {

    public DraggableItemView(Context context) {
        super(context);
    }

    @Override
    public void onDrop() {
        AppUtils5.launchAppWithLock(host, this, getMetaData());
    }

    /** Back to the resting look after dim(). */
    public void restore() {
        reset();
    }
}
