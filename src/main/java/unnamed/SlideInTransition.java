package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Slides a view into place while fading it in: direction 1 comes up from below, 0 down from
 * above, over a tenth of the view's height (at least 24 dp). The timing is the AnimatorConfig spec the
 * caller sets, its duration multiplied by the system duration scale.
 */
public final class SlideInTransition extends AnimMath {
    public final int direction;

    public SlideInTransition(View view, int direction) {
        super(view);
        this.direction = direction;
    }

    private float offset(View view) {
        float minimum = 24.0f * view.getResources().getDisplayMetrics().density;
        float distance = Math.max(minimum, view.getHeight() * 0.1f);
        return this.direction == 1 ? distance : -distance;
    }

    @Override
    public void prepareView(View view) {
        view.setTranslationY(offset(view));
        view.setAlpha(0.0f);
    }

    @Override
    public void startAnimation(AnimatorListenerAdapter listener) {
        View view = (View) this.cache;
        AnimatorConfig spec = (AnimatorConfig) this.spec;
        long duration = 350L;
        long startDelay = 0L;
        TimeInterpolator interpolator = null;
        if (spec != null) {
            float scale = spec.durationScale > 0.0f ? spec.durationScale : 1.0f;
            duration = Math.round(spec.duration * scale);
            startDelay = spec.startDelay;
            interpolator = (TimeInterpolator) spec.interpolator;
        }
        view.animate().translationY(0.0f).alpha(1.0f).setDuration(duration).setStartDelay(startDelay)
                .setInterpolator(interpolator).setListener(listener).start();
    }
}
