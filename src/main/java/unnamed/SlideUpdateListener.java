package unnamed;

import android.animation.ValueAnimator;

/**
 * Each frame of CliWindowPanel's slide: moves its container from the start to the target
 * translation and fades its scrim between the two alphas, by the animated fraction (0 to 1).
 */
public final class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CliWindowPanel panel;
    public final float startTranslation;
    public final float targetTranslation;
    public final float startAlpha;
    public final float targetAlpha;

    public SlideUpdateListener(CliWindowPanel panel, float startTranslation, float targetTranslation,
                               float startAlpha, float targetAlpha) {
        this.panel = panel;
        this.startTranslation = startTranslation;
        this.targetTranslation = targetTranslation;
        this.startAlpha = startAlpha;
        this.targetAlpha = targetAlpha;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        panel.container.setTranslationX(startTranslation + (targetTranslation - startTranslation) * fraction);
        panel.scrim.setAlpha(startAlpha + (targetAlpha - startAlpha) * fraction);
    }
}
