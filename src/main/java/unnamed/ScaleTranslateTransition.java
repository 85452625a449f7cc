/*
 * A transition that first places a view at a given scale and offset, then animates it back to its
 * natural size and position.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ScaleTranslateTransition extends ScaleTransition {
    public final float scaleX;
    public final float scaleY;
    public final float translationX;
    public final float translationY;

    public ScaleTranslateTransition(View view, float f, float f2, float f3, float f4) {
        super(view, 0);
        this.translationX = f;
        this.translationY = f2;
        this.scaleX = f3;
        this.scaleY = f4;
    }

    @Override
    public final void bindView(View view) {
        // Sets the starting pose that runAnimation animates away from.
        view.setScaleX(this.scaleX);
        view.setScaleY(this.scaleY);
        view.setTranslationX(this.translationX);
        view.setTranslationY(this.translationY);
    }

    @Override
    public final void runAnimation(AnimatorListenerAdapter animatorListenerAdapter) {
        // Targets are scale 1 and translation 0, so a transition made with translation (0, 40) and
        // scale (0.9, 0.9) slides the view up 40 pixels while it grows to full size.
        buildAnimator(animatorListenerAdapter).scaleX(1.0f).scaleY(1.0f).translationX(0.0f).translationY(0.0f).start();
    }
}
