/*
 * Shows one dot per page, placed by absolute x offsets inside the bar, and lets the user tap a dot
 * or drag along the bar to change page. onPageSizeChanged adds or removes dots at the end, and
 * each change resizes the bar through updateLength. A gesture starts in onMotionDown, which
 * records the tracked pointer and the start point. Once a drag passes the touch slop, onMotionMove
 * turns it into page steps that are written straight to the scroller. On lift, handleDotTouch asks
 * the scroller to settle on a page. onTouchEvent reports the event as consumed only when
 * consumeEvent is set.
 */
package com.lanravik.launcher.dna.style.base.scroll;


import util.LayoutUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

public class PageScrollBar extends BaseScrollBar {
    /**
     * Id of the pointer that started the gesture; moves and lifts from any other pointer are
     * ignored.
     */
    public int pointerId;
    /**
     * Reference x for drag offsets; shifted each time a drag applies page steps.
     */
    public float startX;
    public boolean consumeEvent;

    public PageScrollBar(Context context) {
        super(context);
    }

    public PageScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMotionMove(MotionEvent event) {
        if (scroller == null) return;

        // Scans all pointers because the tracked one need not be at index 0 in a multi-touch
        // event.
        for (int i = 0; i < event.getPointerCount(); i++) {
            int pointerId = event.getPointerId(i);
            if (this.pointerId != pointerId) continue;

            float currentX = event.getX(i);
            if (DebugConfig.DEBUG) {
                Logger.d("PageScrollBar", "onMotionMove curX : " + currentX);
            }

            // Until the slop is reached, movement is only accumulated and no page changes.
            if (totalOffset < touchSlop) {
                totalOffset += Math.abs(lastTouchX - currentX);
                if (DebugConfig.DEBUG) {
                    Logger.d("PageScrollBar", "onMotionMove absOffsetX : " + totalOffset);
                }
                lastTouchX = currentX;
                return;
            }

            float offsetX = App.getInstance().isLtr() ? currentX - startX : startX - currentX;
            // Converts distance into whole dot steps. With dotWidth 10 and dotMargin 6 a step is
            // 16 px, so offsetX 40 gives (40-6)/16 = 2.125, truncated to 2. Offsets above -10 and
            // below 22 give 0, because the int cast rounds toward zero.
            int offsetIndex = (int) ((offsetX - dotMargin) / (dotWidth + dotMargin));
            // Adds the steps to the scroller's getScrollRange value and clamps to
            // 0..getScrollPosition()-1; 2 steps from 1 with getScrollPosition 3 gives 3, clamped
            // to 2.
            int index = LayoutUtils.clamp((offsetIndex + scroller.getScrollRange()), 0, scroller.getScrollPosition() - 1);
            if (DebugConfig.DEBUG) {
                Logger.d("PageScrollBar", "offsetIndex(" + offsetIndex + ")  index(" + index + ")");
            }
            // Move the start point by the steps applied, so later offsets are relative to the new page.
            float appliedX = (index - scroller.getScrollRange()) * (dotWidth + dotMargin);
            // Moving from index 1 to 3 with 16 px steps shifts the start by 32 px; in RTL offsets
            // grow leftward, so the shift is subtracted instead.
            startX += App.getInstance().isLtr() ? appliedX : -appliedX;
            // The new index is written to the scroller during the drag itself, and the dots are
            // recoloured right after.
            scroller.setScrollRange(index);
            onPageIndexChanged(index);
            return;
        }
    }

    @Override
    public void onPageSizeChanged(int size) {
        // With one page or none, the dots are removed and the bar hidden; a later call with more
        // pages makes it visible again.
        if (size <= 1) {
            removeAllViews();
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        int delta = size - getChildCount();

        if (delta > 0) {
            while (delta-- > 0) {
                // The dot being added gets index getChildCount(), so only the one whose index
                // equals currentIndex starts selected.
                View dot = createDot(currentIndex == getChildCount());
                // Dot i sits at i*dotWidth + (i+1)*dotMargin, so with width 10 and margin 6 the
                // dots sit at 6, 22 and 38; in RTL the same distance is negated.
                float x = getChildCount() * dotWidth + (getChildCount() + 1) * dotMargin;
                if (App.getInstance().isLtr()) {
                    dot.setX(x);
                } else {
                    dot.setX(-x);
                }
                // Centred from the height at the time the dot is added; a later height change does
                // not move it.
                dot.setY(getHeight() / 2f - dotWidth / 2f);
                if (DebugConfig.DEBUG) {
                    Logger.d("PageScrollBar", "dot.x : " + dot.getX());
                }
                addView(dot, new FrameLayout.LayoutParams(dotWidth, dotWidth));
            }
        } else if (delta < 0) {
            while (delta++ < 0) {
                // Dots are removed from the end, so the remaining dots keep their indexes and
                // positions.
                removeViewAt(getChildCount() - 1);
            }
        }

        if (DebugConfig.DEBUG) {
            Logger.d("PageScrollBar", "size : " + getChildCount() + " vs " + size);
        }
    }

    @Override
    public void onMotionUp(MotionEvent event) {
        handleDotTouch(event);
    }

    @Override
    public void onMotionPointerUp(MotionEvent event) {
        handleDotTouch(event);
    }

    @Override
    public void onScrollBegin() {
    }

    @Override
    public void onPageIndexChanged(int index) {
        if (currentIndex != index) {
            // getChildAt returns null for an index past the last dot, and animateBackground
            // ignores null, so currentIndex still updates for such an index.
            animateBackground(getChildAt(index), colorSelected);
            animateBackground(getChildAt(currentIndex), colorNormal);
            currentIndex = index;
        }
    }

    @Override
    public void onPageFinishScroll(int index) {

    }

    @Override
    public void onMotionDown(MotionEvent event) {
        // Records the pointer of this action and resets slop tracking, so each gesture starts from
        // zero.
        pointerId = event.getPointerId(event.getActionIndex());
        startX = lastTouchX = event.getX();
        totalOffset = 0;
    }

    @Override
    public void onMotionPointerDown(MotionEvent event) {

    }

    @Override
    public void initData2() {

    }

    @Override
    public void readAttributes(AttributeSet attrs) {
        super.readAttributes(attrs);
        // Indexes 0 and 1 of the PageIndicator styleable give the width and the margin; missing
        // attributes fall back to the dimension resources.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PageIndicator);
        dotWidth = arr.getDimensionPixelSize(0, getDefaultDotWidth());
        dotMargin = arr.getDimensionPixelSize(1, getDefaultDotMargin());
        arr.recycle();
    }

    @Override
    public void refreshColors() {
        loadColors();
        // After the colours are reloaded, each dot animates to the colour its index calls for.
        for (int i = 0; i < getChildCount(); i++) {
            animateBackground(getChildAt(i), currentIndex == i ? colorSelected : colorNormal);
        }
    }

    @Override
    public void postInit() {
    }

    @Override
    public int getDefaultDotMargin() {
        return getResources().getDimensionPixelSize(R.dimen.page_index_margin);
    }

    @Override
    public int getDefaultDotWidth() {
        return getResources().getDimensionPixelSize(R.dimen.page_index_width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.DEBUG) {
            Logger.d("PageScrollBar", "打印事件 - onTouchEvent : " + MotionEvent.actionToString(event.getAction()));
        }
        // Any action not listed, ACTION_CANCEL included, goes to onMotionCancel, which does
        // nothing in this class.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                onMotionDown(event);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                onMotionPointerDown(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                onMotionMove(event);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                onMotionPointerUp(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                onMotionUp(event);
                break;
            }
            default: {
                onMotionCancel(event);
            }
        }
        // When consumeEvent is false, the result is whatever the base view's own handling returns.
        if (consumeEvent) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onMotionCancel(MotionEvent event) {
    }

    @Override
    public void updateLength() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Same formula as dot placement, so one margin follows the last dot: 3 dots of 10 px with
        // 6 px margins give 30 + 24 = 54 px.
        params.width = getChildCount() * dotWidth + (getChildCount() + 1) * dotMargin;
        if (DebugConfig.DEBUG) {
            Logger.d("PageScrollBar", "updateLength : " + params.width + " mDotWidth : " + dotWidth + "  mDotMargin : " + dotMargin);
        }
        setLayoutParams(params);
    }

    public void setIsConsumeEvent(boolean consumeEvent) {
        this.consumeEvent = consumeEvent;
    }

    public final void handleDotTouch(MotionEvent event) {
        int pointerId = event.getPointerId(event.getActionIndex());
        // Ignores the lift of any pointer other than the one that started the gesture.
        if (pointerId != this.pointerId) return;
        // Nothing is sent when there is no scroller or when its canScroll() returns true.
        if (scroller == null || scroller.canScroll()) return;

        float currentX = event.getX(event.getActionIndex());
        // 检查总移动距离是否大于最小距离
        if (isOffsetBeyondSlop()) {
            // A drag measures from startX, which was moved by every step already applied, and adds
            // the result to the scroller's current getScrollRange value; the index is passed on as
            // computed.
            float offsetX = App.getInstance().isLtr() ? currentX - startX : startX - currentX;
            int offsetIndex = (int) ((offsetX - dotMargin) / (dotWidth + dotMargin));
            int index = offsetIndex + scroller.getScrollRange();
            scroller.onScrollPositionSet(index);
        } else {
            int index;
            if (App.getInstance().isLtr()) {
                // A tap maps the x position to a dot: with 16 px steps and a 6 px margin, x = 30
                // gives (30-6)/16 = 1.5, which truncates to index 1.
                index = (int) ((currentX - dotMargin) / (dotWidth + dotMargin));
            } else {
                // In RTL the distance is measured from the right edge of the bar.
                index = (int) ((getWidth() - currentX - dotMargin) / (dotWidth + dotMargin));
            }
            scroller.onScrollPositionSet(index);
        }
    }
}
