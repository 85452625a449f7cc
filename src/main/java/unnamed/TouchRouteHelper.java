/*
 * Marks views with a Runnable route action stored as a view tag, and finds the marked view under a
 * point. setRouteAction stores or clears that tag and turns off normal click handling. While an
 * action is set, it forces the view important for accessibility and installs a shared delegate,
 * saving the prior importance in a second tag so that clearing can restore it. findRouteTarget
 * walks the hierarchy depth-first and tests each view with isPointInView, so the point must be in
 * the same global coordinates that getGlobalVisibleRect reports.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;

public abstract class TouchRouteHelper {

    public static final ClickAccessibilityDelegate routeAccessibilityDelegate = new ClickAccessibilityDelegate();

    /**
     * The point is rounded to whole pixels, so (10.5, 3.4) is tested as (11, 3); a view with no
     * visible area never matches.
     */
    public static boolean isPointInView(final View view, final PointF pointF) {
        final Rect rect = new Rect();
        boolean b;
        if (view.getGlobalVisibleRect(rect) && rect.contains(Math.round(pointF.x), Math.round(pointF.y))) {
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    // Returns the topmost visible view under the point that carries a route action, children first
    public static View findRouteTarget(final View view, final PointF pointF) {
        // A hidden or gone view hides its whole subtree.
        if (view != null && view.getVisibility() == View.VISIBLE && isPointInView(view, pointF)) {
            if (view instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) view;
                // Children are scanned from last to first because later children draw over earlier
                // ones, so the first match is the topmost.
                for (int i = viewGroup.getChildCount() - 1; i >= 0; --i) {
                    final View target = findRouteTarget(viewGroup.getChildAt(i), pointF);
                    if (target != null) {
                        return target;
                    }
                }
            }
            // A view qualifies itself only when no descendant matched; a container without an
            // action still lets its descendants be found.
            if (view.getTag(R.id.notification_route_action) instanceof Runnable) {
                return view;
            }
        }
        return null;
    }

    public static void setRouteAction(final View view, final Runnable runnable) {
        view.setTag(R.id.notification_route_action, runnable);
        // Clears any click listener and clickability on every call, whether the action is being
        // set or removed.
        view.setOnClickListener(null);
        view.setClickable(false);
        if (runnable != null) {
            // The original importance is saved only once, so repeated calls with an action never
            // overwrite it with the forced YES.
            if (view.getTag(R.id.notification_route_importance) == null) {
                view.setTag(R.id.notification_route_importance, view.getImportantForAccessibility());
            }
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            view.setAccessibilityDelegate(TouchRouteHelper.routeAccessibilityDelegate);
        } else {
            // Restores the saved importance and removes the saved value; if nothing was saved,
            // importance is left as it is, but the delegate is still cleared.
            final Object tag = view.getTag(R.id.notification_route_importance);
            if (tag instanceof Integer) {
                view.setImportantForAccessibility((int) tag);
                view.setTag(R.id.notification_route_importance, null);
            }
            view.setAccessibilityDelegate(null);
        }
    }
}
