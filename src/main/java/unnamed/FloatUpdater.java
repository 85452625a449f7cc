package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;

/**
 * Writes an animator's float value into one coordinate of a shared point: kind 0 x, kind 1 y.
 */
public final class FloatUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final PointF point;

    public FloatUpdater(int kind, PointF point) {
        this.kind = kind;
        this.point = point;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        if (this.kind == 0) {
            this.point.x = value;
        } else {
            this.point.y = value;
        }
    }
}
