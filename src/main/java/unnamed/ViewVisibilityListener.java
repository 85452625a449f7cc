/*
 * Applies a goal visibility to a view when an animation, or a state transition reported through
 * StateListener5, ends, and suppresses layout of the view's parent while it runs. The constructor
 * captures the parent and suppresses its layout at once. Every animation-end and close path lifts
 * suppression again, while onRelease suppresses it anew. A cancel marks the listener so that later
 * end handlers skip applying the goal visibility, though suppression is still lifted.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Listener to update view visibility
 */
public final class ViewVisibilityListener extends AnimatorListenerAdapter implements
        StateListener5 {
    /**
     * Set to true in the only constructor, so the guard in setSuppressLayout never stops it.
     */
    public final boolean enabled;
    public final View view;
    public final ViewGroup parent;
    public final int visibility;
    public boolean cancelled = false;
    public boolean layoutSuppressed;

    public ViewVisibilityListener(View view, int goalVisibility) {
        this.view = view;
        this.visibility = goalVisibility;
        // The parent is read once, at construction. If the view has no parent, layout suppression
        // and invalidation are both skipped.
        this.parent = (ViewGroup) view.getParent();
        this.enabled = true;
        setSuppressLayout(true);
    }

    @Override
    public void onError(StateEvent state) { }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        // A reversed run ends back at its start, so it only lifts suppression. The visibility
        // stays as onAnimationStart left it, visible, even after a cancel.
        if (isReverse) {
            setSuppressLayout(false);
            return;
        }
        if (!this.cancelled) {
            ViewCompatUtils.setFlagsCompat(this.view, visibility);
            if (parent != null) {
                parent.invalidate();
            }
        }

        setSuppressLayout(false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {
        // When played in reverse, the view is made visible first so it shows while animating back.
        if (isReverse) {
            ViewCompatUtils.setFlagsCompat(view, View.VISIBLE);
            if (parent != null) {
                parent.invalidate();
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) { }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            ViewCompatUtils.setFlagsCompat(this.view, this.visibility);
            if (parent != null) {
                parent.invalidate();
            }
        }
        setSuppressLayout(false);
    }

    @Override
    public void onClose() {
        setSuppressLayout(false);
        if (!this.cancelled) {
            ViewCompatUtils.setFlagsCompat(this.view, this.visibility);
        }
    }

    @Override
    public void onOpen(StateEvent state) {
        // Deregisters itself from the event source as soon as it opens.
        state.removeListener(this);
    }

    @Override
    public void onRelease() {
        // Suppresses layout again and, unless cancelled, makes the view visible.
        setSuppressLayout(true);
        if (!this.cancelled) {
            ViewCompatUtils.setFlagsCompat(this.view, View.VISIBLE);
        }
    }

    @Override
    public void onEvent(StateEvent state) { }

    /**
     * No-op when the state is unchanged or there is no parent. Otherwise the flag is passed to
     * suppressLayoutCompat.
     */
    public void setSuppressLayout(boolean z) {
        if (!enabled)
            return;
        // layoutSuppressed records the last applied state, so repeated calls with the same flag do
        // not reach suppressLayoutCompat again.
        if (this.layoutSuppressed == z)
            return;
        if (this.parent == null)
            return;
        this.layoutSuppressed = z;
        WallpaperUtils.suppressLayoutCompat(this.parent, z);
    }
}
