/*
 * Animator listener that copies each animated value into the view's progress and invalidates the
 * view, so the next draw uses the new value.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ValueUpdateListener implements
        ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ScanAnimationView view;

    public ValueUpdateListener(ScanAnimationView scanAnimationView, int i) {
        this.kind = i;
        this.view = scanAnimationView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        ScanAnimationView scanAnimationView = this.view;
        // Both branches store the value and request a redraw, so kind does not change the outcome.
        // The animator must produce Float values, as ValueAnimator.ofFloat does, or the cast
        // throws ClassCastException.
        switch (kind) {
            case 0:
                scanAnimationView.progress = (Float) valueAnimator.getAnimatedValue();
                scanAnimationView.invalidate();
                break;
            default:
                scanAnimationView.getClass();
                scanAnimationView.progress = (Float) valueAnimator.getAnimatedValue();
                scanAnimationView.invalidate();
                break;
        }
    }
}
