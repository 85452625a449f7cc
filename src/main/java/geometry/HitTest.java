package geometry;

import android.view.View;

/**
 * Whether a point lies on a view. The point is in window coordinates, which the home screen's drag
 * layer shares (it fills the window; DragLayout places dragged views at their getLocationInWindow
 * positions).
 */
public final class HitTest {
    private HitTest() {
    }

    /**
     * Whether (x, y), in window coordinates, falls inside the view's window bounds. A view that is
     * not laid out (zero size) or not visible contains no point.
     */
    public static boolean isInside(View view, float x, float y) {
        if (view == null || view.getVisibility() != View.VISIBLE
                || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
