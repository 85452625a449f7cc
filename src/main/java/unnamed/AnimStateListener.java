package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Follows an animator's start, end and cancel. Kind 9 ends a dock swipe animation of a
 * SwipeHelper: when it runs to its end it lets go of the animator and applies the exact end state
 * (the last frame may stop short of it); a cancelled animation leaves the state to whoever
 * cancelled it.
 */
public final class AnimStateListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public boolean cancelled;

    public AnimStateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 9: {
                SwipeHelper helper = (SwipeHelper) target;
                // setExpanded and reset clear the field before cancelling, so a cancelled or
                // replaced animator no longer matches here.
                if (cancelled || helper.animator != animation) {
                    return;
                }
                helper.animator = null;
                helper.applyProgress(helper.expanded ? helper.getMaxCount() : 1f);
                return;
            }
            default:
        }
    }
}
