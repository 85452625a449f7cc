/*
 * Draws a debug label with a page's id and index onto a canvas, using one Paint that is built
 * lazily and kept in a ContainerCache so later draws reuse it.
 */
package com.lanravik.adapter.runtime.feature.impl.debug;

import meta.PageMeta;

import base.Feature;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import util.DensityUtils;

import event.ContainerCache;

/**
 * 调试状态绘制记录
 *
 */
public class DebugDisplayFeature extends Feature {
    public final ContainerCache paintCache = new ContainerCache();

    public void drawDebugInfo(int tabIndex, Canvas canvas, Object pageTabItem) {
        // Only tab index 0 draws, and its item must be a PageMeta; any other index draws nothing.
        switch (tabIndex) {
            case 0: {
                final PageMeta pi = (PageMeta) pageTabItem;
                canvas.drawText("id:"+pi.id + ", index:" + pi.index, 100, 100, getDebugPaint());
            }
        }
    }

    public final Paint getDebugPaint() {
        // Built on first use and then reused: 20dp text in black with a 2px white shadow.
        Paint paint = (Paint) paintCache.get();
        if (paint == null) {
            paint = new Paint();
            paint.setTextSize(DensityUtils.dpToPx(20f));
            paint.setColor(Color.BLACK);
            paint.setShadowLayer(2f, 0f, 0f, Color.WHITE);
            paintCache.set(paint);
        }
        return paint;
    }
}
