package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A page view's own look, saved before page management restyles it as a card and put back on
 * the view when page management ends.
 */
public final class ChildLayoutState {
    public final int visibility;
    public final Drawable background;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;
    public final boolean clipToOutline;
    public final ViewOutlineProvider outlineProvider;
    public final float pivotX;
    public final float pivotY;
    public final float scaleX;
    public final float scaleY;
    public final float alpha;

    public ChildLayoutState(View view) {
        this.visibility = view.getVisibility();
        this.background = view.getBackground();
        this.paddingLeft = view.getPaddingLeft();
        this.paddingTop = view.getPaddingTop();
        this.paddingRight = view.getPaddingRight();
        this.paddingBottom = view.getPaddingBottom();
        this.clipToOutline = view.getClipToOutline();
        this.outlineProvider = view.getOutlineProvider();
        this.pivotX = view.getPivotX();
        this.pivotY = view.getPivotY();
        this.scaleX = view.getScaleX();
        this.scaleY = view.getScaleY();
        this.alpha = view.getAlpha();
    }
}
