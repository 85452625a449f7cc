package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/** Moves a tab strip's indicator from one tab's view to another's as the animation runs. */
public final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabScrollerView owner;
    public final View startView;
    public final View endView;
    public final int kind;

    public IndicatorUpdateListener(TabScrollerView owner, View startView, View endView, int kind) {
        this.owner = owner;
        this.startView = startView;
        this.endView = endView;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        owner.updateIndicatorPosition(startView, endView, animator.getAnimatedFraction());
    }
}
