package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/**
 * Applies an animator's value on each frame. Kind 0 fades a drawable in by its alpha, kind 2
 * fades in a container's flash, kind 17 moves a carousel's focus toward its target and lays the
 * items out again, kind 18 moves a dragged stack toward or away from its hover target.
 */
public final class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                ((Drawable) target).setAlpha((Integer) animation.getAnimatedValue());
                return;
            case 2: {
                BaseContainerView view = (BaseContainerView) target;
                if (view.flashDrawable != null) {
                    view.flashDrawable.setAlpha((Integer) animation.getAnimatedValue());
                }
                view.invalidate();
                return;
            }
            case 15:
                // A dock swipe: the animated value is the SwipeHelper's scale.
                ((SwipeHelper) target).applyProgress((Float) animation.getAnimatedValue());
                return;
            case 18: {
                // ActionRunnable10 kind 3: the dragged stack's hover animation. Forward (a hover
                // target appeared) runs the render's progress from 0 to 1, reverse back to 0.
                ActionRunnable10 task = (ActionRunnable10) target;
                DraggingPlayerRender render = (DraggingPlayerRender) task.payload;
                float fraction = (Float) animation.getAnimatedValue();
                render.progress = task.value ? fraction : 1.0f - fraction;
                if (render.rootView != null) {
                    render.rootView.invalidate();
                }
                return;
            }
            case 17: {
                ScaleCarouselHelper helper = (ScaleCarouselHelper) target;
                float fraction = (Float) animation.getAnimatedValue();
                helper.focusPosition = helper.animStartOffset + (helper.animEndOffset - helper.animStartOffset) * fraction;
                helper.layoutItems(false);
                return;
            }
            default:
                if (target instanceof Drawable) {
                    ((Drawable) target).invalidateSelf();
                }
        }
    }
}
