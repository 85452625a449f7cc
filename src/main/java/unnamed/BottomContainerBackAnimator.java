/*
 * Shrinks a bottom-anchored container while a back gesture progresses and animates it back
 * afterwards. The two maximum shrink distances are read in pixels from dimension resources once,
 * at construction. applyBackProgress turns them into scale factors relative to the view's current
 * size, and createRestoreAnimator returns the view and its direct children to scale 1. The view
 * and the interpolator come from BackAnimatorBase.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;

public final class BottomContainerBackAnimator extends BackAnimatorBase {
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BottomContainerBackAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    public AnimatorSet createRestoreAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.view, View.SCALE_X, new float[]{1.0f}), ObjectAnimator.ofFloat(this.view, View.SCALE_Y, new float[]{1.0f}));
        View view = this.view;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                // The children are reset on Y only, because applyBackProgress changes only their Y
                // scale.
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, new float[]{1.0f}));
            }
        }
        animatorSet.setInterpolator(new Easing(1));
        return animatorSet;
    }

    public void applyBackProgress(float progress) {
        // The raw gesture progress is eased first, so the shrink follows the interpolator's curve
        // and not the finger linearly.
        float interpolation = this.interpolator.getInterpolation(progress);
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        // A view that has not been laid out has zero size; skipping it avoids dividing by zero.
        if (width > 0.0f && height > 0.0f) {
            // The distances are fixed, so larger views scale less. Example: a 1000 px wide view
            // with a 40 px maximum gets 0.04, so full progress gives scaleX 0.96.
            float targetScaleX = this.maxScaleXDistance / width;
            float targetScaleY = this.maxScaleYDistance / height;
            float scaleXDelta = Interpolation.lerp(0.0f, targetScaleX, interpolation);
            float scaleYDelta = Interpolation.lerp(0.0f, targetScaleY, interpolation);
            float newScaleX = 1.0f - scaleXDelta;
            float newScaleY = 1.0f - scaleYDelta;
            if (!Float.isNaN(newScaleX) && !Float.isNaN(newScaleY)) {
                view.setScaleX(newScaleX);
                // With the pivot on the bottom edge, the vertical shrink pulls the top down and
                // keeps the bottom anchored.
                view.setPivotY(height);
                view.setScaleY(newScaleY);
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childAt = viewGroup.getChildAt(i);
                        // Placing each child's pivot at the parent's top edge makes the child
                        // scale about the same line as the parent.
                        childAt.setPivotY((float) (-childAt.getTop()));
                        // Parent scale times child scale gives newScaleY × newScaleX / newScaleY =
                        // newScaleX, so the children shrink equally on both axes and are not
                        // squashed.
                        childAt.setScaleY(newScaleY != 0.0f ? newScaleX / newScaleY : 1.0f);
                    }
                }
            }
        }
    }
}
