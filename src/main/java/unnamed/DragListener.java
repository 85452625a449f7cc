/*
 * Callbacks that receive the dragged view and its position when a drag starts and when it ends.
 */
package unnamed;

import android.view.View;

public interface DragListener {
    public void onDragStart(View view, int position);

    public void onDragEnd(View view, int position);
}
