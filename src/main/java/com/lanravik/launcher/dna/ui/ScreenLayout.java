/*
 * A workspace page container that reports the grid capacity as its item limit and keeps a text
 * label of every index it has been given. updateIndex and onScreenIndexRefresh store the new
 * index, extend the label and invalidate the view. onDraw then paints the view's hash code and
 * that label in red at (80, 100). setIndex only stores the value; it does not change the label or
 * redraw.
 */
package com.lanravik.launcher.dna.ui;

import com.lanravik.core.utils.ColorUtil;
import util.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.lanravik.launcher.dna.model.state.ScreenType;

import workspace.ScreenChild;

import debug.DebugConfig;

import grid.GridConfig;

import com.lanravik.core.utils.Logger;

public class ScreenLayout extends BaseContainer implements ScreenChild {
    public interface ScreenListener {
    }

    public Paint labelPaint = new Paint();
    public String indexLabel;
    public ScreenListener screenListener;

    public ScreenLayout(Context context) {
        super(context);
        if (DebugConfig.DEBUG_BACKGROUND) {
            setBackgroundColor(ColorUtil.getColor());
        }
        labelPaint.setTextSize(DensityUtils.dpToPx(20));
        labelPaint.setColor(Color.RED);
        // The page is laid out left-to-right whatever the locale.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    @Override
    public int getMaxItemCount() {
        return GridConfig.getInstance().getCapacity();
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void onDragMove(float xV, float yV) {

    }

    @Override
    public int getScreenType() {
        return ScreenType.SCREEN.type();
    }

    public void updateIndex(int index) {
        this.index = index;
        if (DebugConfig.LOG) {
            Logger.print("ScreenLayout index : " + index);
        }
        // The label lists each index in turn, newest first. Index 3 gives "3", and a later index 1
        // gives "1 <- 3".
        if (TextUtils.isEmpty(indexLabel)) {
            indexLabel = String.valueOf(index);
        } else {
            indexLabel = index + " <- " + indexLabel;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is drawn on every frame; no debug flag guards it.
        canvas.drawText(hashCode() + " : " + indexLabel, 80, 100, labelPaint);
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public void setIndex(int value) {
        index = value;
    }

    public void setOnScreenListener(ScreenListener screenListener) {
        this.screenListener = screenListener;
    }

    @Override
    public void onScreenIndexRefresh(int index) {
        if (DebugConfig.LOG) {
            Logger.print("DragDrag refreshScreenIndex : " + index);
        }
        updateIndex(index);
    }

}
