package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * kind 0 expects a SearchIndicatorView as target and any other kind a PageManagementView. The
 * wrong type fails the cast. Kind 2 ends a bloom transition's animator instead (see its
 * constructor).
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {

	public final float fraction;
	public final int kind;
	public final PagedLayoutBase target;
	public boolean cancelled;
	/** Kind 2: the bloom controller, its generation when the animator started, the next step. */
	public final BloomTransitionController controller;
	public final long generation;
	public final Runnable next;
	/** Kind 7: the window-insets animation of WindowInsetsAnimator and the view it runs on. */
	public final InsetsAnimationState insetsState;
	public final View view;

	public AnimatorEndListener(PagedLayoutBase target, float fraction, int kind) {
		this.kind = kind;
		this.target = target;
		this.fraction = fraction;
		this.controller = null;
		this.generation = 0L;
		this.next = null;
		this.insetsState = null;
		this.view = null;
	}

	/**
	 * Kind 2: runs next when the animator ends, unless it was cancelled or a newer transition or
	 * a cleanup came first.
	 */
	public AnimatorEndListener(BloomTransitionController controller, long generation, Runnable next) {
		this.kind = 2;
		this.target = null;
		this.fraction = 0f;
		this.controller = controller;
		this.generation = generation;
		this.next = next;
		this.insetsState = null;
		this.view = null;
	}

	public AnimatorEndListener(int kind, InsetsAnimationState insetsState, View view) {
		this.kind = kind;
		this.target = null;
		this.fraction = 0f;
		this.controller = null;
		this.generation = 0L;
		this.next = null;
		this.insetsState = insetsState;
		this.view = view;
	}

	/**
	 * Both kinds only record the cancel, so onAnimationEnd skips applying the final value.
	 */
	@Override
	public final void onAnimationCancel(Animator animation) {
		switch (kind) {
			case 0:
				cancelled = true;

			default:
				cancelled = true;
		}
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		switch (kind){
			case 7: {
				// The animation is complete: its progress goes to 1 and the view's callbacks hear
				// of it (the start went through dispatchEnd, with the bounds).
				insetsState.impl.setProgress(1.0f);
				InsetsAnimationDispatcher.dispatchPrepare(view, insetsState);
				return;
			}
			case 2: {
				if (!cancelled && controller.generation == generation && controller.isActive()) {
					next.run();
				}
				return;
			}
			case 0: {
				SearchIndicatorView board = (SearchIndicatorView) target;
				// Clears the field only if it still points at this animator, so a newer animator
				// is kept.
				if (board.progressAnimator == animation) {
					board.progressAnimator = null;
				}
				if (!cancelled && fraction <= 0.01f) {
					board.scrollProgress = board.selectedIndex;
				}

				return;
			}

			default: {
				PageManagementView wall = (PageManagementView) target;
				if (wall.focusScaleAnimator == animation) {
					wall.focusScaleAnimator = null;
				}
				if (!cancelled) {
					wall.focusScale = fraction;
					// A scale within 0.001 of 1 snaps to exactly 1 and drops the focused view.
					if (Math.abs(wall.focusScale - 1f) <= 0.001f) {
						wall.focusedView = null;
						wall.focusScale = 1f;
					}
					wall.requestLayout();
					wall.invalidate();
				}
			}
		}
	}
}
