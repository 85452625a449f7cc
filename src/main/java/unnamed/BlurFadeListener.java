/*
 * Finishes fade animations on an EditModeOverlay's views, with mode picking the target: 0 hides
 * the callbacks frame, 1 brings the metadata blur frame and its blur helper back to full opacity,
 * and any other value removes that frame from layout. Each end first clears the view animator's
 * listener, then applies its end state only if no cancel was seen and the overlay flag (menuShown
 * or blurTouched) still calls for it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.system.blur.container.FrameLayoutOnBlur;

public final class BlurFadeListener extends AnimatorListenerAdapter {
	public boolean cancelled;
	public final int mode;
	public final EditModeOverlay panel;

	public BlurFadeListener(EditModeOverlay panel, int mode) {
		this.mode = mode;
		this.panel = panel;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		// Every branch sets the flag. Android calls onAnimationEnd after a cancel, and the flag
		// stops that end call from applying the final state.
		switch (this.mode) {
			case 0:
				this.cancelled = true;
				break;
			case 1:
				this.cancelled = true;
				break;
			default:
				this.cancelled = true;
				break;
		}
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		int mode = this.mode;
		final EditModeOverlay panel = this.panel;
		switch (mode) {
			case 0:
				((FrameLayout) panel.editViews.callbacks).animate().setListener(null);
				if (!this.cancelled && panel.menuShown) {
					((FrameLayout) panel.editViews.callbacks).setVisibility(View.INVISIBLE);
					return;
				}
				return;
			case 1:
				((FrameLayoutOnBlur) panel.editViews.metadata).animate().setListener(null);
				if (!this.cancelled && panel.blurTouched) {
					((FrameLayoutOnBlur) panel.editViews.metadata).setAlpha(1.0f);
					FrameLayoutOnBlur frame = (FrameLayoutOnBlur) panel.editViews.metadata;
					if (frame.isBlurReady()) {
						frame.blurHelper.setAlpha(1.0f);
					}
				}
				return;
			default:
				((FrameLayoutOnBlur) panel.editViews.metadata).animate().setListener(null);
				if (!this.cancelled && !panel.blurTouched) {
					((FrameLayoutOnBlur) panel.editViews.metadata).setVisibility(View.GONE);
					return;
				}
				return;
		}
	}
}
