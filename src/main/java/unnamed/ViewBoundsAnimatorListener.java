/*
 * Wraps a ViewBoundsState, given at construction, in an AnimatorListenerAdapter that can be
 * attached to an animator.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * Animation listener bound to a ViewBoundsState.
 */
public final class ViewBoundsAnimatorListener extends AnimatorListenerAdapter {
    private final ViewBoundsState viewBounds;

    public ViewBoundsAnimatorListener(ViewBoundsState vb) {
        this.viewBounds = vb;
    }
}
