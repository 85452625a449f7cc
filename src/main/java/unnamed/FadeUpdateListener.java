package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

/**
 * Applies an animator's float value: to a view's background colour as its alpha, or, for a text
 * field's clear icon, to the icon's alpha (kind 0) or its scale (kind 1).
 */
public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int color;
    public final boolean background;
    public final int kind;

    public FadeUpdateListener(View view, int color, int kind) {
        this.target = view;
        this.color = color;
        this.background = true;
        this.kind = kind;
    }

    public FadeUpdateListener(ClearTextEndIconDelegate delegate, int kind) {
        this.target = delegate;
        this.color = 0;
        this.background = false;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        if (this.background) {
            int alpha = Math.max(0, Math.min(255, Math.round(value * 255f)));
            ((View) this.target).setBackgroundColor(Color.argb(alpha, Color.red(this.color), Color.green(this.color), Color.blue(this.color)));
            return;
        }
        View icon = ((ClearTextEndIconDelegate) this.target).iconView;
        if (this.kind == 1) {
            icon.setScaleX(value);
            icon.setScaleY(value);
        } else {
            icon.setAlpha(value);
        }
    }
}
