/*
 * Listens to the animation of a single view and also serves as a transition callback. During the
 * animation it gives the view a hardware layer when needed, and it restores full alpha on cancel
 * or on a forward end. Its cancel() stores the view's current alpha, or 0 if the view is not
 * visible, as a view tag that unregister() clears.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lanravik.launcher.R;

public final class TransitionPauseListener extends AnimatorListenerAdapter implements Callback {

	public final View target;

	public boolean layerChanged = false;

	public TransitionPauseListener(View target) {
		this.target = target;
	}

	@Override
	public final void cancel() {
		View view = this.target;
		float alpha;
		// Visibility 0 is View.VISIBLE, so hidden and gone views record alpha 0.
		if (view.getVisibility() == 0) {
			alpha = ViewCompat2.impl.getViewAlpha(view);
		} else {
			alpha = 0.0F;
		}

		view.setTag(R.id.transition_pause_alpha, alpha);
	}

	@Override
	public final void deliver(Transition2 transition) {
	}

	@Override
	public final void handle(Transition2 transition) {
	}

	@Override
	public final void register(Transition2 transition) {
	}

	@Override
	public final void unregister() {
		this.target.setTag(R.id.transition_pause_alpha, null);
	}

	@Override
	public final void update(Transition2 transition) {
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
		ViewCompat2.impl.setViewAlpha(this.target, 1.0F);
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		this.onAnimationEnd(animator, false);
	}

	@Override
	public final void onAnimationEnd(Animator animator, boolean isReverse) {
		// The layer type is reset to 0 (none) only when onAnimationStart switched it, so a layer
		// set elsewhere is kept.
		if (this.layerChanged) {
			this.target.setLayerType(0, null);
		}

		// Alpha is restored to 1 only on a forward end, and a reversed end leaves it as it is.
		if (!isReverse) {
			ViewPropertyAccessor accessor = ViewCompat2.impl;
			View view = this.target;

			accessor.setViewAlpha(view, 1.0F);
			accessor.getClass();
		}
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		View view = this.target;
		// 2 is LAYER_TYPE_HARDWARE, given only to views with overlapping rendering and no layer
		// yet.
		if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
			this.layerChanged = true;
			view.setLayerType(2, null);
		}
	}
}
