package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends a grid child's move: the child is laid out at its final bounds and its state leaves the
 * container's running animations, unless a newer animation replaced it.
 */
public final class ChildAnimatorListener extends AnimatorListenerAdapter {
    public final GridContainerView container;
    public final View child;
    public final ChildAnimationState state;
    public final int left;
    public final int top;

    public ChildAnimatorListener(GridContainerView container, View child, ChildAnimationState state, int left, int top) {
        this.container = container;
        this.child = child;
        this.state = state;
        this.left = left;
        this.top = top;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (container.childAnimations.get(child) != state) {
            return;
        }
        container.childAnimations.remove(child);
        child.layout(left, top, left + state.width, top + state.height);
    }
}
