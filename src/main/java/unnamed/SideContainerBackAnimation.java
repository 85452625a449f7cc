/*
 * applyProgress converts three pixel limits from dimension resources into scale deltas for the
 * view's current size and pivots horizontally on the swipe edge. It writes the result to the view
 * and to each direct child, so children offset the parent's uneven stretch.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;

/*
 * Scales a side container while a back gesture is in progress; children are counter-scaled.
 */
public final class SideContainerBackAnimation extends BackAnimationHelper {

    /**
     * Pixel limits; each is divided by the view's current size on every call.
     */
    public final float maxShrinkDistanceX;
    public final float maxGrowDistanceX;
    public final float maxDistanceY;

    public SideContainerBackAnimation(View view) {
        super(view);
        Resources resources = view.getResources();
        maxShrinkDistanceX =
                resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        maxGrowDistanceX =
                resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        maxDistanceY =
                resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    /**
     * Needs a laid-out view: a zero width or height returns before anything changes. If the shrink
     * limit were 24 px on a 400 px wide view, shrinkRatioX would be 0.06 and full progress would
     * give scaleX 0.94.
     */
    public final void applyProgress(float backProgress, int swipeEdge, boolean fromStart) {
        float progress = interpolator.getInterpolation(backProgress);
        // Resolves the edge against the layout direction, so relative START and END edges map to
        // left or right correctly in RTL layouts.
        boolean fromLeftEdge =
                (Gravity.getAbsoluteGravity(swipeEdge, view.getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
        // The container grows when the swipe direction matches its edge and shrinks otherwise.
        boolean shrink = fromStart != fromLeftEdge;
        float width = view.getWidth();
        float height = view.getHeight();
        if (width <= 0 || height <= 0) return;

        float shrinkRatioX = maxShrinkDistanceX / width;
        float growRatioX = maxGrowDistanceX / width;
        float shrinkRatioY = maxDistanceY / height;

        // Pivots on the left edge for a left swipe and the right edge otherwise.
        view.setPivotX(fromLeftEdge ? 0f : width);

        float rx = Interpolation.lerp(0f, shrink ? -shrinkRatioX : growRatioX, progress);

        float scaleX = 1f + rx;
        float scaleY = 1f - Interpolation.lerp(0f, shrinkRatioY, progress);

        // NaN results leave the view unchanged.
        if (Float.isNaN(scaleX) || Float.isNaN(scaleY)) return;

        view.setScaleX(scaleX);
        view.setScaleY(scaleY);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);

                float pivotX;
                if (fromLeftEdge) {
                    pivotX = width - child.getRight() + child.getWidth();
                } else {
                    pivotX = -child.getLeft();
                }
                child.setPivotX(pivotX);
                child.setPivotY(-child.getTop());

                // When growing, children get the inverse horizontal change 1 - rx; when shrinking
                // they keep 1. Their vertical scale is scaleX / scaleY times that value.
                float childScaleX = shrink ? 1f : 1f - rx;
                float childScaleY = scaleY != 0f ? scaleX / scaleY * childScaleX : 1f;

                if (Float.isNaN(childScaleX) || Float.isNaN(childScaleY)) continue;

                child.setScaleX(childScaleX);
                child.setScaleY(childScaleY);
            }
        }
    }

}
