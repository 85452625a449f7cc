package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends the fade of a batch picker's bottom bar: a bar faded out (target alpha 0) is hidden, so
 * it takes no touches; a bar faded in stays shown.
 */
public final class FadeEndListener extends AnimatorListenerAdapter {
    public final BatchActionWindow window;
    public final float targetAlpha;

    public FadeEndListener(BatchActionWindow window, float targetAlpha) {
        this.window = window;
        this.targetAlpha = targetAlpha;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (targetAlpha == 0.0f && window.binding != null) {
            ((View) window.binding.progressView).setVisibility(View.GONE);
        }
    }
}
