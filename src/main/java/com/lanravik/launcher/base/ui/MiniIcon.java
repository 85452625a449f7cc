/*
 * Draggable app icon inside a Box that decides from one touch stream between a tap, a long press,
 * a swipe handed back to the Box, and a drag. ACTION_DOWN records the starting position, bounds
 * and time, and schedules the long-press callback. Moving past the touch slop then chooses swipe
 * or drag, depending on whether the long-press delay had already elapsed. During a drag,
 * checkLocationTask is rescheduled on every move so that it fires once the finger stays still. On
 * release it fires at once. If the listener rejects the spot, restore animates the icon back to
 * the bounds recorded at ACTION_DOWN.
 */
package com.lanravik.launcher.base.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanravik.launcher.base.data.AppLocationInfo;
import com.lanravik.launcher.home.anim.Anims;

public class MiniIcon extends AppCompatImageView {

    private boolean dragging;
    private boolean dragBegan;
    // true: moved before the long-press delay (swipe handed to the box), false: dragging the icon
    private Boolean dragDetached;
    private long touchDownTime;
    private int touchDownX;
    private int touchDownY;
    private int touchAction;

    public MiniIcon(Context context) {
        super(context);
    }

    public MiniIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAppLocationInfo(AppLocationInfo appLocationInfo) {
        this.appLocationInfo = appLocationInfo;
    }

    public AppLocationInfo getAppLocationInfo() {
        return appLocationInfo;
    }

    /**
     * Icon position data carried for listeners; this class only stores and returns it.
     */
    private AppLocationInfo appLocationInfo;

    /**
     * Only icons placed directly in an interactive Box react to touch.
     */
    public boolean isDraggable() {
        return getParent() instanceof Box && ((Box) getParent()).isInteractive();
    }

    private DragStateListener dragListener;

    public void setOnDragStateChangeListener(DragStateListener dragListener) {
        this.dragListener = dragListener;

    }

    private OnStayListener stayListener;


    public void setOnItemStayListener(OnStayListener stayListener) {
        this.stayListener = stayListener;
    }


    private int originLeft;
    private int originTop;
    private int originWidth;
    private int originHeight;
    /**
     * Set once a location check has run during the current gesture; it stops further onDragMove
     * calls.
     */
    private boolean locationChecked;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // When the icon is not draggable, returning false leaves the event unconsumed, so
        // onTouchEvent is never reached.
        if (isDraggable())
            return super.dispatchTouchEvent(event);
        else
            return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Log.d("home_xy", "miniIcon " + event.getX() + " " + event.getY());
        int currentX = (int) event.getX();
        int currentY = (int) event.getY();

        touchAction = event.getAction();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter(Anims.pressedTint, PorterDuff.Mode.MULTIPLY);
                touchDownX = currentX;
                touchDownY = currentY;
                // The bounds recorded here are the target that restore animates back to.
                originLeft = getLeft();
                originTop = getTop();
                originWidth = getRight() - getLeft();
                originHeight = getBottom() - getTop();
                touchDownTime = System.currentTimeMillis();
                dragging = false;
                dragDetached = null;
                dragBegan = false;
                locationChecked = false;
                if (dragListener != null)
                    dragListener.onPressed(this);
                getLocationOnScreen(screenLocation);
                postDelayed(longPressTask, Anims.longPressDelay);
                break;


            case MotionEvent.ACTION_MOVE:

                int gapX = currentX - touchDownX;
                Log.d("miniicon_offset", "x " + currentX + " mLatestTouchDownX " + touchDownX + "  offsetX " + gapX);
                int gapY = currentY - touchDownY;
                // Squared distances avoid a square root. With a slop of 8, a move of (5,6) gives
                // 61 < 64 and is ignored, while (6,6) gives 72 and starts the gesture.
                if (!dragging && Math.pow(gapX, 2) + Math.pow(gapY, 2) >= Math.pow(ViewConfiguration.get(getContext()).getScaledTouchSlop(), 2)) {
                    dragging = true;
                    // Moving before the long-press delay counts as a swipe. The pending long press
                    // is cancelled and the Box takes the touch stream.
                    if (System.currentTimeMillis() - touchDownTime < Anims.longPressDelay) {
                        dragDetached = true;
                        removeCallbacks(longPressTask);
                        ((Box) getParent()).interceptTouch();
                    } else dragDetached = false;
                }

                // Nothing below runs until the gesture is decided as a drag, nor for a swipe.
                if (dragDetached == null || dragDetached)
                    break;
                // Runs once per drag. The Box stops intercepting, and bringToFront draws the icon
                // above its siblings.
                if (!dragBegan) {
                    dragBegan = true;
                    ((Box) getParent()).releaseTouch();
                    bringToFront();
                    if (dragListener != null)
                        dragListener.onDragStart(this);
                }
                Log.d("miniicon_offset", "getLeft " + getLeft());
                Log.d("miniicon_offset", "getLeft " + getLeft());
                if (dragListener != null && !locationChecked)
                    dragListener.onDragMove(this);
                // Rescheduling on each move means the check only fires 250 ms after the last
                // movement.
                removeCallbacks(checkLocationTask);
                postDelayed(checkLocationTask, 250);
                break;
            // A drag posts the check at once, and touchAction is ACTION_UP by then, so the check
            // runs with dragEnd true.
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    removeCallbacks(checkLocationTask);
                    Log.d("mCheckLocation", " post(mCheckLocation");
                    post(checkLocationTask);
                }

                if (dragListener != null)
                    dragListener.onTouchUp(this, true);

                Log.d("mCheckLocation", "go to end");
                // Without a drag, the hold time picks the action. Under 200 ms is a click;
                // anything longer is a long click.
                if (!dragging) {
                    removeCallbacks(longPressTask);
                    if (System.currentTimeMillis() - touchDownTime < 200)
                        performClick();
                    else performLongClick();
                    if (dragListener != null)
                        dragListener.onDragFinish(this);
                }

                ((Box) getParent()).releaseTouch();
                clearColorFilter();
                break;

            // A cancelled gesture always snaps the icon back, whatever state the drag had reached.
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressTask);
                if (dragListener != null) {
                    dragListener.onDragFinish(this);
                    dragListener.onDragCancel(this);
                }
                restore();
                ((Box) getParent()).releaseTouch();
                clearColorFilter();
                break;

        }

        // For a swipe, returning false leaves the event unconsumed and the Box is told to
        // intercept.
        if (dragDetached != null && dragDetached) {
            ((Box) getParent()).interceptTouch();
            return false;
        }

        return true;
    }

    /**
     * Asks the stay listener whether the current spot is acceptable. Only a rejection that comes
     * after the finger has lifted snaps the icon back and ends the stay.
     */
    public Runnable checkLocationTask = new Runnable() {
        @Override
        public void run() {
            Log.d("mCheckLocation", "start to run mCheckLocation");
            if (stayListener != null) {
                if (!stayListener.onLocationCheck(touchAction == MotionEvent.ACTION_UP, MiniIcon.this, MiniIcon.this.getX(), MiniIcon.this.getY()))
                    if (touchAction == MotionEvent.ACTION_UP) {
                        restore();
                        stayListener.onStayEnded();
                    }
                // Set even when the check passes, so onDragMove stops for the rest of the drag.
                locationChecked = true;
            }
        }
    };

    /**
     * Animates left and top separately over 500 ms back to the recorded bounds. Calling layout
     * directly moves the view without a new layout pass.
     */
    public void restore() {

        Log.d("restoreDraggingMiniItem", "restore mLatestGetLeft :" + originLeft);
        ValueAnimator animator = ValueAnimator.ofFloat(getLeft(), originLeft);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float xValue = (float) animation.getAnimatedValue();
                Log.d("restoreDraggingMiniItem", "xValue " + xValue);
                Log.d("xValue", "" + xValue);
                // The recorded width is added to the animated left so the size stays fixed. For
                // example, with originLeft 100, width 80 and a current left of 300, the midpoint
                // frame is layout(200, t, 280, b).
                int r = (int) (originWidth + xValue);
                int t = getTop();
                int b = getBottom();
                layout((int) xValue, t, r, b);

                if (dragListener != null)
                    dragListener.onRestoreX(xValue);
            }
        });

        animator.start();


        ValueAnimator animatorY = ValueAnimator.ofFloat(getTop(), originTop);
        animatorY.setDuration(500);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float xValue = (float) animation.getAnimatedValue();
                Log.d("xValue", "" + xValue);
                int left = getLeft();
                int r = getRight();
                int bottom = (int) (originHeight + xValue);
                layout(left, (int) xValue, r, bottom);

                if (dragListener != null)
                    dragListener.onRestoreY(xValue);
            }
        });

        // Only the Y animator reports the end. It has the same duration as the X animator, so both
        // finish together.
        animatorY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (dragListener != null)
                    dragListener.onRestoreEnd(MiniIcon.this);
            }
        });

        animatorY.start();
    }

    /**
     * Filled with the icon's on-screen position on each press.
     */
    int[] screenLocation = new int[2];

    public interface OnStayListener {
        boolean onStayEnded();

        /**
         * Receives the icon and its current x/y. dragEnd is true only when the check follows the
         * finger lifting.
         */
        boolean onLocationCheck(boolean dragEnd, View miniIcon, float x, float y);
    }

    /**
     * Fires after Anims.longPressDelay unless a move past the slop or a release removes it first.
     */
    private Runnable longPressTask = new Runnable() {
        @Override
        public void run() {
            if (dragListener != null)
                dragListener.onLongPress(MiniIcon.this);
        }
    };

}
