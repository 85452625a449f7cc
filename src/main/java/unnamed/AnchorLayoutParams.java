/*
 * Overlay layout params with an anchor view id and a margin from it. Only the width/height
 * constructor sets defaults (anchorId -1, margin 0); the other constructors leave both at Java's
 * default 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class AnchorLayoutParams extends OverlayLayoutParams {

    public int anchorId;
    public int anchorMargin;

    public AnchorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorLayoutParams(int width, int height) {
        super(width, height);
        this.anchorId = -1;
        this.anchorMargin = 0;
    }

    public AnchorLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public AnchorLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
