package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

/**
 * Ends IndicatorController's animated switch the way its immediate path does: the new indicator is
 * shown while the fade runs, and at the end it becomes current, the old one is hidden (an error's
 * text cleared) and the new one is left in place at full opacity.
 */
public final class IndicatorSwitchListener extends AnimatorListenerAdapter {
    public final IndicatorController controller;
    public final int newIndicator;
    public final TextView oldView;
    public final int oldIndicator;
    public final TextView newView;

    public IndicatorSwitchListener(IndicatorController controller, int newIndicator, TextView oldView, int oldIndicator, TextView newView) {
        this.controller = controller;
        this.newIndicator = newIndicator;
        this.oldView = oldView;
        this.oldIndicator = oldIndicator;
        this.newView = newView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (newView != null) {
            newView.setVisibility(0);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        controller.currentIndicator = newIndicator;
        controller.animatorSet = null;
        if (oldView != null) {
            oldView.setVisibility(4);
            if (oldIndicator == 1 && controller.errorView != null) {
                controller.errorView.setText((CharSequence) null);
            }
        }
        if (newView != null) {
            newView.setTranslationY(0.0f);
            newView.setAlpha(1.0f);
        }
    }
}
