/*
 * Copies each animation frame's Integer value into the dialog controller's contentType and then
 * refreshes the dialog's target, cast to FolderController, so every frame redraws with the new
 * value.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	public final int mode;
	public final ExpandableDialogController owner;

	public AnimationUpdateListener(ExpandableDialogController owner, int mode)
	{
		this.mode = mode;
		this.owner = owner;
	}

	@Override // android.animation.ValueAnimator.AnimatorUpdateListener
	public final void onAnimationUpdate(ValueAnimator valueAnimator)
	{
		int i = this.mode;
		ExpandableDialogController dialog = owner;
		// Mode 0 and every other mode run the same two steps.
		switch(i)
		{
			case 0:
				// The animator must produce int values, because a non-Integer animated value
				// throws ClassCastException on this cast.
				dialog.contentType = ((Integer) valueAnimator.getAnimatedValue()).intValue();
				((FolderController) dialog.target).refresh();
				return;
			default:
				dialog.contentType = ((Integer) valueAnimator.getAnimatedValue()).intValue();
				((FolderController) dialog.target).refresh();
				return;
		}
	}
}
