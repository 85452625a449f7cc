/*
 * A one-column pager that can switch from page snapping to free, continuous vertical scrolling. It
 * draws a glass layer that stays still behind the scrolling pages and can fade the top and bottom
 * edges. setContinuousVerticalScroll toggles the mode, which changes fling, isPagingEnabled and
 * the page tracker's snap override, and dispatchDraw adds the edge fade only in that mode. Scroll
 * changes reach the page scroll listener as a 0 to 1 progress. Padding and grid-size overrides are
 * pushed to the DockGridLayout children.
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

public final class ContinuousPageView extends BaseSpace
{
    /**
     * Created lazily in dispatchDraw with a DST_IN transfer mode; its shader is switched between
     * the two gradients and cleared after use.
     */
    public Paint fadePaint;
    public boolean continuous;
    /**
     * Requested edge fade in pixels, never negative; dispatchDraw caps it at half the view height.
     */
    public int fadeLength;
    /**
     * cachedWidth, cachedHeight and cachedFade record the size the gradients were built for, so
     * the gradients are rebuilt only when one of these changes.
     */
    public int cachedWidth;
    public int cachedHeight;
    /** The pager height the open folder lays it out at. */
    public int pageHeight;
    public int cachedFade;
    /**
     * Grid override for folder pages; applyGridSize uses it only when both the column and row
     * overrides are positive.
     */
    public int folderGridOverrideCols;
    public int folderGridOverrideRows;
    public LinearGradient bottomGradient;
    public LinearGradient topGradient;
    /**
     * Null means the padding is derived from the host's vertical inset; otherwise it is a private
     * copy made by setPagePaddingOverride.
     */
    public Rect pagePadding;
    // The open folder's glass layer (FolderModule sets it): drawn behind the pages, in place while they scroll.
    public IconBackground glassLayer;

    /**
     * Invalidates so the new layer shows on the next frame; passing null stops it from being
     * drawn.
     */
    public final void setGlassLayer(final IconBackground layer) {
        this.glassLayer = layer;
        this.invalidate();
    }

    @Override
    public final void fling(final int velocityX, final int velocityY) {
        // In paged mode the base class handles the fling.
        if (!this.continuous) {
            super.fling(velocityX, velocityY);
            return;
        }

        int velocity;
        // Only the y velocity is used, and only while vertical paging is enabled; otherwise the
        // velocity is 0.
        chooseVelocity: {
            if (this.isVerticalPagingEnabled()) {
                velocity = velocityY;
                break chooseVelocity;
            }

            velocity = 0;
        }

        final int scrollY = this.getScrollY();
        // Outside the bounds: scroll back into them instead of flinging.
        if (scrollY < this.scrollBounds.top) {
            final int distance = this.scrollBounds.top - scrollY;
            // The duration is 0.6 per pixel of distance, clamped to 120..260: 100 px gives 120,
            // 300 px gives 180 and 500 px gives 260.
            this.scroller.startScroll(0, scrollY, 0, distance, (int)Math.min((float)260, Math.max((float)120, Math.abs((float)distance) * 0.6f)));
            return;
        }

        if (scrollY > this.scrollBounds.bottom) {
            // The same rule applies past the bottom; the distance is negative here, so its
            // absolute value sets the duration.
            final int distance = this.scrollBounds.bottom - scrollY;
            this.scroller.startScroll(0, scrollY, 0, distance, (int)Math.min((float)260, Math.max((float)120, Math.abs((float)distance) * 0.6f)));
            return;
        }

        final int scrollX = this.getScrollX();
        // Within bounds, this is a real fling on the y axis only, limited to scrollBounds, with
        // the velocity passed negated.
        this.scroller.fling(scrollX, this.getScrollY(), 0, -velocity, this.scrollBounds.left, this.scrollBounds.right, this.scrollBounds.top, this.scrollBounds.bottom);
    }

    @Override
    public final boolean isPagingEnabled() {
        // Continuous mode turns off page snapping.
        if (this.continuous) {
            return false;
        }

        return super.isPagingEnabled();
    }

    @Override
    public final int getColumnCount() {
        return 1;
    }

    @Override
    public final boolean isPageEnabled() {
        return true;
    }

    @Override
    public final Rect getPagePadding() {
        // Returns a copy so callers cannot change the stored override.
        if (this.pagePadding != null) {
            return new Rect(this.pagePadding);
        }

        // The fallback is half the vertical inset on every side, e.g. an inset of 40 gives 20 on
        // all four sides.
        final int inset = host.pageMetrics.getVerticalInset() / 2;
        return new Rect(inset, inset, inset, inset);
    }

    @Override
    public final boolean isBubbleEnabled() {
        return true;
    }

    @Override
    public final long getDummyPageId() {
        return 0L;
    }

    @Override
    public final int getPageType() {
        return 5000;
    }

    @Override
    public final int getDummyPageType() {
        return 0;
    }

    @Override
    public final int getPageGroupId() {
        return 2000;
    }

    @Override
    public final int getTemplateId() {
        return 5000005;
    }

    public final void setContinuousVerticalScroll(final boolean continuous) {
        this.continuous = continuous;
        // Continuous mode installs a snap override on the page tracker; turning the mode off
        // removes it.
        if (continuous) {
            this.pageTracker.snapOverride = new Logger6(10);
        } else {
            this.pageTracker.snapOverride = null;
        }
    }

    public final void setPagePaddingOverride(final Rect pagePadding) {
        // Copies the rect so later changes by the caller have no effect, then reapplies padding to
        // each DockGridLayout child already present; other children are skipped.
        this.pagePadding = pagePadding == null ? null : new Rect(pagePadding);
        for (int index = 0; index < this.getChildCount(); ++index) {
            final View child = this.getChildAt(index);
            final DockGridLayout grid;
            if ((grid = child instanceof DockGridLayout ? (DockGridLayout)child : null) != null) {
                this.applyPadding(grid);
            }
        }

    }

    public final int getFolderGridOverrideRows() {
        return this.folderGridOverrideRows;
    }

    public final void setVerticalContentEdgeFadeLength(final int length) {
        // Negative lengths become 0, and an unchanged value skips the redraw.
        final int length1 = Math.max(0, length);
        if (this.fadeLength == length1) {
            return;
        }
        this.fadeLength = length1;
        this.invalidate();
    }

    @Override
    public final void applyGridSize(final DockGridLayout ca, final LauncherItemEntity info) {
        // Only items whose type equals this view's page type or template id values take the
        // override; every other item uses the base grid.
        if (this.folderGridOverrideRows > 0 && this.folderGridOverrideCols > 0 && (info.type == 5000 || info.type == 5000005)) {
            ca.setColumnCount(this.folderGridOverrideCols);
            ca.setRowCount(this.folderGridOverrideRows);
            return;
        }

        super.applyGridSize(ca, info);
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        final IconBackground glass = this.glassLayer;
        if (glass != null) {
            // The canvas is shifted by the scroll offset so the glass stays over the visible area
            // while the pages scroll; it is sized to the view and drawn before the children, so it
            // sits behind them.
            final int save = canvas.save();
            canvas.translate((float)this.getScrollX(), (float)this.getScrollY());
            glass.setBounds(0, 0, this.getWidth(), this.getHeight());
            glass.draw(canvas);
            canvas.restoreToCount(save);
        }
        // The fade applies only in continuous vertical mode with a positive length.
        if (this.fadeLength > 0 && this.continuous && this.isVerticalPagingEnabled()) {
            final int width = this.getWidth();
            final int height = this.getHeight();
            // Capping at half the height keeps the two bands from overlapping: a height of 300
            // with a length of 200 gives 150.
            final int fade = Math.min(this.fadeLength, height / 2);
            if (width > 0 && height > 0 && fade > 0) {
                final int scrollX = this.getScrollX();
                final int scrollY = this.getScrollY();
                // An offscreen layer over the visible area collects the children, so the DST_IN
                // rectangles below mask only them and not what lies beneath the view.
                final int layer = canvas.saveLayer((float)scrollX, (float)scrollY, (float)(scrollX + width), (float)(scrollY + height), null);
                super.dispatchDraw(canvas);
                if (this.fadePaint == null) {
                    this.fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    this.fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                }

                // The gradients are in view coordinates, so the canvas is translated by the scroll
                // before they are drawn.
                if (width != this.cachedWidth || height != this.cachedHeight || fade != this.cachedFade || this.topGradient == null || this.bottomGradient == null) {
                    this.cachedWidth = width;
                    this.cachedHeight = height;
                    this.cachedFade = fade;
                    // The bottom gradient uses the same two colours in reverse order, mirroring
                    // the top one.
                    this.topGradient = new LinearGradient(0.0F, 0.0F, 0.0F, (float)fade, 0, -16777216, Shader.TileMode.CLAMP);
                    this.bottomGradient = new LinearGradient(0.0F, (float)(height - fade), 0.0F, (float)height, -16777216, 0, Shader.TileMode.CLAMP);
                }

                if (this.fadePaint != null && this.topGradient != null && this.bottomGradient != null) {
                    final int save = canvas.save();
                    canvas.translate((float)scrollX, (float)scrollY);
                    this.fadePaint.setShader(this.topGradient);
                    canvas.drawRect(0.0F, 0.0F, (float)width, (float)fade, this.fadePaint);
                    this.fadePaint.setShader(this.bottomGradient);
                    canvas.drawRect(0.0F, (float)(height - fade), (float)width, (float)height, this.fadePaint);
                    this.fadePaint.setShader(null);
                    canvas.restoreToCount(save);
                }

                // Restoring the layer composites the masked children onto the canvas.
                canvas.restoreToCount(layer);
                return;
            }

            // A zero width, height or fade draws the children without a mask.
            super.dispatchDraw(canvas);
            return;
        }

        super.dispatchDraw(canvas);
    }

    public final int getFolderGridOverrideCols() {
        return this.folderGridOverrideCols;
    }

    public ContinuousPageView(final Context context, final boolean flag)  {
        super(context, flag);
    }

    // FolderModule's PageScrollListener binds the pages that scroll into view (as LauncherView's).
    public FloatListener pageScrollListener;

    public void setOnPageScrollListener(FloatListener listener) {
        this.pageScrollListener = listener;
    }

    /** The indicator hears of scroll state, page and progress through the page tracker. */
    public void setOnIndicatorChangedListener(ProgressListener listener) {
        pageTracker.listener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Progress is the scroll offset over the maximum, clamped to 0..1, so 250 of 1000 gives
        // 0.25; a maximum of 0 or less reports 0 instead of dividing.
        int max = getMaxScrollOffset();
        if (pageScrollListener != null) {
            pageScrollListener.onValueChanged(max > 0 ? Math.max(0.0F, Math.min(1.0F, (float) getScrollOffset() / max)) : 0.0F);
        }
    }
}
