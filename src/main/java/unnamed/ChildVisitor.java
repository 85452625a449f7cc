package unnamed;

import android.view.View;

/**
 * Visits the children of a view group in order; returning true stops the walk.
 */
public interface ChildVisitor {
    boolean applyToChild(View view, int index, int rank);
}
