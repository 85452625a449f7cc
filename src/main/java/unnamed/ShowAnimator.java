package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Shows a view: it fades in while rising by baseValue pixels (mode 1), or fades out while sinking
 * (mode 0). The timing comes from the stored AnimatorConfig; 350 ms with the default curve
 * otherwise.
 */
public final class ShowAnimator extends ViewDelegate {
    public final int mode;

    public ShowAnimator(View view, int mode) {
        super(view);
        this.mode = mode;
    }

    @Override
    public final AnimatorConfig createState() {
        AnimatorConfig state = new AnimatorConfig();
        state.duration = 350L;
        state.startDelay = 0L;
        state.interpolator = InterpolatorCache.getAnticipateInterpolator(0.7F);
        return state;
    }

    public final AnimatorConfig config() {
        return stateHolder instanceof AnimatorConfig ? (AnimatorConfig) stateHolder : createState();
    }

    @Override
    public void bindView(View view) {
        float offset = config().baseValue;
        if (mode == 1) {
            view.setAlpha(0f);
            view.setTranslationY(offset);
        } else {
            view.setAlpha(1f);
            view.setTranslationY(0f);
        }
    }

    @Override
    public void runAnimation(AnimatorListenerAdapter listener) {
        AnimatorConfig config = config();
        ((View) contextHolder).animate()
                .alpha(mode == 1 ? 1f : 0f)
                .translationY(mode == 1 ? 0f : config.baseValue)
                .setDuration(config.duration)
                .setStartDelay(config.startDelay)
                .setInterpolator((Interpolator) config.interpolator)
                .setListener(listener)
                .start();
    }
}
