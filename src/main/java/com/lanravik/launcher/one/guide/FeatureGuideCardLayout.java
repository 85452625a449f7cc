/*
 * Watches touches on a card container and claims the gesture once the finger moves mostly sideways
 * past the touch slop. On release, a long enough sideways drag becomes a page step in the guide
 * dialog that the swipe listener wraps. onInterceptTouchEvent and onTouchEvent both feed
 * handleTouch, so the down position and the swiping flag carry over whichever path delivers the
 * events. The forward direction is mirrored under RTL layout.
 */
package com.lanravik.launcher.one.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import unnamed.FeatureGuideDialog;
import unnamed.GuidePosition;
import unnamed.SwipeListener;
import unnamed.TransportHost;

/**
 * 卡片容器，负责拦截水平滑动。
 *
 * <p>检测到明显的水平滑动后，通过 <code>onInterceptTouchEvent</code> 接管当前手势，
 * 并在 <code>onTouchEvent</code> 中消费整个 DOWN-MOVE-UP 序列；竖向滑动不拦截。</p>
 */
public final class FeatureGuideCardLayout extends LinearLayout {

    public final int touchSlop;
    public final float swipeThreshold;

    public SwipeListener swipeListener;
    public float downX;
    public float downY;
    public boolean swiping;

    public FeatureGuideCardLayout(Context ctx) {
        this(ctx, null);
    }

    public FeatureGuideCardLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        ViewConfiguration config = ViewConfiguration.get(ctx);
        touchSlop = config.getScaledTouchSlop();
        // 56 dp converted to pixels, for example 112 px at density 2.0. A drag shorter than this
        // is ignored on UP, even after the gesture was claimed.
        swipeThreshold = 56 * ctx.getResources().getDisplayMetrics().density;
    }

    public void setOnSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public final void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // Once claimed, later moves must not re-test the angle, or a drift toward vertical
                // would reset the flag and lose the gesture.
                if (swiping) {
                    return;
                }
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                // Example with slop 24: dx 30 and dy 15 gives 30 > 24 and 30 > 22.5, so swiping
                // starts. dx 30 and dy 25 fails the 1.5 ratio, so the gesture stays with the
                // children.
                swiping = dx > touchSlop && dx > dy * 1.5f;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (swiping) {
                    float dx = event.getX() - downX;
                    if (Math.abs(dx) >= swipeThreshold && swipeListener != null) {
                        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
                        // In LTR, a drag to the left (dx < 0) means next. In RTL, a drag to the
                        // right does.
                        boolean next = rtl ? dx > 0 : dx < 0;
                        // The listener must be a TransportHost whose target is the dialog, or this
                        // cast throws.
                        FeatureGuideDialog dialog = (FeatureGuideDialog) ((TransportHost) swipeListener).target;
                        if (next) {
                            // The dialog's pager holds the current page (length) and the page
                            // count (position).
                            GuidePosition position = dialog.pager;
                            int current = position.length;
                            // 已在最后一页时不再前进
                            if (current != position.position - 1) {
                                position.length = current + 1;
                                dialog.logPageAction(current, "next");
                                dialog.showPage(true);
                            }
                        } else {
                            // A backward swipe always goes to goBack, whatever the current page.
                            dialog.goBack();
                        }
                    }
                }
                swiping = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        // Returning true takes the rest of the gesture from the child views. The following events
        // then arrive at onTouchEvent.
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        // Always consumes, so this layout keeps getting MOVE and UP after a DOWN that no child
        // took.
        return true;
    }
}
