/*
 * Maps a rectangle from a descendant view's coordinates into an ancestor's. It builds the
 * transform by recursing up the parent chain, so outer views are applied before inner ones.
 * Per-thread cached Matrix and RectF objects avoid an allocation on each call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class CoordinateUtils {
    /**
     * Kept per thread, so callers on different threads never share one mutable Matrix or RectF.
     */
    public static final ThreadLocal<Matrix> MATRIX_CACHE = new ThreadLocal<>();
    public static final ThreadLocal<RectF> RECT_F_CACHE = new ThreadLocal<>();

    /**
     * Pre-multiplies onto out, so the finished matrix takes a point local to the descendant into
     * the ancestor's space.
     */
    public static void computeMatrixToAncestor(
            ViewParent ancestor,
            View descendant,
            Matrix out
    ) {
        ViewParent parent = descendant.getParent();

        // Recursion stops at the ancestor, or at a parent that is not a View. If the ancestor is
        // not in the chain, the map runs up to the top view.
        if (parent instanceof View && parent != ancestor) {
            View parentView = (View) parent;
            computeMatrixToAncestor(ancestor, parentView, out);
            // The parent's scroll is subtracted, for example a child at top 300 inside a parent
            // scrolled by 100 lands at 200.
            out.preTranslate(
                    -parentView.getScrollX(),
                    -parentView.getScrollY()
            );
        }

        // After the parent's part come the child's offset within the parent and then its own
        // transform, such as rotation or scale.
        out.preTranslate(descendant.getLeft(), descendant.getTop());

        Matrix childMatrix = descendant.getMatrix();
        if (!childMatrix.isIdentity()) {
            out.preConcat(childMatrix);
        }
    }

    /**
     * Maps a rect given in the descendant's coordinates into the coordinates
     * of the ancestor group, rounding to whole pixels, and stores it back in out.
     */
    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        Matrix matrix = MATRIX_CACHE.get();
        if (matrix == null) {
            matrix = new Matrix();
            MATRIX_CACHE.set(matrix);
        } else {
            // A reused matrix must be reset, or the previous call's transform would be stacked
            // onto this one.
            matrix.reset();
        }

        computeMatrixToAncestor(parent, descendant, matrix);

        RectF rectF = RECT_F_CACHE.get();
        if (rectF == null) {
            rectF = new RectF();
            RECT_F_CACHE.set(rectF);
        }
        // out is both the input rectangle and the result.
        rectF.set(out);

        matrix.mapRect(rectF);

        // Adding 0.5 and truncating rounds to nearest for positive values, 10.6 gives 11 and 10.4
        // gives 10; truncation goes toward zero, so -0.6 becomes 0.
        out.set(
                (int) (rectF.left + 0.5f),
                (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f),
                (int) (rectF.bottom + 0.5f)
        );
    }
}
