/*
 * A ViewPager whose content can be pulled past its first or last page, or past either side when
 * there is a single page, at half the finger's speed, and springs back on release.
 * onInterceptTouchEvent records the touch-down x and the starting page, and onTouchEvent uses them
 * to shift the whole pager with layout(). The first shift saves the resting bounds in originRect.
 * releaseDrag animates back and clears it, so an empty originRect and a true atRest both mean the
 * pager sits in place.
 */
package com.lanravik.launcher.base.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.viewpager.widget.ViewPager;

public class BounceBackViewPager extends ViewPager {

    private int startItem = 0;

    /**
     * Bounds from before the first overdrag; empty while at rest, which is how releaseDrag knows
     * there is nothing to undo.
     */
    private Rect originRect = new Rect();
    private boolean atRest = true;// 是否位于原位
    private float lastX = 0F;// 记录上一次的触摸的点的位置

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    private boolean bounceEnabled = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When bounce is off the pager never intercepts, so lastX and startItem are not refreshed
        // for new gestures.
        if (!bounceEnabled) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            startItem = getCurrentItem();
        }

        // Exceptions from ViewPager's interception are logged and treated as not intercepting,
        // which leaves the touch to the children.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                releaseDrag();
                break;
            case MotionEvent.ACTION_MOVE:
                if (getAdapter().getCount() == 1) {
                    // one fragment in viewpager
                    float curX = ev.getX();
                    float offsetX = curX - lastX;
                    lastX = curX;
                    // A move of more than 10 px in one event overdrags directly; for example, a 30
                    // px move shifts the pager by 15 px.
                    if (offsetX > 10) {
                        // drag right
                        offsetLayout(offsetX);
                    } else if (offsetX < -10) {
                        // drag left
                        offsetLayout(offsetX);
                    } else if (!atRest) {
                        // tiny displacement
                        int drag = (int) (offsetX * .5F);
                        // Smaller moves while displaced still follow the finger at half speed,
                        // except a step that would land exactly on the resting left edge.
                        if (getLeft() + drag != originRect.left) {
                            layout(getLeft() + drag, getTop(), getRight() + drag,
                                getBottom());
                        }
                    }
                } else if (startItem == 0 || startItem == getAdapter().getCount() - 1) {
                    // first or last fragment in viewpager
                    float curX = ev.getX();
                    float offsetX = curX - lastX;
                    lastX = curX;
                    if (startItem == 0) {
                        if (offsetX > 10) {
                            offsetLayout(offsetX);
                        } else if (!atRest) {
                            // tiny displacement
                            int drag = (int) (offsetX * .5F);
                            // At the first page, small moves may only pull back toward the rest
                            // position, never past it to the left.
                            if (getLeft() + drag >= originRect.left) {
                                layout(getLeft() + drag, getTop(), getRight() + drag,
                                    getBottom());
                            }
                        }
                    } else {
                        if (offsetX < -10) {
                            offsetLayout(offsetX);
                        } else if (!atRest) {
                            // tiny displacement
                            int drag = (int) (offsetX * .5F);
                            // The last page follows the mirror rule: the right edge may not move
                            // past its resting position.
                            if (getRight() + drag <= originRect.right) {
                                layout(getLeft() + drag, getTop(), getRight() + drag,
                                    getBottom());
                            }
                        }
                    }
                } else {
                    atRest = true;
                }

                // Consuming the move while displaced keeps ViewPager from also scrolling pages
                // during the overdrag.
                if (!atRest) {
                    // offset
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void offsetLayout(float offsetX) {
        if (originRect.isEmpty()) {
            originRect.set(getLeft(), getTop(), getRight(), getBottom());
        }
        atRest = false;
        // 增量移动
        int drag = (int) (offsetX * .5F);
        // The int cast truncates toward zero, so an 11 px move becomes a 5 px shift.
        layout(getLeft() + drag, getTop(), getRight() + drag, getBottom());
    }

    private void releaseDrag() {
        if (!originRect.isEmpty()) {
            animateBackToOrigin();
        }
    }

    private void animateBackToOrigin() {
        // The animation starts at the current displacement and slides to zero, while the layout
        // call below snaps the real bounds back at once. For example, a left edge 40 px past
        // origin animates from +40 to 0 over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(getLeft() - originRect.left, 0, 0, 0);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(200);
        startAnimation(animation);

        layout(originRect.left, originRect.top, originRect.right, originRect.bottom);
        originRect.setEmpty();
        atRest = true;
    }


}
