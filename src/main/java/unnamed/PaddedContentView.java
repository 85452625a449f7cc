package unnamed;

import android.graphics.Rect;

/**
 * A view whose content (icon or label) is drawn inside its padding: the content bounds in its own
 * coordinates and the padding that offsets them, as ViewTarget measures a return-animation target.
 */
public interface PaddedContentView {
    Rect getBounds();

    int getPaddingTop();

    float getValidPaddingHorizontal();
}
