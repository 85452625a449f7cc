/*
 * Handles animation callbacks according to a variant number fixed at construction, and each
 * variant casts the shared target to its own type. Variant 0 shows or hides a plain view, 1
 * updates a fast scroller, and 2 tracks a tab's animation state and visibility. Any other variant
 * resets a page management view's focus animation when the animation ends. The canceled flag links
 * the callbacks: onAnimationCancel sets it for variants 1 to 3, and onAnimationEnd reads it to
 * decide what to undo.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorStateListener extends AnimatorListenerAdapter {
    /**
     * For variant 0 this holds the constructor value and decides whether the view is made visible
     * at start and left alone at end; for variants 1 to 3 onAnimationCancel sets it.
     */
    public boolean canceled;
    public final int variant;
    public final Object target;

    public AnimatorStateListener(View view, boolean startCanceled) {
        this.variant = 0;
        this.canceled = startCanceled;
        this.target = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        final int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                if (this.canceled) {
                    final View myView = (View) obj;
                    myView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                TabAnimationState tabAnimationState = (TabAnimationState) obj;
                // Visibility 0 and 4 are View.VISIBLE and View.INVISIBLE; animState 1 marks the
                // animation as running, and the animator is stored on the state object.
                tabAnimationState.view.setVisibilityInternal(0, false);
                tabAnimationState.animState = 1;
                tabAnimationState.currentAnimator = animator;
                // Clears any cancel flag from an earlier run, so this run's end can hide the view
                // again.
                this.canceled = false;
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        final PageManagementView pageManagementView;
        final int i = this.variant;
        Object obj = this.target;
        boolean z = false;
        switch (i) {
            case 0:
                if (this.canceled) {
                    return;
                }
                final View view = (View) obj;
                view.setVisibility(View.INVISIBLE);
                return;
            case 1:
                final FastScroller2 fastScroller = (FastScroller2) obj;
                if (this.canceled) {
                    // A canceled run only resets the flag and leaves the scroller's state as it
                    // is, so the next end is handled normally.
                    this.canceled = false;
                    return;
                } else {
                    // If the animated value ended at 0, both the animation state and the scroller
                    // state go to 0; any other final value sets animationState to 2 and
                    // invalidates the recycler view so it redraws.
                    if (((Float) fastScroller.showAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                        fastScroller.animationState = 0;
                        fastScroller.setState(0);
                        return;
                    } else {
                        fastScroller.animationState = 2;
                        fastScroller.recyclerView.invalidate();
                        return;
                    }
                }
            case 2:
                TabAnimationState tabAnimationState = (TabAnimationState) obj;
                // The state is reset before the cancel check, so even a canceled run clears the
                // running mark and the stored animator.
                tabAnimationState.animState = 0;
                tabAnimationState.currentAnimator = null;
                if (this.canceled) {
                    return;
                }
                tabAnimationState.view.setVisibilityInternal(4, false);
                return;
            default:
                pageManagementView = (PageManagementView) obj;
                // The stored animator is cleared only when it is this one, so a newer animator
                // already stored is kept.
                if (pageManagementView.pageFocusAnimator == animation) {
                    pageManagementView.pageFocusAnimator = null;
                }
                // The page id is removed only when the run ended without a cancel while focusMode
                // was 2; for example, mode 2 with a cancel keeps the id.
                if (!this.canceled && pageManagementView.focusMode == 2) {
                    z = true;
                }
                // The id is read before it is reset to -1, so the removal below still uses the
                // page that was animating.
                final long j = pageManagementView.animatingPageId;
                pageManagementView.animatingPageId = -1L;
                pageManagementView.focusMode = 0;
                pageManagementView.pageSwitchProgress = 0.0f;
                if (z) {
                    pageManagementView.privatePageIds.remove(j);
                }
                pageManagementView.invalidate();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        // Variant 0 falls to the default branch, so cancelling never changes its flag.
        int i = this.variant;
        switch (i) {
            case 1:
                this.canceled = true;
                return;
            case 2:
                this.canceled = true;
                return;
            case 3:
                this.canceled = true;
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    public AnimatorStateListener(FastScroller2 fastScroller) {
        this.variant = 1;
        this.target = fastScroller;
        this.canceled = false;
    }

    /**
     * canceled is not assigned here and keeps its default of false.
     */
    public AnimatorStateListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }
}
