package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/**
 * Drives a drawable from an int animator. Kind 0 sets its alpha (0 to 255) to the animated value,
 * fading it in as FadeAnimations.fadeInDrawable runs the animator.
 */
public final class DrawableUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Drawable drawable;

    public DrawableUpdateListener(int kind, Drawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 0) {
            drawable.setAlpha((Integer) animation.getAnimatedValue());
        }
    }
}
