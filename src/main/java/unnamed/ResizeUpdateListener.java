package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Drives a resize animation: each frame lays the view out at its start corner with a size between
 * the start and target sizes (past the target while an overshoot runs). The item that the resize
 * belongs to is kept for the end listener, which settles it.
 */
public final class ResizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int targetWidth;
    public final int startWidth;
    public final int targetHeight;
    public final int startHeight;
    public final int left;
    public final int top;
    public final Object item;

    public ResizeUpdateListener(View view, int targetWidth, int startWidth, int targetHeight, int startHeight,
            int left, int top, Object item) {
        this.view = view;
        this.targetWidth = targetWidth;
        this.startWidth = startWidth;
        this.targetHeight = targetHeight;
        this.startHeight = startHeight;
        this.left = left;
        this.top = top;
        this.item = item;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        int width = Math.max(1, Math.round(startWidth + (targetWidth - startWidth) * progress));
        int height = Math.max(1, Math.round(startHeight + (targetHeight - startHeight) * progress));
        if (view instanceof ResizableItem) {
            ((ResizableItem) view).layoutAt(left, top, width, height);
        } else {
            view.layout(left, top, left + width, top + height);
        }
        view.postInvalidateOnAnimation();
    }
}
