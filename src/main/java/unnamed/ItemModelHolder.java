package unnamed;

import android.view.View;

/**
 * An entry of the drag stack (DragController2.viewStack, whose views are DrawerItems): its view and
 * item type (3, 4 and 5 are the kinds that let touches through to the window container beneath).
 */
public interface ItemModelHolder {
    View getView();

    int getType();
}
