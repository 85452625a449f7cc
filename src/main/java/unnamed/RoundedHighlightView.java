/*
 * Icon-and-label view that can show a highlight. showHighlight blanks the label and asks for a
 * redraw. onDraw then paints a translucent rounded rectangle behind the icon, and restoreLabel
 * undoes both. bind must run before any highlighted draw, because it creates the paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcelable;

import com.lanravik.launcher.R;

public class RoundedHighlightView extends IconLabelView {

    public Paint highlightPaint;
    public boolean highlighted;

    @Override
    public final void restoreLabel() {
        setText(label);
        highlighted = false;
        invalidate();
    }

    @Override
    public final void bind(WindowHost launcher, ItemInfo info) {
        super.bind(launcher, info);
        // A new paint is made on every bind: filled, anti-aliased and in the half-white colour
        // resource.
        highlightPaint = new Paint();
        highlightPaint.setColor(getResources().getColor(R.color.white_50, null));
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setAntiAlias(true);
    }

    @Override
    public final Parcelable createSavedState() {
        var state = new BitmapItem(itemInfo, getIconSnapshot());
        var packedState = new ImageHolder(1, state);
        return packedState;
    }

    @Override
    public final void showHighlight() {
        // The label is cleared while highlighted; restoreLabel puts the bound
        // label back.
        setText("");
        highlighted = true;
        invalidate();
    }

    public RoundedHighlightView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (highlighted) {
            final Rect backgroundBounds = iconDrawable.getBounds();
            final int width = getWidth();
            final int verticalOffset = Math.min(getPaddingLeft(), getPaddingTop())
                    + (int) (backgroundBounds.height() * 0.05F);
            // Example: width 200, icon bounds 0,0 to 120,120, left padding 10 and top padding 16
            // give a vertical offset of 10 + 6 = 16 and a horizontal offset of 40. The rectangle
            // then spans 40,16 to 160,136 with corner radii of 30.
            final float horizontalOffset = (width - backgroundBounds.width()) / 2.0F;

            canvas.drawRoundRect(backgroundBounds.left + horizontalOffset, backgroundBounds.top + verticalOffset,
                    backgroundBounds.right + horizontalOffset, backgroundBounds.bottom + verticalOffset,
                    backgroundBounds.width() * 0.25F, backgroundBounds.height() * 0.25F, highlightPaint);
        }

        // Drawn last so the icon sits on top of the highlight.
        super.onDraw(canvas);
    }
}
