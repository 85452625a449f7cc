package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

/** Applies an animator's float value to a view's background colour as its alpha. */
public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int color;
    public final int kind;

    public FadeUpdateListener(View view, int color, int kind) {
        this.target = view;
        this.color = color;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        int alpha = Math.max(0, Math.min(255, Math.round(value * 255f)));
        ((View) this.target).setBackgroundColor(Color.argb(alpha, Color.red(this.color), Color.green(this.color), Color.blue(this.color)));
    }
}
