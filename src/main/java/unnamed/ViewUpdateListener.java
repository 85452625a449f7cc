package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Redraws what an animator drives on every frame: the target reads the animator's current value
 * while it draws. kind only tells the call sites apart.
 */
public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ViewUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object owner = target;
        if (owner instanceof View) {
            ((View) owner).invalidate();
        } else if (owner instanceof Drawable) {
            ((Drawable) owner).invalidateSelf();
        } else if (owner instanceof Runnable) {
            ((Runnable) owner).run();
        }
    }
}
