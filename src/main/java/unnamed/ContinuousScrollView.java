/*
 * A PageContainer that can switch to continuous vertical scrolling, with its own fling and
 * snap-back, overscroll turned off, and a fade at the top and bottom edges.
 * setContinuousVerticalScroll sets the flag and installs a scroll handler, and startFling,
 * isOverScrollAllowed and dispatchDraw read that flag on each call. The fade paint and gradients
 * are cached in fields and rebuilt only when the view size or fade length changes. Page padding
 * and folder grid size can be overridden, and setting a padding override reapplies padding to the
 * BubbleView children already present.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

public final class ContinuousScrollView extends PageContainer {
    public boolean continuousVertical;
    /**
     * Fade height in pixels; the setter keeps it at zero or above, and zero turns the fade off.
     */
    public int edgeFadeLength;
    public Paint fadePaint;
    public LinearGradient topGradient;
    public LinearGradient bottomGradient;
    /**
     * Folder grid override, applied only when both this and overrideRows are positive.
     */
    public int overrideCols;
    public int overrideRows;
    /**
     * Width, height and clamped fade length the cached gradients were built for.
     */
    public int cachedWidth;
    public int cachedHeight;
    public int cachedMin;

    /**
     * Private copy of the caller's rect, so later changes to the caller's object have no effect.
     */
    public Rect pagePaddingOverride;

    public ContinuousScrollView(Context context, boolean z) {
        super(context, z);
    }

    @Override
    public final int getPageKind() {
        return 5000;
    }

    @Override
    public final int getDummyPageWidth() {
        return 0;
    }

    @Override
    public final int getDummyPageHeight() {
        return 1;
    }

    @Override
    public final boolean isDummyEnabled() {
        return true;
    }

    @Override
    public final long getDefaultContainerId() {
        return 0L;
    }

    @Override
    public final int getDefaultPageKind() {
        return 5000005;
    }

    @Override
    public final int getPageGroupId() {
        return 2000;
    }

    @Override
    public final boolean useBubbleStyle() {
        return true;
    }

    @Override
    public final Rect getPagePadding() {
        // Returns a copy so a caller editing the result cannot change the stored override.
        if (pagePaddingOverride != null) {
            return new Rect(pagePaddingOverride);
        }
        // Without an override, each side gets half the launcher spacing; a spacing of 24 gives 12
        // px on all four sides.
        int padding = launcher.state.getSpacing() / 2;
        return new Rect(padding, padding, padding, padding);
    }

    @Override
    public final void startFling(int i, int i2) {
        if (!continuousVertical) {
            super.startFling(i, i2);
            return;
        }
        // Only the vertical velocity is used, and only on the vertical axis; otherwise the fling
        // velocity is zero.
        boolean v = isVerticalAxis();
        int n = v ? i2 : 0;
        int scrollY = getScrollY();
        int i3 = scrollY;
        // Above the top bound the view snaps back over 0.6 ms per pixel, clamped to 120–260 ms.
        // For example, 100 px gives max(120, 60) = 120 ms, and 500 px gives min(260, 300) = 260
        // ms. The same rule applies below the bottom bound.
        if (scrollY < this.scrollBound.top) {
            int top = this.scrollBound.top - i3;
            this.scroller.startScroll(0, i3, 0, top, (int) Math.min(260.0f, Math.max(120.0f, (float) Math.abs(top) * 0.6f)));
        } else if (i3 > this.scrollBound.bottom) {
            int bottom = this.scrollBound.bottom - i3;
            this.scroller.startScroll(0, i3, 0, bottom, (int) Math.min(260.0f, Math.max(120.0f, (float) Math.abs(bottom) * 0.6f)));
        } else {
            // Within bounds it flings with the negated velocity, clamped to scrollBound on both
            // axes.
            this.scroller.fling(getScrollX(), i3, 0, -n, this.scrollBound.left, this.scrollBound.right, this.scrollBound.top, this.scrollBound.bottom);
        }
    }

    @Override
    public final boolean isOverScrollAllowed() {
        if (continuousVertical) {
            return false;
        }
        return super.isOverScrollAllowed();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (edgeFadeLength > 0 && continuousVertical && isVerticalAxis()) {
            int width = getWidth();
            int height = getHeight();
            // The fade is capped at half the height so the two fades never overlap; a length of 80
            // in a 100 px tall view gives 50.
            int d = Math.min(edgeFadeLength, height / 2);
            if (!(width <= 0 || height <= 0 || d <= 0)) {
                int scrollX = getScrollX();
                int scrollY = getScrollY();
                float f = (float) scrollX;
                float f2 = (float) scrollY;
                // Children are drawn into an offscreen layer over the visible area at the scroll
                // offset, so the DST_IN rects below can scale only their alpha.
                int saveLayer = canvas.saveLayer(f, f2, (float) (scrollX + width), (float) (scrollY + height), null);
                super.dispatchDraw(canvas);
                if (fadePaint == null) {
                    fadePaint = new Paint(1);
                    // DST_IN keeps content scaled by the source alpha, so the transparent end of a
                    // gradient erases content and the opaque black end leaves it untouched.
                    fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                }
                // The gradients are rebuilt only when the width, height or clamped fade length
                // differ from the cached values.
                if (!(width == cachedWidth && height == cachedHeight && d == cachedMin
                        && topGradient != null && bottomGradient != null)) {
                    cachedWidth = width;
                    cachedHeight = height;
                    cachedMin = d;
                    Shader.TileMode clamp = Shader.TileMode.CLAMP;
                    // The top gradient runs from transparent at y=0 to opaque black (0xFF000000)
                    // at y=d; the bottom gradient runs the reverse over the last d pixels.
                    topGradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float) d, 0, -16777216, clamp);
                    bottomGradient = new LinearGradient(0.0f, (float) (height - d), 0.0f, (float) height, -16777216, 0, clamp);
                }
                if (!(fadePaint == null || topGradient == null || bottomGradient == null)) {
                    int save = canvas.save();
                    // The rects are given in view coordinates, so they are shifted by the scroll
                    // offset to land on the visible area.
                    canvas.translate(f, f2);
                    fadePaint.setShader(topGradient);
                    canvas.drawRect(0.0f, 0.0f, (float) width, (float) d, fadePaint);
                    fadePaint.setShader(bottomGradient);
                    canvas.drawRect(0.0f, (float) (height - d), (float) width, (float) height, fadePaint);
                    // Clears the shader so the cached paint does not keep holding the last
                    // gradient.
                    fadePaint.setShader(null);
                    canvas.restoreToCount(save);
                }
                // Restoring the layer composites the faded children back onto the canvas.
                canvas.restoreToCount(saveLayer);
                return;
            } else {
                super.dispatchDraw(canvas);
                return;
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public final void applyGridSize(BubbleView bubbleView, ItemInfo itemInfo) {
        // The override applies only when both counts are positive and the item type is 5000 or
        // 5000005; otherwise the parent sizing is used.
        if (overrideRows > 0 && overrideCols > 0 && (itemInfo.itemType == 5000 || itemInfo.itemType == 5000005)) {
            bubbleView.setColumnCount(overrideCols);
            bubbleView.setRowCount(overrideRows);
            return;
        }
        super.applyGridSize(bubbleView, itemInfo);
    }

    public void setContinuousVerticalScroll(boolean z) {
        continuousVertical = z;
        // A scroll handler is present only in continuous mode; turning the mode off sets it to
        // null.
        pageState.scrollHandler = z ? new ServiceRegistrarDispatch(29) : null;
    }

    public void setVerticalContentEdgeFadeLength(int i) {
        // Negative lengths become 0, and a redraw is requested only when the value actually
        // changes.
        int max = Math.max(0, i);
        if (edgeFadeLength != max) {
            edgeFadeLength = max;
            invalidate();
        }
    }

    public int getFolderGridOverrideRows() {
        return overrideRows;
    }

    public int getFolderGridOverrideCols() {
        return overrideCols;
    }

    public void setPagePaddingOverride(Rect rect) {
        // A null rect clears the override, so getPagePadding falls back to the spacing. Padding is
        // then reapplied at once to the children that are BubbleViews; other children are skipped.
        pagePaddingOverride = rect == null ? null : new Rect(rect);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BubbleView) {
                applyPadding((BubbleView) child);
            }
        }
    }
}
