package unnamed;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.function.Consumer;

/**
 * The launch overlay: a bitmap copy of the tapped icon that grows from the icon's bounds to a
 * rectangle centred in the container while the animator runs. Each frame (ViewUpdateListener kind
 * 13 runs it) places the copy at the animator's fraction and hands the fraction to the progress
 * listener; when the animator ends or is cancelled (TaggedAnimatorListener kind 20) the overlay
 * leaves the container and the finish task runs, once.
 */
public final class ReturnTransition implements Runnable, Finisher {
    public final ViewGroup container;
    public final ViewCapture capture;
    public final FrameLayout overlay;
    public final ImageView imageView;
    public final ValueAnimator animator;
    public final Runnable onFinished;
    public final Consumer onProgress;
    public final RectF startBounds;
    public final RectF endBounds;
    public boolean cancelled;
    public boolean ended;

    public ReturnTransition(ViewGroup container, ViewCapture capture, FrameLayout overlay,
            ImageView imageView, ValueAnimator animator, Runnable onFinished, Consumer onProgress,
            RectF startBounds, RectF endBounds) {
        this.container = container;
        this.capture = capture;
        this.overlay = overlay;
        this.imageView = imageView;
        this.animator = animator;
        this.onFinished = onFinished;
        this.onProgress = onProgress;
        this.startBounds = startBounds;
        this.endBounds = endBounds;
    }

    /** Places the copy at the given fraction of the way from the icon to the end rectangle. */
    public final void setProgress(float progress) {
        float fraction = Math.max(0.0F, Math.min(1.0F, progress));
        float left = startBounds.left + (endBounds.left - startBounds.left) * fraction;
        float top = startBounds.top + (endBounds.top - startBounds.top) * fraction;
        float width = startBounds.width() + (endBounds.width() - startBounds.width()) * fraction;
        float height = startBounds.height() + (endBounds.height() - startBounds.height()) * fraction;
        // The image is laid out at the icon's size with its pivot at the top-left corner.
        imageView.setTranslationX(left);
        imageView.setTranslationY(top);
        imageView.setScaleX(startBounds.width() > 0.0F ? width / startBounds.width() : 1.0F);
        imageView.setScaleY(startBounds.height() > 0.0F ? height / startBounds.height() : 1.0F);
        if (onProgress != null) {
            onProgress.accept(Float.valueOf(fraction));
        }
    }

    /** One animation frame. */
    @Override
    public void run() {
        if (!ended) {
            setProgress(animator.getAnimatedFraction());
        }
    }

    public final void cancel() {
        cancelled = true;
        if (!ended) {
            animator.cancel();
        }
    }

    @Override
    public void finish() {
        if (ended) {
            return;
        }
        ended = true;
        ViewParent parent = overlay.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(overlay);
        }
        if (onFinished != null) {
            onFinished.run();
        }
    }
}
