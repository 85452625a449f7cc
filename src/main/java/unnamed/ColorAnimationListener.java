/*
 * Animator listener that, when a color animation ends, stores the target color on its owner, drops
 * the owner's animator reference and paints the owner's view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ColorAnimationListener extends AnimatorListenerAdapter {
    public final ColorOwner owner;
    public final int color;

    public ColorAnimationListener(ColorOwner colorOwner, int i) {
        this.owner = colorOwner;
        this.color = i;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ColorOwner colorOwner = this.owner;
        // The owner stops holding the finished animator before the color is recorded.
        colorOwner.colorAnimator = null;
        int i = this.color;
        colorOwner.currentColor = i;
        View view = colorOwner.view;
        // With no view, only currentColor is updated and nothing is painted.
        if (view != null) {
            view.setBackgroundColor(i);
        }
    }
}
