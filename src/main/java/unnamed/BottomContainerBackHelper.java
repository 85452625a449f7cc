/*
 * Shrinks a bottom container as back-gesture progress rises and builds the animation that returns
 * it to full size. updateBackProgress turns progress into scales taken from two dimension
 * resources that give pixel distances, pivots the container on its bottom edge and counter-scales
 * each direct child vertically. createRestoreAnimator brings all of those scales back to 1. The
 * view and the interpolator are inherited from BackAnimationHelper.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;

public final class BottomContainerBackHelper extends BackAnimationHelper {
    /**
     * Upper end of the range passed to lerp for the width; it is divided by the current width, so
     * the loss is in pixels rather than a fixed fraction.
     */
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BottomContainerBackHelper(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    /**
     * Builds, without starting, a set that returns the view's scales and each current child's
     * vertical scale to 1; children added later are not included, and pivots stay where
     * updateBackProgress put them.
     */
    public final AnimatorSet createRestoreAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1)
        );
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                animatorSet.playTogether(ObjectAnimator.ofFloat(childAt, View.SCALE_Y, 1));
            }
        }
        animatorSet.setInterpolator(new EasingInterpolator(1));
        return animatorSet;
    }

    public final void updateBackProgress(float f) {
        float interpolation = interpolator.getInterpolation(f);
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        // A view that is not laid out has zero size, and returning here avoids dividing by zero
        // below.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Example: a maxScaleXDistance of 16 on a 400 px width gives a maxX of 0.04; if lerp
        // yields 0.02, scaleX is 0.98 and the view is about 8 px narrower.
        float maxX = this.maxScaleXDistance / width;
        float maxY = this.maxScaleYDistance / height;
        float scaleXDelta = Interpolation.lerp(0.0f, maxX, interpolation);
        float scaleYDelta = Interpolation.lerp(0.0f, maxY, interpolation);
        float scaleX = 1 - scaleXDelta;
        float scaleY = 1 - scaleYDelta;
        // A NaN scale leaves the previous scales in place.
        if (Float.isNaN(scaleX) || Float.isNaN(scaleY)) {
            return;
        }
        view.setScaleX(scaleX);
        // With the pivot on the bottom edge, the container stays anchored to the bottom while its
        // height shrinks.
        view.setPivotY(height);
        view.setScaleY(scaleY);
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            // Counter-scale children vertically so their content keeps its aspect ratio
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                // In child coordinates, -top is the parent's top edge, so every child scales about
                // the same line.
                child.setPivotY(-child.getTop());
                // Example: scaleX 0.98 and scaleY 0.99 give about 0.9899, and 0.99 × 0.9899 ≈
                // 0.98, so the child's total vertical scale matches scaleX; the zero check avoids
                // a division by zero.
                child.setScaleY(scaleY == 0.0f ? 1.0f : scaleX / scaleY);
            }
        }
    }
}
