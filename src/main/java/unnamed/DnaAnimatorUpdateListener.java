/*
 * On each animation frame, copies a ValueAnimator's Float value into a StreamProgressView's
 * progress field and invalidates the view so it redraws. The mode only selects a switch case.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DnaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int $switch;
    public final StreamProgressView owner;

    public DnaAnimatorUpdateListener(StreamProgressView owner, int mode) {
        $switch = mode;
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Any mode other than 0 takes the default branch, which adds a getClass call on owner
        // before the same update.
        switch ($switch) {
            case 0:
                owner.progress = (Float) animation.getAnimatedValue();
                owner.invalidate();
                return;
            default:
                owner.getClass();
                owner.progress = (Float) animation.getAnimatedValue();
                owner.invalidate();
                return;
        }
    }
}
