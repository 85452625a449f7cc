package unnamed;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.function.Consumer;

/**
 * A card's snapshot flying in an overlay of host from the card's bounds (sourceRect) to targetRect.
 * The animator's update listener runs it on every frame; its end listener resets it, which takes
 * the overlay down, shows the card again and reports the end once.
 */
public final class ReturnOverlayAnimation implements Runnable, AnimationResetter {
    /** Share of the run over which the snapshot fades in. */
    public static final float FADE_IN = 0.2F;

    public final ViewGroup host;
    public final ViewCapture capture;
    public final FrameLayout overlay;
    public final ImageView image;
    public final ValueAnimator animator;
    public final Runnable onComplete;
    public final Consumer onEnd;
    public final RectF targetRect;
    public final RectF sourceRect;
    /** Vertical zone of the card in the host: 0 top, 1 middle, 2 bottom. */
    public final int zone;
    public boolean ended;

    public ReturnOverlayAnimation(ViewGroup host, ViewCapture capture, FrameLayout overlay, ImageView image,
                                  ValueAnimator animator, Runnable onComplete, Consumer onEnd,
                                  RectF targetRect, RectF sourceRect, int zone) {
        this.host = host;
        this.capture = capture;
        this.overlay = overlay;
        this.image = image;
        this.animator = animator;
        this.onComplete = onComplete;
        this.onEnd = onEnd;
        this.targetRect = targetRect;
        this.sourceRect = sourceRect;
        this.zone = zone;
    }

    /**
     * Places the snapshot at the given fraction between the two rects. The image is laid out at
     * the source size with its pivot at the top left, so a scale and a translation are enough.
     */
    public final void applyProgress(float progress) {
        float left = sourceRect.left + (targetRect.left - sourceRect.left) * progress;
        float top = sourceRect.top + (targetRect.top - sourceRect.top) * progress;
        float width = sourceRect.width() + (targetRect.width() - sourceRect.width()) * progress;
        float height = sourceRect.height() + (targetRect.height() - sourceRect.height()) * progress;
        image.setTranslationX(left);
        image.setTranslationY(top);
        image.setScaleX(sourceRect.width() > 0.0F ? width / sourceRect.width() : 1.0F);
        image.setScaleY(sourceRect.height() > 0.0F ? height / sourceRect.height() : 1.0F);
        image.setAlpha(Math.min(1.0F, Math.max(0.0F, progress / FADE_IN)));
    }

    /** One frame: follows the animator's current value. */
    @Override
    public final void run() {
        if (ended) {
            return;
        }
        applyProgress((Float) animator.getAnimatedValue());
    }

    /** End or cancel of the animator; only the first call acts. */
    @Override
    public final void reset() {
        if (ended) {
            return;
        }
        ended = true;
        if (overlay.getParent() == host) {
            host.removeView(overlay);
        }
        capture.setSourceVisible(true);
        if (onComplete != null) {
            onComplete.run();
        }
        if (onEnd != null) {
            onEnd.accept(Boolean.TRUE);
        }
    }
}
