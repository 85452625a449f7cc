/*
 * Glance container clipped to a rectangle it owns, which getClipBounds also returns. Each size
 * change resets the rectangle to the full view, and callers can then set or shift its top and
 * bottom edges.
 */
package com.module.minimalism.adapter.widget;

import android.content.Context;
import android.graphics.Rect;

import com.lanravik.adapter.ui.container.layout.page.GlanceContainer;

public class MinimalWidgetContainer extends GlanceContainer {

    /**
     * Null until onLayoutReady runs, so the clip setters must only be called after that.
     */
    public Rect clipRect;

    public MinimalWidgetContainer(Context context) {
        super(context);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();

        clipRect = new Rect();
    }

    @Override
    public int getLayoutType() {
        return 2;
    }

    @Override
    public Rect getClipBounds() {
        return clipRect;
    }

    public void setClipVertical(int top, int bottom) {
        clipRect.top = top;
        clipRect.bottom = bottom;
        setClipBounds(clipRect);

        invalidate();
    }

    /**
     * The offsets are added to the current edges: top 0 and bottom 100, adjusted by 10 and -20,
     * give 10 and 80.
     */
    public void adjustClipBounds(int top, int bottom) {
        clipRect.top += top;
        clipRect.bottom += bottom;
        setClipBounds(clipRect);

        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        clipRect.set(0, 0, w, h);
        setClipBounds(clipRect);
    }
}
