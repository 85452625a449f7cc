package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Ends one side of a change animation: side 0 is the old holder fading out, 1 the new one fading
 * in. At the end the view is reset, the holder reported finished and dropped from the running
 * change animations.
 */
public final class ChangeAnimationListener extends AnimatorListenerAdapter {
    public final FadeMoveItemAnimator animator;
    public final ChangeInfo change;
    public final ViewPropertyAnimator animation;
    public final View view;
    public final int side;

    public ChangeAnimationListener(FadeMoveItemAnimator animator, ChangeInfo change, ViewPropertyAnimator animation, View view, int side) {
        this.animator = animator;
        this.change = change;
        this.animation = animation;
        this.view = view;
        this.side = side;
    }

    @Override
    public void onAnimationEnd(Animator a) {
        animation.setListener(null);
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        ViewHolderBase holder = side == 0 ? change.oldHolder : change.newHolder;
        animator.dispatchFinished(holder);
        animator.changeAnimations.remove(holder);
        animator.dispatchFinishedWhenDone();
    }
}
