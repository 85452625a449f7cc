/*
 * Layout params that add a behavior slot to the parent's params type, with four constructors that
 * each forward to the matching superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ContentLayoutParams extends OverlayLayoutParams {
    /**
     * No constructor sets this field, so it stays null until a caller assigns it.
     */
    public CoordinatorBehavior behavior;

    public ContentLayoutParams(int width, int height) {
        super(width, height);
    }

    public ContentLayoutParams(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public ContentLayoutParams(ViewGroup.LayoutParams lp) {
        super(lp);
    }

    public ContentLayoutParams(ViewGroup.MarginLayoutParams lp) {
        super(lp);
    }
}
