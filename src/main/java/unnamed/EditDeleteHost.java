/*
 * Contract pairing a view with a bounds rectangle that implementers report.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public interface EditDeleteHost {
    View getView();

    Rect getEditDeleteBounds();
}
