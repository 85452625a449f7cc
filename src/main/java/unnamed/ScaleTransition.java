/*
 * Scales a view in or out with ViewPropertyAnimator. Mode 0 starts the view at scale 0 and
 * animates it to 1; any other mode starts it at 1 and animates it to 0. Both modes use the same
 * timing from createState: 650 ms, no delay and a path interpolator built with 2f. runAnimation
 * starts the animator that buildAnimator configures from that state.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public class ScaleTransition extends ViewDelegate {
    public final int mode;

    public ScaleTransition(View view, int mode) {
        super(view);
        this.mode = mode;
    }

    @Override
    public final AnimatorConfig createState() {
        switch (mode) {
            case 0: {
                AnimatorConfig state = new AnimatorConfig();
                state.duration = 650L;
                state.startDelay = 0L;
                state.interpolator = InterpolatorCache.getPathInterpolator(2f);
                return state;
            }
            default: {
                AnimatorConfig state = new AnimatorConfig();
                state.duration = 650L;
                state.startDelay = 0L;
                state.interpolator = InterpolatorCache.getPathInterpolator(2f);
                return state;
            }
        }
    }

    @Override
    public void runAnimation(AnimatorListenerAdapter listener) {
        switch (mode) {
            case 0: {
                buildAnimator(listener).start();
                break;
            }
            default: {
                buildAnimator(listener).start();
            }
        }
    }

    @Override
    public void bindView(View view) {
        switch (mode) {
            case 0: {
                // ViewPropertyAnimator animates from the view's current scale, so this starting
                // value only takes effect if it is set before runAnimation.
                ViewUtils.setUniformScale(view, 0f);
                break;
            }
            default: {
                ViewUtils.setUniformScale(view, 1f);
                break;
            }
        }
    }

    public final ViewPropertyAnimator buildAnimator(AnimatorListenerAdapter listener) {
        switch (mode) {
            case 0: {
                // contextHolder is cast to the View and stateHolder to the AnimatorConfig that
                // createState returns; setListener replaces any listener set earlier on this
                // view's animator.
                return ((View) contextHolder).animate().scaleX(1f).scaleY(1f).setDuration(((AnimatorConfig)stateHolder).duration).setStartDelay(((AnimatorConfig)stateHolder).startDelay).setInterpolator((Interpolator)((AnimatorConfig)stateHolder).interpolator).setListener(listener);
            }
            default: {
                return ((View) contextHolder).animate().scaleX(0f).scaleY(0f).setDuration(((AnimatorConfig)stateHolder).duration).setStartDelay(((AnimatorConfig)stateHolder).startDelay).setInterpolator((Interpolator)((AnimatorConfig)stateHolder).interpolator).setListener(listener);
            }
        }
    }
}
