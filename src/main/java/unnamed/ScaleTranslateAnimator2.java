/*
 * A ScaleAnimator that, when started, drives its view to fixed scale and translation targets in
 * one animator from buildAnimator, which receives the listener. It passes 1 to the superclass
 * constructor, and its prepareView does nothing.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ScaleTranslateAnimator2 extends ScaleAnimator {
    public final float translateX;
    public final float translateY;
    public final float scaleX;
    public final float scaleY;

    public ScaleTranslateAnimator2(View view, float translateX, float translateY,
                                   float scaleX, float scaleY) {
        super(view, 1);
        this.translateX = translateX;
        this.translateY = translateY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }


    @Override
    public final void startAnimation(AnimatorListenerAdapter listener) {
        buildAnimator(listener)
                .scaleX(scaleX)
                .scaleY(scaleY)
                .translationX(translateX)
                .translationY(translateY)
                .start();
    }

    @Override
    public final void prepareView(View view) {}
}
