/*
 * Base horizontal scroll container: once a subclass or caller sets intercepting, it takes every
 * touch from its children and hands each action to an overridable step method, feeding a shared
 * VelocityTracker on the way. A press stops any running fling of the OverScroller, which
 * subclasses must create before the first touch arrives. Registered ScrollListeners are told when
 * a scroll ends, and setAlpha also sets the same alpha on every child.
 */
package com.lanravik.launcher.dna.style.base;

import android.widget.OverScroller;

import host.ScrollHost;
import card.ScrollListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/*
 * 横向滑动容器基类，拦截状态下由自身处理触摸事件。
 * */
public abstract class BaseScroller extends BaseFrameLayout implements ScrollHost {
    /**
     * intercepting decides whether onInterceptTouchEvent steals touches and whether onTouchEvent
     * handles them itself.
     */
    public boolean moved, intercepting;
    public OverScroller scroller;
    public String tag = "----" + "BaseScroller";
    public boolean animationEnabled = true;
    public VelocityTracker velocityTracker;
    /**
     * Each listener appears at most once; notifyScrollEnd calls them in the order they were added.
     */
    public List listeners = new ArrayList();

    public BaseScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScroller(Context context, boolean ignoreWallpaper) {
        super(context, ignoreWallpaper);
    }

    /** The current page (the position setScrollRange moves to). */
    public abstract int getScrollRange();

    public abstract void setScrollRange(int targetPos);

    public abstract boolean canScroll();

    public abstract int getScrollPosition();

    public void setIsMoved(boolean isMoved) {
        this.moved = isMoved;
    }

    public void setToIntercept(boolean b) {
        this.intercepting = b;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (DebugConfig.DEBUG)
            Logger.d(tag, "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(event.getAction()));


        // 按下时停止惯性滚动
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Any touch-down stops a running fling, so a new drag starts from where the content is
            // now; scroller must be non-null here.
            if (!scroller.isFinished())
                scroller.forceFinished(true);
        }

        return super.dispatchTouchEvent(event);
    }

    public void addListener(ScrollListener listener) {
        // A listener that is already registered is ignored.
        if (listeners.contains(listener))
            return;

        listeners.add(listener);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG)
            Logger.d(tag, "打印事件 - onInterceptTouchEvent : " + MotionEvent.actionToString(ev.getAction()));

        // While intercepting is true, every event is taken from the children, even a simple tap.
        return intercepting || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DebugConfig.DEBUG)
            Logger.d(tag, "打印事件 - onTouchEvent : " + MotionEvent.actionToString(event.getAction()));

        // When not intercepting, the normal FrameLayout handling applies and the tracker is not
        // fed.
        if (!intercepting) return super.onTouchEvent(event);

        //初始化速度追踪器
        if (velocityTracker == null) {
            // The tracker is obtained on first use and kept for later gestures.
            velocityTracker = VelocityTracker.obtain();
        }
        //添加到速度追踪器的event上
        velocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:// 第一个点按下
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 当多点触控，第n个点按下
                onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            case MotionEvent.ACTION_UP: // 手指抬起
                onTouchUp(event);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            // CANCEL, OUTSIDE and every other unlisted action all end in onTouchCancel.
            default:
                onTouchCancel(event);
                break;
        }
        if (DebugConfig.DEBUG)
            Logger.d(tag, "滑动事件-经典桌面(↔️滑动)");

        // Returning true while intercepting claims the whole gesture, so later events of it keep
        // coming here.
        return true;
    }

    /** The touch steps onTouchEvent hands on while intercepting; the scrollers override them. */
    public void onTouchDown(MotionEvent event) {
    }

    public void onPointerDown(MotionEvent event) {
    }

    public void onTouchMove(MotionEvent event) {
    }

    public void onPointerUp(MotionEvent event) {
    }

    public void onTouchUp(MotionEvent event) {
    }

    public void onTouchCancel(MotionEvent event) {
    }

    /** Intercept-time steps of a scroller (SmartDock declares them; nothing here calls them). */
    public void onInterceptDown(MotionEvent event) {
    }

    public void onInterceptMove(MotionEvent event) {
    }

    public void removeListener(ScrollListener listener) {
        listeners.remove(listener);
    }

    // 通知监听者滑动结束
    public void notifyScrollEnd() {
        // Returns early when no listener is registered.
        if (listeners.isEmpty()) return;

        for (ScrollListener s : (List<ScrollListener>) listeners) {
            // 返回滑动结束事件
            s.onScrollEnd();
        }
    }

    public abstract void onScrollPositionSet(int position);

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);

        int childCount = getChildCount();
        // Each direct child gets the same alpha as this container.
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setAlpha(alpha);
        }
    }

    public void setAnimationEnable(boolean enable) {
        this.animationEnabled = enable;
    }
}
