/*
 * Animator listener for fading one view: during the animation an overlapping-rendering view gets a
 * hardware layer, and at the end or on cancel its transition alpha returns to 1. As a
 * StateListener5 it stores the view's transition alpha in a tag on close and clears that tag on
 * release; its other state callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lanravik.launcher.R;

public final class ViewFadeListener extends AnimatorListenerAdapter implements StateListener5 {

	public boolean layerSet = false;
	public final View view;

	public ViewFadeListener(View v) {
		this.view = v;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		// Only a view that draws overlapping content and has no layer yet gets one; layerSet
		// records this so the end removes only a layer this listener added.
		if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) {
			layerSet = true;
			view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		onAnimationEnd(animation, false);
	}

	@Override
	public final void onAnimationEnd(Animator animation, boolean isReverse) {
		if (layerSet) {
			view.setLayerType(View.LAYER_TYPE_NONE, null);
		}
		// A reversed end leaves the alpha where the animation left it; a forward end restores full
		// alpha.
		if (!isReverse) {
			ViewCompatUtils.setTransitionAlpha(view, 1.0f);
		}
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		// A cancelled fade always restores full alpha, in either direction.
		ViewCompatUtils.setTransitionAlpha(view, 1.0f);
	}

	@Override
	public final void onOpen(StateEvent event) {

	}

	public final void dispatchEvent(StateEvent event) {

	}

	@Override
	public final void onError(StateEvent event) {

	}

	@Override
	public final void onEvent(StateEvent event) {

	}

	@Override
	public final void onClose() {
		// An invisible or gone view stores 0 rather than its current transition alpha.
		view.setTag(R.id.transition_pause_alpha, Float.valueOf(view.getVisibility() == View.VISIBLE ? ViewCompatUtils.getTransitionAlpha(view) : 0.0f));
	}

	@Override
	public final void onRelease() {
		view.setTag(R.id.transition_pause_alpha, null);
	}
}
