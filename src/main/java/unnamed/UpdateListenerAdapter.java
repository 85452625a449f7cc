package unnamed;

import android.animation.ValueAnimator;

import com.lanravik.launcher.one.guide.FeatureGuideDemoView;

/**
 * Applies a float animator's value to a view of its target. Kind 12 moves the feature guide
 * demo container vertically (translationY), as FeatureGuideDialog animates it to the entry's
 * place.
 */
public final class UpdateListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public UpdateListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 12) {
            ((FeatureGuideDemoView) target).demoContainer.setTranslationY((Float) animation.getAnimatedValue());
        }
    }
}
