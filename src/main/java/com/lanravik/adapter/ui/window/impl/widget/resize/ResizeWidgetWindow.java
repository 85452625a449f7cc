/*
 * Runs a touch window for resizing a launcher widget. bind stores the BlurInfo payload from the
 * window data. Each move turns the finger offset from its origin into clamped x and y values and
 * passes them to the widget held by ResizeWidgetHolder. Lifting the finger finishes the resize,
 * sets the drag controller state and sends a window request for type 10004. bind must run before
 * any move event, because the move branch reads resizeState without a null check.
 */
package com.lanravik.adapter.ui.window.impl.widget.resize;

import resize.BlurInfo;

import com.lanravik.core.utils.ViewUtils;

import windowing.WindowData;

import host.HostActivity;

import locator.ServiceLocator;

import request.WindowRequest;

import android.graphics.Point;
import android.view.MotionEvent;

import com.lanravik.adapter.runtime.feature.impl.widget.ResizeWidgetHolder;
import com.lanravik.adapter.ui.item.impl.widget.LauncherWidgetView;
import com.lanravik.adapter.ui.window.WindowInfo;
import com.lanravik.adapter.ui.window.impl.base.FadeEffectWindow;

public class ResizeWidgetWindow extends FadeEffectWindow {
    /**
     * Set by bind: origin is the reference point subtracted from each touch, and maxX and maxY are
     * the limits handed to ViewUtils.clamp.
     */
    public BlurInfo resizeState;
    /**
     * Last clamped values sent to the widget; both stay null until the first move event.
     */
    public Integer snappedX;
    public Integer snappedY;

    public ResizeWidgetWindow(HostActivity host, boolean touchable) {
        super(host, touchable);
    }

    @Override
    public int getWindowType() {
        // The same number appears in the WindowInfo sent on ACTION_UP, so changing one means
        // changing the other.
        return 10004;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
    }

    @Override
    public void applyProgress(float alpha, boolean closing) {

    }

    @Override
    public float computeProgress(int y, int x) {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP -> {
                LauncherWidgetView widget = ((ResizeWidgetHolder) ServiceLocator.getInstance().getFeature(ResizeWidgetHolder.class)).getWidget();
                // With no widget held, the finish call is skipped, but the controller state and
                // window request are still sent.
                if (widget != null) widget.finishResize();
                services.getDragDropService().getController().setState(10);
                services.getManagerService().send(new WindowRequest(4, new WindowInfo(10004, 0)));
            }
            case MotionEvent.ACTION_MOVE -> {
                Point origin = resizeState.origin;
                // The offset is rounded to whole pixels before clamping; a touch at x 250 with
                // origin x 100 gives 150, which is then limited by maxX.
                int x = ViewUtils.clamp(Math.round(event.getX() - origin.x), resizeState.maxX);
                int y = ViewUtils.clamp(Math.round(event.getY() - origin.y), resizeState.maxY);

                // The null checks cover the first move; comparing an Integer with an int unboxes
                // it, so values compare numerically. resizeTo runs only when a clamped value
                // changes, so moves within the same step do nothing.
                if (snappedX == null || snappedY == null || snappedX != x || snappedY != y) {
                    snappedX = x;
                    snappedY = y;

                    LauncherWidgetView widget = ((ResizeWidgetHolder) ServiceLocator.getInstance().getFeature(ResizeWidgetHolder.class)).getWidget();
                    // resizeTo takes y first, then x.
                    if (widget != null) widget.resizeTo(snappedY, snappedX);
                }
            }
        }
        // Every event, handled here or not, is also passed to the base class.
        return super.onTouchEvent(event);
    }

    @Override
    public void bind(WindowData data) {
        super.bind(data);

        // The cast needs the window data to carry a BlurInfo; any other payload throws
        // ClassCastException here.
        resizeState = (BlurInfo) data.data;
    }
}
