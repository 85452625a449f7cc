/*
 * Read access to a container's child views: count, limit, lookups between a view and its index or
 * position, and the view at an index.
 */
package unnamed;

import android.view.View;

public interface ChildViewAccess {
    int getCount();
    int getLimit();
    int indexOfView(View view);
    View getViewAt(int index);
    int getPositionOf(View view);

}
