/*
 * Scales a view in or out. Mode 0 starts at scale 0 and grows to 1; any other mode starts at 1 and
 * shrinks to 0. prepareView sets the starting scale that startAnimation then animates away from
 * through a ViewPropertyAnimator. Both modes use 650 ms, no start delay and an interpolator from
 * InterpolatorFactory with 2.0.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public class ScaleAnimator extends AnimMath {
    public final int mode;

    public ScaleAnimator(View view, int mode) {
        super(view);
        this.mode = mode;
    }

    @Override // unnamed.AnimMath
    public void startAnimation(AnimatorListenerAdapter animatorListenerAdapter) {
        // Both branches do the same thing, because the direction is chosen inside buildAnimator.
        switch (this.mode) {
            case 0:
                buildAnimator(animatorListenerAdapter).start();
                return;
            default:
                buildAnimator(animatorListenerAdapter).start();
                return;
        }
    }

    @Override // unnamed.AnimMath
    public void prepareView(View view) {
        // Mode 0 collapses the view to 0 so it can grow in; any other mode shows it at full size
        // so it can shrink out.
        switch (this.mode) {
            case 0:
                ViewUtils.setScale(view, 0.0f);
                return;
            default:
                ViewUtils.setScale(view, 1.0f);
                return;
        }
    }

    /**
     * cache is cast to View and spec to AnimatorConfig, so createSpec must return an AnimatorConfig.
     * setListener replaces any listener already set on this view's ViewPropertyAnimator.
     */
    public final ViewPropertyAnimator buildAnimator(AnimatorListenerAdapter animatorListenerAdapter) {
        switch (this.mode) {
            case 0:
                View view = (View) this.cache;
                AnimatorConfig spec = (AnimatorConfig) this.spec;
                // Mode 0 animates both axes to 1.0 from the scale prepareView left, normally 0.
                return view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(spec.duration).setStartDelay(spec.startDelay).setInterpolator((Interpolator) spec.interpolator).setListener(animatorListenerAdapter);
            default:
                View view2 = (View) this.cache;
                AnimatorConfig spec2 = (AnimatorConfig) this.spec;
                return view2.animate().scaleX(0.0f).scaleY(0.0f).setDuration(spec2.duration).setStartDelay(spec2.startDelay).setInterpolator((Interpolator) spec2.interpolator).setListener(animatorListenerAdapter);
        }
    }

    @Override // unnamed.AnimMath
    public final AnimatorConfig createSpec() {
        // The two modes build identical specs and differ only in target scale.
        switch (this.mode) {
            case 0:
                AnimatorConfig spec = new AnimatorConfig();
                spec.duration = 650L;
                spec.startDelay = 0L;
                spec.interpolator = InterpolatorFactory.getInterpolator(2.0f);
                return spec;
            default:
                AnimatorConfig spec2 = new AnimatorConfig();
                spec2.duration = 650L;
                spec2.startDelay = 0L;
                spec2.interpolator = InterpolatorFactory.getInterpolator(2.0f);
                return spec2;
        }
    }
}
