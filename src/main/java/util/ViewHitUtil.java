package util;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * Touch helpers (whether a point in a view's own coordinates falls inside it, velocity tracking)
 * and setters of one property (opacity, enabled state, scale, visibility, click listener) on
 * several views.
 */
public final class ViewHitUtil {
    private ViewHitUtil() {
    }

    /** A fresh two-slot array for a point (x, y) being mapped between views. */
    public static float[] obtainPoint() {
        return new float[2];
    }

    /** Whether the point, in the view's own coordinates, lies inside the view. */
    public static boolean hitTest(View view, float x, float y) {
        return x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight();
    }

    /**
     * Whether a view under the point (in view's own coordinates), view itself or a descendant,
     * can scroll in any direction.
     */
    public static boolean isScrollableAt(View view, float x, float y) {
        if (!hitTest(view, x, y) || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)
                || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + view.getScrollX() - child.getLeft();
                float childY = y + view.getScrollY() - child.getTop();
                if (isScrollableAt(child, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Adds the event to the tracker, made first when there is none yet; returns the tracker. */
    public static VelocityTracker trackVelocity(MotionEvent event, VelocityTracker tracker) {
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        return tracker;
    }

    public static void setAlphaOf(float alpha, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }

    /** Enables or disables the views and shows it by their opacity. */
    public static void setEnabledAlpha(boolean enabled, float alpha, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
                view.setAlpha(alpha);
            }
        }
    }

    public static void setScale(float scale, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /** Sets the visibility of the root's children with the given ids. */
    public static void setVisibility(View root, int visibility, int... ids) {
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /** Hands the listener to the root's children with the given ids. */
    public static void setClickListeners(View root, View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
