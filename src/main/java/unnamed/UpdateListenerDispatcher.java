package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animator update listener chosen by kind. 15: the glass playground's loop - each frame the round
 * tint view sweeps across the backdrop and back (one sweep per loop, eased at both ends), its
 * blur background is told where it now sits, and the backdrop redraws under it.
 */
public final class UpdateListenerDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public UpdateListenerDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 15: {
                GlassPlaygroundContainer container = (GlassPlaygroundContainer) this.target;
                View tint = container.tintView;
                float fraction = animation.getAnimatedFraction();
                // 0 at the start edge, 1 at the far edge at half the loop, back to 0 at its end.
                float position = (float) ((1.0 - Math.cos(2.0 * Math.PI * fraction)) / 2.0);
                int travel = Math.max(0, container.backdrop.getWidth() - tint.getWidth());
                tint.setTranslationX(position * travel);
                if (container.background != null) {
                    ColorUtils.reportViewLocation(container.background, tint);
                }
                container.backdrop.invalidate();
                return;
            }
            default:
                return;
        }
    }
}
