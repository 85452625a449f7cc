/*
 * Margin layout params that also carry an anchor holder, an inset rect and visible/pinned flags.
 * The constructors mirror ViewGroup's, so params can come from XML, sizes or other params.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * {@link ViewGroup.MarginLayoutParams} that also carry a per-child holder,
 * an inset rect and two state flags.
 */
public class OverlayLayoutParams extends ViewGroup.MarginLayoutParams {

    public ViewHolderBase anchor;
    /**
     * Final and allocated per instance, so callers must change it in place rather than replace it.
     */
    public final Rect insets = new Rect();
    public boolean visible = true;
    public boolean pinned = false;

    public OverlayLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public OverlayLayoutParams(int width, int height) {
        super(width, height);
    }

    public OverlayLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public OverlayLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * The cast selects the plain LayoutParams constructor, so only width and height come from
     * source, and margins, anchor, insets and flags start at their defaults.
     */
    public OverlayLayoutParams(OverlayLayoutParams source) {
        super((ViewGroup.LayoutParams) source);
    }
}
