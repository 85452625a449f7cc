package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Brings the app library's search bar in when its page is selected: the bar starts transparent,
 * a little smaller and a quarter of its height higher, then eases to its resting place with the
 * timing of ScaleAnimator (650 ms). Mode 1 is the only mode its callers use.
 */
public final class SearchBarAnimator extends ScaleAnimator {

    public SearchBarAnimator(View view, int mode) {
        super(view, mode);
    }

    @Override
    public final void prepareView(View view) {
        view.setAlpha(0.0f);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        view.setTranslationY(-view.getHeight() / 4.0f);
    }

    @Override
    public final void startAnimation(AnimatorListenerAdapter listener) {
        View view = (View) this.cache;
        AnimatorConfig spec = (AnimatorConfig) this.spec;
        view.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).translationY(0.0f)
                .setDuration(spec.duration).setStartDelay(spec.startDelay)
                .setInterpolator((Interpolator) spec.interpolator).setListener(listener).start();
    }
}
