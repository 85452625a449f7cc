/*
 * Serves as a fast-scroll track renderer and a grid-child visitor, with behavior picked by kind
 * and owner. The drawing, query and size methods always cast owner to TrackThumbView: they draw a
 * thin track with a rounded thumb at the current section, map a query to a section index, and move
 * an overlay bubble. applyToChild uses progress as a scale: it sets grid specs for kind 0, item
 * scale for kind 2, and cell scale for other kinds. setScale stores progress and invalidates the
 * owning view, so the next draw uses the new value.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

public final class FastScrollThumb implements ChildVisitor, DrawableWidget {

    public final Object owner;
    /**
     * The value read by getScale and by applyToChild. The TrackThumbView constructor leaves it at
     * 0.
     */
    public float progress;

    public final int kind;
    public FastScrollThumb(ScrollableCarouselView owner, float f) {
        this.kind = 0;
        this.owner = owner;
        this.progress = f;
    }

    public FastScrollThumb(float progress, Object owner, int kind) {
        this.kind = kind;
        this.progress = progress;
        this.owner = owner;
    }

    public FastScrollThumb(TrackThumbView trackThumbView) {
        this.kind = 1;
        this.owner = trackThumbView;
    }

    @Override
    public float getScale() {
        return progress;
    }

    @Override
    public void reset() {
    }

    @Override
    public void draw(Canvas canvas) {
        TrackThumbView trackThumbView = (TrackThumbView) this.owner;
        Paint paint = trackThumbView.strokePaint;
        int paddingVertical = trackThumbView.padding;
        RectF rectF = trackThumbView.bounds;
        int width = trackThumbView.getWidth();
        int height = trackThumbView.getHeight();
        // An unmeasured view draws nothing.
        if (width == 0 || height == 0) {
            return;
        }
        TickSource fastScrollSource = trackThumbView.dataSource;
        List<String> labels = fastScrollSource == null ? Collections.emptyList() : fastScrollSource.getSections();
        float f3 = width / 2.0f;
        float thickness = MathUtils.dipToPx(trackThumbView.getContext(), 1.0f);

        // The track is fainter without sections: alpha 21 (rounded from 21.28) instead of 56.
        paint.setAlpha(labels.isEmpty() ? Math.round(21.28f) : 56);

        float f4 = paddingVertical;
        float endY = height - paddingVertical;
        // The track is 2dp wide, centred horizontally, and inset by the padding at the top and
        // bottom.
        rectF.set(f3 - thickness, f4, f3 + thickness, endY);
        canvas.drawRoundRect(rectF, thickness, thickness, paint);

        // The thumb is drawn only for an index inside the section list, so the -1 set by
        // onQueryChanged hides it.
        if (!labels.isEmpty() && trackThumbView.thumbIndex >= 0 && trackThumbView.thumbIndex < labels.size()) {
            float labelWidth = MathUtils.dipToPx(trackThumbView.getContext(), 12.0f);
            float labelHeight = MathUtils.dipToPx(trackThumbView.getContext(), 34.0f);

            DrawableWidget position = trackThumbView.renderer;
            // Without a renderer the offset is 0, so every thumb sits at the top padding.
            float animatedOffset = position == null ? 0.0f : 1.5f * position.getScale();

            float position$ = (trackThumbView.thumbIndex + 0.5f) * animatedOffset;
            // For example, index 2 and renderer scale 20 give an offset of 30 and a centre 75px
            // below the top padding. The box is then clamped so it never leaves the track.
            float y = Math.max(f4, Math.min(f4 + position$ - labelHeight / 2f, endY - labelHeight));

            float halfW = labelWidth / 2f;
            rectF.set(f3 - halfW, y, f3 + halfW, y + labelHeight);

            float radius = MathUtils.dipToPx(trackThumbView.getContext(), 8.0f);
            // The fill is drawn first so the stroke outlines it.
            canvas.drawRoundRect(rectF, radius, radius, trackThumbView.fillPaint);
            canvas.drawRoundRect(rectF, radius, radius, trackThumbView.strokePaint);
        }
    }

    @Override
    public void setScale(float scale) {
        this.progress = scale;
        ((TrackThumbView) this.owner).invalidate();

    }

    @Override
    public void onQueryChanged(String s) {
        TrackThumbView trackThumbView = (TrackThumbView) this.owner;
        TickSource fastScrollSource = trackThumbView.dataSource;

        // Returns -1 when there is no source or the section is not found.
        int index = (fastScrollSource == null ? Collections.emptyList() : fastScrollSource.getSections()).indexOf(s);

        trackThumbView.setThumb(index);

    }



    @Override
    public void handleTouch(MotionEvent motionEvent) {}

    @Override
    public void setInteractive(boolean z) {}

    @Override
    public float getProgress() {
        // Reports the track's padding, not progress.
        return  ((TrackThumbView) this.owner).padding;
    }

    @Override
    public void onSizeChanged(float f, float f2) {
        TouchSink touchSink =  ((TrackThumbView) this.owner).touchSink;
        if (touchSink != null) {
            AppListView overlay = (AppListView) ((TransportHost) touchSink).target;
            View maskView = overlay.accessibilityAnchor;
            View thumbView = overlay.bubbleView;
            if (thumbView == null || maskView == null) {
                return;
            }

            // The bubble is centred on the touch point, using at least half of 42dp. With a mask
            // height of 400, the clamp limits f2 to 400. With a 30px bubble at density 2 (84px, so
            // half is 42) and a mask top of 100, the bubble lands at 100 + 400 - 42 = 458. The
            // first argument is not used.
            float haldSize = Math.max(thumbView.getHeight(), MathUtils.dipToPx(overlay.getContext(), 42.0f)) / 2.0f;

            float maskTop = overlay.recycler.getTop() + maskView.getTop();
            float clampedScroll = Math.max(0.0f, Math.min(f2, maskView.getHeight()));
            float targetY = maskTop + clampedScroll - haldSize;

            thumbView.setTranslationY(targetY);

        }

    }


    @Override
    public void setOffset(float f) {
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
    }

    @Override
    public void release() {
    }

    @Override
    public int getPageIndex() {
        return 2;
    }

    @Override
    public boolean applyToChild(View view, int i, int i2) {
        int a = kind;
        Object owner = this.owner;

        // Every branch returns false.
        switch (a) {



            case 0: {
                GridLayoutParams layoutParams = (GridLayoutParams) view.getLayoutParams();
                GridLayoutContainer gridLayout = ((ScrollableCarouselView)owner);

                // Cells fill row by row: with 4 columns, index 6 goes to column 2, row 1. The row
                // weight (progress + 1) / 2 stays between progress and 1.
                layoutParams.columnSpec = MetricsValues.create(i2 % gridLayout.getGridCol(), progress, 1);
                layoutParams.rowSpec = MetricsValues.create(i2 / gridLayout.getGridCol(), (progress + 1.0f) / 2.0f, 1);

                view.setLayoutParams(layoutParams);
                return false;

            } case 2: {
                if (view instanceof DockGridLayout) {
                    DockGridLayout je = (DockGridLayout) view;
                    float f = je.itemScale = this.progress;
                    boolean z = false;
                    for (int i3 = 0; i3 < je.getChildCount(); i3++) {
                        // Every child is rescaled, and the owner's flag is set when any child
                        // reports a change.
                        z |= DockGridLayout.applyItemScale(je.getChildAt(i3), f);
                    }
                    if (z) {
                        ((Flag) owner).value = Boolean.TRUE;
                    }

                }

                return false;

            } default: {

                if (view instanceof DockGridLayout) {
                    DockGridLayout grid = (DockGridLayout) view;
                    float f4 = this.progress;

                    GridSpec2 spec = (GridSpec2) owner;
                    int rows = spec.rows;
                    int align = spec.align;

                    // Skips the work only when both the new and the current scale are 1.0.
                    // Otherwise the rows and alignment are stored before the children are rescaled
                    // with them.
                    if (f4 == 1.0f && grid.cellScale == 1.0f) {
                        return false;
                    }
                    grid.cellScale = f4;
                    grid.scaleRows = rows;
                    grid.scaleAlign = align;

                    for (int i4 = 0; i4 < grid.getChildCount(); i4++) {
                        grid.rescaleChild(grid.getChildAt(i4));
                    }
                }
                return false;
            }
        }
    }
}
