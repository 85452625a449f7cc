/*
 * Single-method callback given a view, a row and a column, returning a boolean.
 */
package unnamed;

import android.view.View;

public interface OnDragListener {
    boolean onDragAccepted(View view, int row, int col);
}
