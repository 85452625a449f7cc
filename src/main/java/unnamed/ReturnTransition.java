package unnamed;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The launch overlay: a bitmap copy of the tapped icon that grows from the icon's bounds to a
 * rectangle centred in the container while the animator runs (the launch twin of
 * ReturnAnimationState). Each frame (ViewUpdateListener kind 13 runs it) places the copy at the
 * animator's fraction; when the animator ends or is cancelled (TaggedAnimatorListener kind 20) the
 * overlay leaves the container and, once, the finish task runs, or the cancel task when the
 * flight was cut short.
 */
public final class ReturnTransition implements Runnable, Finisher {
    public final ViewGroup container;
    public final ViewCapture capture;
    public final FrameLayout overlay;
    public final ImageView imageView;
    public final ValueAnimator animator;
    public final Runnable onFinished;
    public final Runnable onCancelled;
    public final RectF startBounds;
    public final RectF endBounds;
    public boolean cancelled;
    public boolean ended;

    public ReturnTransition(ViewGroup container, ViewCapture capture, FrameLayout overlay,
            ImageView imageView, ValueAnimator animator, Runnable onFinished, Runnable onCancelled,
            RectF startBounds, RectF endBounds) {
        this.container = container;
        this.capture = capture;
        this.overlay = overlay;
        this.imageView = imageView;
        this.animator = animator;
        this.onFinished = onFinished;
        this.onCancelled = onCancelled;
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
        // The same listener call comes for an end and a cancel; a flight stopped before its last
        // frame counts as cancelled.
        boolean cut = cancelled || animator.getAnimatedFraction() < 1.0F;
        ViewParent parent = overlay.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(overlay);
        }
        Runnable next = cut ? onCancelled : onFinished;
        if (next != null) {
            next.run();
        }
    }
}
