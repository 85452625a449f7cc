package unnamed;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One icon flight of a launch: the snapshot image moves from sourceRect to targetRect inside an
 * overlay layout that is added to the container while it runs.
 */
public final class ReturnAnimationState {
    public final ViewGroup container;
    public final ViewTarget target;
    public final FrameLayout layout;
    public final ImageView imageView;
    public final ValueAnimator animator;
    public final Runnable onFinished;
    public final Runnable onCancelled;
    public final RectF sourceRect;
    public final RectF targetRect;
    public boolean added;
    public boolean finished;

    public ReturnAnimationState(ViewGroup container, ViewTarget target, FrameLayout layout, ImageView imageView,
                                ValueAnimator animator, Runnable onFinished, Runnable onCancelled, RectF sourceRect,
                                RectF targetRect) {
        this.container = container;
        this.target = target;
        this.layout = layout;
        this.imageView = imageView;
        this.animator = animator;
        this.onFinished = onFinished;
        this.onCancelled = onCancelled;
        this.sourceRect = sourceRect;
        this.targetRect = targetRect;
    }

    /**
     * Places the image at the given fraction between the two rects. The image is laid out at the
     * source size with its pivot at the top left, so a scale and a translation are enough.
     */
    public final void setProgress(float progress) {
        float left = sourceRect.left + (targetRect.left - sourceRect.left) * progress;
        float top = sourceRect.top + (targetRect.top - sourceRect.top) * progress;
        float width = sourceRect.width() + (targetRect.width() - sourceRect.width()) * progress;
        float height = sourceRect.height() + (targetRect.height() - sourceRect.height()) * progress;
        imageView.setTranslationX(left);
        imageView.setTranslationY(top);
        imageView.setScaleX(sourceRect.width() > 0.0f ? width / sourceRect.width() : 1.0f);
        imageView.setScaleY(sourceRect.height() > 0.0f ? height / sourceRect.height() : 1.0f);
    }

    /**
     * Removes the overlay once and runs the finish or the cancel callback.
     */
    public final void finish(boolean cancelled) {
        if (finished) {
            return;
        }
        finished = true;
        if (layout.getParent() == container) {
            container.removeView(layout);
        }
        if (cancelled) {
            onCancelled.run();
        } else {
            onFinished.run();
        }
    }
}
