/*
 * Applies one ValueAnimator's current value to the holder's wrapperFrame, with type choosing the
 * property: 0 sets alpha, 1 sets the same scale on both axes, and 2 or any other value sets
 * vertical translation. One listener is built per property, so the same holder can be animated by
 * several animators at once.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class PropertyAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final AnimatedViewHolder holder;

    public PropertyAnimationListener(AnimatedViewHolder holder, int i) {
        this.type = i;
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int type = this.type;
        AnimatedViewHolder holder = this.holder;
        // The animator's value type must match the case: Float for 0 and 1, Integer for all
        // others, or the cast throws ClassCastException. Integer translations are widened to float
        // pixels.
        switch (type) {
            case 0:
                Float f = (Float) valueAnimator.getAnimatedValue();
                holder.wrapperFrame.setAlpha(f.floatValue());
                break;
            case 1:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = holder.wrapperFrame;
                view.setScaleX(floatValue);
                view.setScaleY(floatValue);
                break;
            case 2:
                Integer num = (Integer) valueAnimator.getAnimatedValue();
                holder.wrapperFrame.setTranslationY(num.intValue());
                break;
            default:
                Integer num2 = (Integer) valueAnimator.getAnimatedValue();
                holder.wrapperFrame.setTranslationY(num2.intValue());
                break;
        }
    }
}
