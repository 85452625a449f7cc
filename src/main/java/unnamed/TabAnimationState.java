package unnamed;

import android.animation.Animator;

/**
 * The show or hide animation of a tab button: the button, the animator running now, and the
 * state (1 while showing, 0 when idle).
 */
public final class TabAnimationState {
    public final UserVisibilityButton view;
    public Animator currentAnimator;
    public int animState;

    public TabAnimationState(UserVisibilityButton view) {
        this.view = view;
    }
}
