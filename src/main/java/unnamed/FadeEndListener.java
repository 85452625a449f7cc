package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The end of BatchActionWindow.animateAlpha: a bottom bar faded out to alpha 0 is made GONE. */
public final class FadeEndListener extends AnimatorListenerAdapter {
    public final BatchActionWindow window;
    public final float alpha;

    public FadeEndListener(BatchActionWindow window, float alpha) {
        this.window = window;
        this.alpha = alpha;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (alpha == 0.0F) {
            window.binding.progressView.setVisibility(View.GONE);
        }
    }
}
