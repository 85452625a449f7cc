/*
 * Animates a view back to its resting layout from a starting offset and scale. prepareView must
 * run first to place the view at the given scale and translation; startAnimation then animates to
 * scale 1 with no translation.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ScaleTranslateAnimator extends ScaleAnimator {
    public final float translationX, translationY, scaleX, scaleY;

    public ScaleTranslateAnimator(View view, float translationX, float translationY, float scaleX, float scaleY) {
        super(view, 0);
        this.translationX = translationX;
        this.translationY = translationY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final void prepareView(View view) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
    }

    @Override
    public final void startAnimation(AnimatorListenerAdapter animatorListener) {
        // The listener goes to buildAnimator, so it is attached before start is called.
        buildAnimator(animatorListener).scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).start();
    }
}
