package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * ScaleTranslateAnimator run backwards: FolderModule's closing move of the pager (and its
 * indicator) from where it stands into the folder icon's scale and offset.
 */
public final class FolderCornerAnimator extends ScaleAnimator {
    public final float translationX, translationY, scaleX, scaleY;

    public FolderCornerAnimator(View view, float translationX, float translationY, float scaleX, float scaleY) {
        super(view, 0);
        this.translationX = translationX;
        this.translationY = translationY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /** Starts from the current pose, so an interrupted open turns back without a jump. */
    @Override
    public final void prepareView(View view) {
    }

    @Override
    public final void startAnimation(AnimatorListenerAdapter animatorListener) {
        buildAnimator(animatorListener).scaleX(scaleX).scaleY(scaleY).translationX(translationX).translationY(translationY).start();
    }
}
