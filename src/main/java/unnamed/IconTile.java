package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A desk tile that hosts a widget's view (content). In resize mode it shows four corner handles:
 * 1 top left, 2 top right, 3 bottom right, 4 bottom left (MathUtils.handleOrder lists them,
 * ServiceLocator2.isLeftHandle/isTopHandle tell their edges). resizableX/resizableY say along
 * which axes the widget resizes; startResize takes them from horizontal/vertical.
 */
public class IconTile extends LabeledFrameLayout {
    /** The hosted widget view. */
    public View content;
    public boolean handlesVisible;
    public boolean resizableX;
    public boolean resizableY;
    /** The axes a resize started from the item menu allows; startResize applies them. */
    public boolean horizontal;
    public boolean vertical;
    /** The flash shown over the tile when it is picked out. */
    public final HighlightEffect highlight;
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;

    public IconTile(Context context, ItemInfo item) {
        super(context, item);
        this.highlight = new HighlightEffect(this);
        this.handleRadius = UiUtils.dpToPx(context, 6.0f);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setShadowLayer(UiUtils.dpToPx(context, 2.0f), 0f, 0f, 0x66000000);
        setWillNotDraw(false);
    }

    /** Shows the resize handles. */
    public void showHandles() {
        handlesVisible = true;
        invalidate();
    }

    /** Enters resize mode along the axes in horizontal/vertical. */
    public void startResize() {
        resizableX = horizontal;
        resizableY = vertical;
        showHandles();
    }

    /** The x of handle h in this tile's coordinates. */
    public float handleX(int h) {
        boolean left = ServiceLocator2.isLeftHandle(h);
        return left ? handleRadius : getWidth() - handleRadius;
    }

    /** The y of handle h in this tile's coordinates. */
    public float handleY(int h) {
        boolean top = ServiceLocator2.isTopHandle(h);
        return top ? handleRadius : getHeight() - handleRadius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (handlesVisible && (resizableX || resizableY)) {
            for (int h : MathUtils.handleOrder(4)) {
                canvas.drawCircle(handleX(h), handleY(h), handleRadius, handlePaint);
            }
        }
    }
}
