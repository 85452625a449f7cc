/*
 * Listener attached to one tooltip animation. On a normal end it clears the tooltip's reference to
 * the animator and resizes the tooltip for the visible or hidden state. It then applies the target
 * alpha, redoes the layout and sets the label's visibility. A cancel sets a flag that makes the
 * end handler stop right after clearing the reference.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Listener of view property animation that controls view visibility and layout.
 */
public final class ViewAnimationListener extends AnimatorListenerAdapter {
    public final SwipeState host;

    public final boolean visible;
    public final TextView label;
    public final float targetAlpha;
    public boolean cancelled;

    public ViewAnimationListener(SwipeState host, boolean visible, TextView label, float targetAlpha) {
        this.host = host;
        this.visible = visible;
        this.label = label;
        this.targetAlpha = targetAlpha;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        final SwipeState tooltip = host;
        // Clears the reference only if it still points at this animation, so a newer animator
        // started meanwhile is kept.
        if (tooltip.runningAnimator == animation) {
            tooltip.runningAnimator = null;
        }
        if (cancelled || tooltip.anchor == null) {
            return;
        }

        // Visible gives 72 by 48 dp and otherwise 51 by 34 dp, both converted to pixels.
        tooltip.resize(
                AppUtils5.dipToPx(visible ? 72.0F : 51.0F),
                AppUtils5.dipToPx(visible ? 48.0F : 34.0F)
        );

        label.setAlpha(targetAlpha);
        tooltip.updateLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                AppUtils5.dipToPx(4.0F)
        );
        // The label is GONE when visible is true and VISIBLE when it is false.
        label.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
