/*
 * Serves as the abstract base of pages. It logs touch events when DebugConfig.DEBUG is on and
 * routes each onTouchEvent by its masked action to per-phase hooks before the frame layout handles
 * it. Through setToIntercept it can be told to claim every touch from its children. findChildAt
 * hit-tests children from the topmost down, with the vertical scroll taken into account, and
 * setAlpha passes the page's alpha on to direct Blurable children.
 */
package com.lanravik.launcher.dna.style.type.classical.view.container;

import blur.Blurable;

import card.PageHost;
import card.PageListener;


import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

public abstract class BasePage extends BaseFrameLayout implements PageHost, PageListener, View.OnClickListener, View.OnLongClickListener {

    /**
     * While true, onInterceptTouchEvent returns true for each event, so children stop getting
     * touches and this page's onTouchEvent handles them; false defers to the frame layout's
     * default.
     */
    public boolean intercepting;

    public BasePage(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG) {
            Logger.debug("------BasePage", "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public abstract View.OnClickListener getOnClickListener();

    @Override
    public abstract View.OnLongClickListener getOnLongClickListener();

    @Override
    public abstract PageInfo getPageInfo();

    /**
     * Coordinates are in this page's view space. Walking from the last child, the one drawn on
     * top, makes overlapping children resolve to the topmost; null comes back when no child
     * contains the point. Example: a child with hit rect top 500 and scrollY 200 is tested from
     * top 300, so y = 320 finds it.
     */
    public View findChildAt(int x, int y) {
        Rect tmp = new Rect();
        final int itemCount = getChildCount();
        // 从最上层的子视图开始查找
        for (int i = itemCount - 1; i >= 0; i--) {
            View item = getChildAt(i);
            // The child's frame, moved by the negated vertical scroll, holds the point.
            item.getHitRect(tmp);
            tmp.offset(0, -getScrollY());
            if (tmp.contains(x, y)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Null for either coordinate gives null; otherwise the floats are truncated toward zero, so
     * 10.9 becomes 10.
     */
    public View findChildAtPoint(Float xAxis, Float yAxis) {
        if (xAxis == null || yAxis == null) {
            return null;
        }
        return findChildAt(xAxis.intValue(), yAxis.intValue());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG) {
            Logger.debug("------BasePage", "打印事件 - onInterceptTouchEvent" + MotionEvent.actionToString(ev.getAction()));
        }
        if (intercepting) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.DEBUG) {
            Logger.debug("------BasePage", "打印事件 - onTouchEvent" + MotionEvent.actionToString(event.getAction()));
        }
        // Matching the masked action keeps pointer-index bits from hiding ACTION_POINTER_DOWN and
        // ACTION_POINTER_UP; ACTION_CANCEL and any other action go to onOtherTouch.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            default:
                onOtherTouch(event);
                break;
        }

        // The hooks run first; the superclass result still decides whether the rest of the gesture
        // reaches this view.
        return super.onTouchEvent(event);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        final int itemCount = getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View view = getChildAt(i);
            if (view instanceof Blurable) {
                Blurable blurable = (Blurable) view;
                blurable.setAlpha(alpha);
            }
        }
    }

    public void setToIntercept(boolean toIntercept) {
        this.intercepting = toIntercept;
    }
}
