package itemview;

import android.view.MotionEvent;

/** A view under the finger that takes the touch events of the drag layer itself (DragLayout). */
public interface ItemTouchListener {
    void onItemTouch(MotionEvent event);
}
