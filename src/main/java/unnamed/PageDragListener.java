package unnamed;

import android.view.View;

/**
 * Told while a dragged view moves over a page (onDragOver: true when the drop there is handled)
 * and handed the results the page's lookups deliver (dispatch).
 */
public interface PageDragListener {
    void dispatch(Object result);

    boolean onDragOver(View view, int page, int extra);
}
