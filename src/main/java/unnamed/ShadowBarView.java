/*
 * View that paints a shadow strip at its top. setBarBackgroundHeightPx stores the height and
 * invalidates, and onDraw builds the gradient lazily and draws it across the full width. A height
 * of 0 or less draws nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/** Draws a black-to-transparent gradient over the top
    {@code barHeightPx} pixels of the view. */
public final class ShadowBarView extends ViewBase {

    //------------------------------------------------------------
    // SECTION: init
    //------------------------------------------------------------

    public ShadowBarView(Context context) {
        super(context);
    }

    //------------------------------------------------------------
    // SECTION: draw
    //------------------------------------------------------------

    public int barHeightPx;
    public GradientDrawable shadowDrawable;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (barHeightPx > 0) {
            // The gradient is built once, on the first draw with a positive height, and reused
            // afterwards.
            if (shadowDrawable == null) {
                var orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                shadowDrawable = new GradientDrawable(orientation, new int[] {
                        Color.BLACK, Color.TRANSPARENT
                });
            }
            int viewWidth = getWidth();
            // The strip is clamped to the view height, so a 48 px bar in a 30 px tall view draws
            // 30 px; a zero width or height skips drawing.
            int drawHeight = Math.min(barHeightPx, getHeight());
            if (viewWidth > 0 && drawHeight > 0) {
                shadowDrawable.setBounds(0, 0, viewWidth, drawHeight);
                shadowDrawable.draw(canvas);
            }
        }
    }

    //------------------------------------------------------------
    // SECTION: updates
    //------------------------------------------------------------

    public void setBarBackgroundHeightPx(int newHeightPx) {
        // An unchanged value returns early, so repeated calls cause no extra redraw.
        if (barHeightPx == newHeightPx) return;
        barHeightPx = newHeightPx;
        invalidate();
    }

}
