package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator end listener picked by kind. Kind 27: SearchBarWidget's offset animation; once it ends
 * or is cancelled the widget no longer holds it, unless a newer one has replaced it already.
 */
public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public MultiAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (kind == 27) {
            SearchBarWidget widget = (SearchBarWidget) target;
            if (widget.offsetAnimator == animation) {
                widget.offsetAnimator = null;
            }
        }
    }
}
