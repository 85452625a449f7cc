package unnamed;

import android.view.View;

/**
 * Adjusts the height of a view it knows (LogFactory sets a dock grid's layout height); the result
 * says whether the view was handled.
 */
public interface ViewAdjuster {
    boolean applyHeight(View view, int first, int second);
}
