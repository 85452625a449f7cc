package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Update listener of SearchBarFragment.resetTranslationAnimated: the animator runs a 0 to 1
 * fraction and each frame scales the container's and the overlay's start translations down
 * towards zero. Frames of an animator the fragment no longer holds (cancelled and replaced) are
 * ignored.
 */
public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SearchBarFragment fragment;
    public final ValueAnimator animator;
    public final float containerStart;
    public final View overlay;
    public final float overlayStart;

    public TranslationUpdateListener(SearchBarFragment fragment, ValueAnimator animator, float containerStart,
                                     View overlay, float overlayStart) {
        this.fragment = fragment;
        this.animator = animator;
        this.containerStart = containerStart;
        this.overlay = overlay;
        this.overlayStart = overlayStart;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (fragment.translationAnimator != animator) {
            return;
        }
        float remaining = 1.0f - (Float) animation.getAnimatedValue();
        if (fragment.container != null) {
            fragment.container.setTranslationY(containerStart * remaining);
        }
        if (overlay != null) {
            overlay.setTranslationY(overlayStart * remaining);
        }
    }
}
