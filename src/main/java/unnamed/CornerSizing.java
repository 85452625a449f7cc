package unnamed;

import android.graphics.RectF;

/** The size of a shape's corner for the given bounds (FixedCornerSize is a constant one). */
public interface CornerSizing {
    float getCornerSize(RectF bounds);
}
