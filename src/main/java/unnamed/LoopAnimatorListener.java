/*
 * An animator listener whose mode picks one SweepSpinnerState behavior. Mode 0 advances the colour
 * on each repeat, and mode 1 finishes the sweep at the end. Every other case only calls the
 * adapter's default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class LoopAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final SweepSpinnerState owner;

    public LoopAnimatorListener(SweepSpinnerState sweepSpinnerState, int i) {
        super();
        this.mode = i;
        this.owner = sweepSpinnerState;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 1:
                super.onAnimationEnd(animator);
                SweepSpinnerState sweepSpinnerState = this.owner;
                // onSweepFinished runs before the callback is told. With no callback, the end is
                // not reported any further.
                sweepSpinnerState.onSweepFinished();
                SpinnerCallback callback = sweepSpinnerState.callback;
                if (callback != null) {
                    callback.onAnimationFinished((SpinnerTarget) sweepSpinnerState.target);
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        switch (this.mode) {
            case 0:
                super.onAnimationRepeat(animator);
                SweepSpinnerState sweepSpinnerState = this.owner;
                // The index moves ahead by STEP_OFFSETS.length and wraps on the colour count: with
                // 4 colours, 3 offsets and index 2, it becomes (2 + 3) % 4 = 1.
                sweepSpinnerState.colorIndex = (sweepSpinnerState.colorIndex + SweepSpinnerState.STEP_OFFSETS.length) % sweepSpinnerState.spec.colors.length;
                break;
            default:
                super.onAnimationRepeat(animator);
                break;
        }
    }
}
