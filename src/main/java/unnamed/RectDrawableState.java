/*
 * Holds the drawable constant state for a rectangle shape with its RectF bounds. newDrawable makes
 * a RectShapeDrawable that is bound to this state.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectDrawableState extends ShapeState {
    public final RectF bounds;

    public RectDrawableState(ShapeModel shape, RectF bounds) {
        super(shape);
        this.bounds = bounds;
    }

    public RectDrawableState(RectDrawableState state) {
        super(state);
        // The copy shares the same RectF object; it does not duplicate it.
        this.bounds = state.bounds;
    }

    @Override
    public final Drawable newDrawable() {
        final RectShapeDrawable drawable = new RectShapeDrawable(this);
        drawable.rectState = this;
        // The state is attached before invalidateSelf, so the first redraw uses these bounds.
        drawable.invalidateSelf();
        return drawable;
    }
}
