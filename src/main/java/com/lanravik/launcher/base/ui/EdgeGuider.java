/*
 * A draggable handle at the right screen edge that reports drag progress to an EdgeDragListener.
 * init sizes the handle and picks its resting height. updatePosition, also reached through
 * resetPosition, either hides the handle or places it at the screen edge (less any side inset) and
 * animates it one handle width inward. onTouchEvent moves it with the finger, fires enter and
 * leave callbacks as it crosses 80% of the screen width, and on release uses x velocity and
 * position to choose between a release and a cancel. The placement and touch code share xPos, yPos
 * and edgeReached.
 */
package com.lanravik.launcher.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import util.DensityUtils;
import com.lanravik.launcher.base.util.ViewAnimator;
import com.lanravik.launcher.home.config.Dimens;
import com.lanravik.launcher.home.config.Features;
import com.lanravik.launcher.home.config.HomeLayoutConfig;
import com.lanravik.launcher.home.layout.model.CellPosition;

public class EdgeGuider extends ConstraintLayout {

    /**
     * 当前纵向位置
     */
    public int yPos = -1;
    EdgeDragListener dragListener;
    float downX;
    float downY;
    private VelocityTracker velocityTracker;
    /**
     * Whether the handle is past the 80% line; it makes the enter and leave callbacks fire once
     * per crossing.
     */
    boolean edgeReached = false;
    private int handleWidth;

    public EdgeGuider(Context context) {
        super(context);
    }

    public EdgeGuider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdgeGuider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEdgeDragListener(EdgeDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public int xPos;

    public void init(boolean bEdgeDragHidEdgeGuider) {
        // For example, an edge bar height of 100 px on a 2000 px tall screen starts yPos at 2000 -
        // 170 = 1830.
        handleWidth = DensityUtils.dpToPx(30.0F);
        yPos = (int) (DensityUtils.getScreenHeight() - DensityUtils.getDimenPixelSize(new int[]{R.dimen.edge_bar_height})
                                               * 1.7F);
        updatePosition(bEdgeDragHidEdgeGuider);
    }

    public void init() {
        init(false);
    }

    @Override
    public void setVisibility(int visibility) {
        // With the feature off, only hiding goes through, so the handle can be hidden but never
        // shown.
        if (Features.isEdgeGuiderEnabled()
            || visibility != VISIBLE) {
            super.setVisibility(visibility);
        }
    }

    public void resetPosition() {
        updatePosition(false);
    }

    public void updatePosition(boolean autoHide) {
        this.edgeReached = false;

        updateWidth();

        // The resting x is one handle width in from the right edge; for example, a 1080 px screen
        // with a 90 px handle gives 990.
        xPos = DensityUtils.getScreenWidth() - handleWidth;
        if (autoHide) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            /**
             * 先运动到边缘
             */
            setX(
                xPos
                    + handleWidth
                    - (HomeLayoutConfig.hasSideInset()
                    ? HomeLayoutConfig.getSideInset()
                    : 0));
            if (Features.isEdgePositionKept()) {
                setY(yPos);
            } else {
                setY(0);
            }
            ViewAnimator.animateTo(this, new CellPosition(-1,
                xPos - (HomeLayoutConfig.hasSideInset()
                    ? HomeLayoutConfig.getSideInset()
                    : 0), yPos), 500);
        }

    }

    private void updateWidth() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(35.0F)
            + (HomeLayoutConfig.hasSideInset()
            ? HomeLayoutConfig.getSideInset()
            : 0);
        setLayoutParams(layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained on the first touch of a gesture and recycled on release. Every
        // event is fed to it, so the release velocity covers the whole drag.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // The handle hides itself only when a listener is set; without one it stays visible
            // while dragged.
            if (dragListener != null) {
                dragListener.onDragStart();
                setVisibility(GONE);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // On every move, the offset from the touch-down point, in this view's own coordinates,
            // is added to the stored position.
            xPos += (int) (x - downX);
            yPos += (int) (y - downY);
            clampYPos();
            if (dragListener != null) {
                // Reports the x of the handle's right side less the inset, paired with the clamped
                // y.
                dragListener.onDrag(xPos + handleWidth
                                    - (HomeLayoutConfig.hasSideInset()
                                    ? HomeLayoutConfig.getSideInset()
                                    : 0), yPos);
            }
            setTranslationX(xPos);
            setTranslationY(yPos);
            // Moving left of 80% of the screen width (864 px on a 1080 px screen) fires
            // onEnterDragZone, and moving back fires onLeaveDragZone.
            if (xPos < DensityUtils.getScreenWidth() * .8F) {
                if (dragListener != null) {
                    if (!edgeReached) {
                        edgeReached = true;
                        dragListener.onEnterDragZone();
                    }
                }
            } else {
                if (dragListener != null) {
                    if (edgeReached) {
                        edgeReached = false;
                        dragListener.onLeaveDragZone();
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                   || event.getAction() == MotionEvent.ACTION_UP) {
            if (dragListener != null) {
                dragListener.onDragEnd();
            }
            velocityTracker.computeCurrentVelocity(1000);
            int xVelocity = (int) velocityTracker.getXVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
            // With flingVelocity F, a leftward fling faster than F/2 releases from anywhere.
            // Otherwise a release needs xPos left of the 80% line and an x velocity no higher than
            // F, for example a slow drop at 700 px on a 1080 px screen.
            if (xVelocity < -Dimens.flingVelocity / 2
                || (xVelocity <= Dimens.flingVelocity && xPos < DensityUtils.getScreenWidth()
                * .8F)) {
                if (dragListener != null) {
                    // Makes onEnterDragZone come before onDragReleased even when a fast fling
                    // ended outside the zone.
                    if (!edgeReached) {
                        edgeReached = true;
                        dragListener.onEnterDragZone();
                    }
                    dragListener.onDragReleased();
                }
            } else {
                if (dragListener != null) {
                    dragListener.onDragCancelled();
                }
                // A cancelled drag runs updatePosition again, which clears edgeReached and slides
                // the handle back.
                resetPosition();
            }
            downX = downY = 0;
        }

        // Every touch is consumed, so views underneath never see gestures that start on the
        // handle.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycles a tracker left over from a gesture that never got its up or cancel event.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void clampYPos() {
        if (yPos < 0) {
            yPos = 0;
        } else if (yPos > DensityUtils.getScreenHeight() - getHeight()) {
            yPos = DensityUtils.getScreenHeight() - getHeight();
        }
    }
}
