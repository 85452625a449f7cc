package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.lanravik.launcher.billing.ProAuroraBackgroundView;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;

/**
 * Applies each frame of a ValueAnimator to its owner; kind picks the owner:
 * 6 gradient progress bar, 7 collapsing header offset, 13 first-run icon pulse, 15 carousel
 * fling, 17 icon return flight (launch and return), 19 glass playground shimmer,
 * 21 AnimationListener progress, 23 aurora background, 25 restore dialog pulse ring,
 * 29 widget stack page indicator fade.
 */
public final class FrameUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public FrameUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 6:
                ((GradientProgressView) target).setProgressInternal((Float) animator.getAnimatedValue());
                return;
            case 7:
                ((CollapsingHeaderLayout) target).applyOffset((Integer) animator.getAnimatedValue());
                return;
            case 13: {
                // One breath per pass: the icon swells and settles back to its rest scale, which
                // cancelAnimation restores.
                FirstRunLandView view = (FirstRunLandView) target;
                float scale = 1.0f + 0.06f * (float) Math.sin(Math.PI * animator.getAnimatedFraction());
                view.iconView.setScaleX(scale);
                view.iconView.setScaleY(scale);
                return;
            }
            case 15: {
                // The fling velocity decays to zero; each frame turns the wheel by what is left.
                PointF velocity = (PointF) animator.getAnimatedValue();
                ((Carousel) target).applyScroll(velocity.x, velocity.y);
                return;
            }
            case 17:
                ((ReturnAnimationState) target).setProgress((Float) animator.getAnimatedValue());
                return;
            case 19: {
                // The highlight sweeps from the start edge of the backdrop to its end edge.
                GlassPlaygroundLayout layout = (GlassPlaygroundLayout) target;
                float travel = Math.max(0, layout.backdrop.getWidth() - layout.backdropSize);
                layout.highlight.setTranslationX(travel * animator.getAnimatedFraction());
                if (layout.glassDrawable != null) {
                    AppUtils3.updateBlurPosition(layout.glassDrawable, layout.highlight);
                }
                layout.backdrop.invalidate();
                return;
            }
            case 21:
                ((AnimationListener) target).onProgress((Float) animator.getAnimatedValue());
                return;
            case 23: {
                ProAuroraBackgroundView view = (ProAuroraBackgroundView) target;
                view.progress = (Float) animator.getAnimatedValue();
                view.invalidate();
                return;
            }
            case 25:
                ((PulseView) target).setProgress((Float) animator.getAnimatedValue());
                return;
            case 29: {
                WidgetStackView view = (WidgetStackView) target;
                view.indicatorAlpha = (Float) animator.getAnimatedValue();
                view.invalidate();
                return;
            }
            default:
                throw new IllegalStateException("FrameUpdateListener kind " + kind);
        }
    }
}
