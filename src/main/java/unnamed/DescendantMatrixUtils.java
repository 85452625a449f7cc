/*
 * Builds the matrix that maps a descendant view's local coordinates into a CoordinatorLayout's
 * coordinates. It recurses up the parent chain first, then applies each view's own position and
 * transform, so ancestors end up outermost in the result.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DescendantMatrixUtils {

    public static final ThreadLocal threadLocalMatrixA = new ThreadLocal();
    public static final ThreadLocal threadLocalMatrixB = new ThreadLocal();

    public static void computeDescendantMatrix(CoordinatorLayout parent, View descendant, Matrix out) {
        ViewParent parentObj = descendant.getParent();
        // Recursion stops at the layout itself or at a parent that is not a View, so the layout's
        // own position and scroll never enter the matrix.
        if (parentObj instanceof View && parentObj != parent) {
            View parentView = (View) parentObj;
            computeDescendantMatrix(parent, parentView, out);
            // Scrolling moves content opposite to the scroll offset, hence the negated values;
            // pre-operations make this child-level step apply before the ancestors' steps.
            out.preTranslate((float) (-parentView.getScrollX()), (float) (-parentView.getScrollY()));
        }
        out.preTranslate((float) descendant.getLeft(), (float) descendant.getTop());
        Matrix m = descendant.getMatrix();
        if (!m.isIdentity()) {
            out.preConcat(m);
        }
    }
}
