/*
 * Adds rubber-band overscroll to a NestedScrollView by translating its first child instead of
 * using the platform edge effect. The touch handlers track one active pointer and lock the gesture
 * to an axis once it passes the touch slop. When the content cannot scroll further in the drag
 * direction, they add the finger travel to overscrollProgress and apply a clamped value as
 * overscrollTranslation. On release, an offset larger than half a pixel goes to an OverScroller
 * and settleRunnable; a new touch or a detach cancels that settle first. Both setters keep the
 * child's translation equal to contentBaseTranslationY plus overscrollTranslation.
 */
package com.lanravik.launcher.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanravik.launcher.one.settings.view.SurfaceEffectsWallpaperPageLayout;

import java.util.WeakHashMap;

import unnamed.ActionTask3;
import androidx.core.widget.NestedScrollView;
import unnamed.ContextChecks;
import unnamed.InterpolatorFactory;
import unnamed.OverscrollGate;
import unnamed.OverscrollListener;
import unnamed.OverscrollRelay;
import unnamed.TouchActivityListener;
import unnamed.TouchActivityRelay;
import unnamed.TouchStateHandler;

public class DnaDampedNestContainer extends NestedScrollView {
    /**
     * Bounds for the settle time after release. The time is 0.6 ms per pixel of offset, clamped
     * into this range.
     */
    private static final int SETTLE_DURATION_MIN_MS = 120;
    private static final int SETTLE_DURATION_MAX_MS = 260;

    public OverscrollGate overscrollGate;
    public OverscrollListener overscrollListener;
    public TouchActivityListener touchActivityListener;
    @Nullable
    public ActionTask3 settleRunnable;
    public OverScroller scroller;

    /**
     * Distance the finger must travel from downX/downY before the gesture locks to horizontal or
     * vertical.
     */
    public int touchSlop;
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public float downX;
    public float downY;
    public float lastY;
    public boolean verticalDrag;
    public boolean horizontalDrag;
    public float overscrollTranslation;

    /**
     * Raw finger travel added up while overscrolling, whose sign tells which edge is stretched.
     * overscrollTranslation holds the clamped value actually applied.
     */
    public float overscrollProgress;
    /**
     * contentBaseTranslationY as it was when the gesture began. The difference from the current
     * base is added to event Y, so a change of base during a gesture does not read as finger
     * movement.
     */
    public float baseTranslationSnapshot;
    public float contentBaseTranslationY;

    public DnaDampedNestContainer(Context context) {
        super(context);
        init(context);
    }

    public DnaDampedNestContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DnaDampedNestContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** Static access to the private overscroll setter. */
    public static void updateOverscrollTranslation(DnaDampedNestContainer container, float value) {
        container.setOverscrollTranslation(value);
    }

    public final void init(@NonNull Context context) {
        setOverScrollMode(OVER_SCROLL_NEVER);
        setClipToPadding(false);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        OverScroller scroller = new OverScroller(context, InterpolatorFactory.getInterpolator(1.0f));
        this.scroller = scroller;
        settleRunnable = new ActionTask3(16, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int m = ev.getActionMasked();
        // The listener is cast to TouchActivityRelay with a TouchStateHandler target, so any other
        // implementation fails here. The state is reported before the event reaches the children.
        if (touchActivityListener != null) {
            if (m == MotionEvent.ACTION_DOWN) {
                ((TouchStateHandler) ((TouchActivityRelay) touchActivityListener).target).onTouchStateChanged(true);
            } else if (m == MotionEvent.ACTION_UP || m == MotionEvent.ACTION_CANCEL) {
                ((TouchStateHandler) ((TouchActivityRelay) touchActivityListener).target).onTouchStateChanged(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Drops a pending settle and zeroes the offset, so the child is back at its base
        // translation if the view is attached again.
        if (settleRunnable != null) removeCallbacks(settleRunnable);
        if (scroller != null && !scroller.isFinished()) scroller.abortAnimation();
        resetOverscroll();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean passThroughOffset = ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        if (passThroughOffset) {
            beginTouch(ev);
        } else if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
            baseTranslationSnapshot = contentBaseTranslationY;
        }
        // Example: the base was 0 at ACTION_DOWN and is now -40, so each event Y is shifted by +40
        // into the gesture's starting coordinates. The finally block undoes the shift because the
        // same event object keeps travelling through dispatch.
        final float offsetDelta = baseTranslationSnapshot - contentBaseTranslationY;
        ev.offsetLocation(0f, offsetDelta);
        try {
            return super.onInterceptTouchEvent(ev);
        } finally {
            ev.offsetLocation(0f, -offsetDelta);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean passThroughOffset = ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        if (passThroughOffset) {
            beginTouch(ev);
        } else if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
            baseTranslationSnapshot = contentBaseTranslationY;
        }
        final float offsetDelta = baseTranslationSnapshot - contentBaseTranslationY;
        ev.offsetLocation(0f, offsetDelta);
        try {
            final int action = ev.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // A consumed move skips super.onTouchEvent, so NestedScrollView does not also
                    // scroll while the child is stretched.
                    if (handleTouchMove(ev)) return true;
                    break;
                case MotionEvent.ACTION_POINTER_UP: {
                    int liftedIndex = ev.getActionIndex();
                    int liftedId = ev.getPointerId(liftedIndex);
                    if (liftedId != activePointerId) break;
                    // Takes the pointer at index 1 if index 0 lifted, otherwise index 0. That
                    // pointer becomes the new drag origin, and the axis lock is cleared so the
                    // slop is measured again.
                    int newIndex = (liftedIndex == 0) ? 1 : 0;
                    if (newIndex < ev.getPointerCount()) {
                        activePointerId = ev.getPointerId(newIndex);
                        downX = ev.getX(newIndex);
                        downY = ev.getY(newIndex);
                        lastY = downY;
                        verticalDrag = false;
                        horizontalDrag = false;
                    } else {
                        activePointerId = MotionEvent.INVALID_POINTER_ID;
                        verticalDrag = false;
                        horizontalDrag = false;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    float currentOffset = overscrollTranslation;
                    // Progress is zeroed while the translation stays in place for the settle.
                    // beginTouch rebuilds progress from the translation if a new drag interrupts.
                    overscrollProgress = 0f;
                    // Offsets within half a pixel snap straight to zero instead of starting an
                    // animation.
                    if (Math.abs(currentOffset) <= 0.5f) {
                        resetOverscroll();
                    } else {
                        int startY = Math.round(currentOffset);
                        int disY = -startY;
                        // For example, an offset of 300 px gives 180 ms, 100 px is raised to 120
                        // ms, and 600 px is cut to 260 ms. The scroller runs from the rounded
                        // offset to 0.
                        int duration = (int) Math.min(SETTLE_DURATION_MAX_MS, Math.max(SETTLE_DURATION_MIN_MS, Math.abs(startY) * 0.6f));
                        scroller.startScroll(0, startY, 0, disY, duration);
                        postOnAnimation(settleRunnable);
                    }
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    verticalDrag = false;
                    horizontalDrag = false;
                    break;
                }
            }
            return super.onTouchEvent(ev);
        } finally {
            ev.offsetLocation(0f, -offsetDelta);
        }
    }

    /**
     * Starts tracking a new gesture from pointer index 0 and cancels any running settle so it does
     * not act against the finger.
     */
    public final void beginTouch(@NonNull MotionEvent ev) {
        if (settleRunnable != null) {
            removeCallbacks(settleRunnable);
        }
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
        baseTranslationSnapshot = contentBaseTranslationY;
        activePointerId = ev.getPointerId(0);
        downX = ev.getX(0);
        downY = ev.getY(0);
        lastY = downY;
        verticalDrag = false;
        horizontalDrag = false;
        // Recomputed from the translation on screen and the view height, because release zeroes
        // progress while that translation may still be nonzero.
        overscrollProgress = ContextChecks.computeProgress(overscrollTranslation, getHeight());
    }

    public final boolean handleTouchMove(@NonNull MotionEvent ev) {
        // A move with no tracked pointer, such as after the last active pointer lifted, adopts
        // pointer 0 as the new origin and is not consumed.
        if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
            int index0 = ev.getPointerCount() > 0 ? 0 : -1;
            if (index0 >= 0) {
                activePointerId = ev.getPointerId(index0);
                downX = ev.getX(index0);
                downY = ev.getY(index0);
                lastY = downY;
                verticalDrag = false;
                horizontalDrag = false;
                overscrollProgress = ContextChecks.computeProgress(overscrollTranslation, getHeight());
            }
            return false;
        }
        int idx = (activePointerId == MotionEvent.INVALID_POINTER_ID) ? 0 : ev.findPointerIndex(activePointerId);
        if (idx < 0) {
            return false;
        }
        float x = ev.getX(idx);
        float y = ev.getY(idx);
        float dx = x - downX;
        float dy = y - downY;
        // The axis is decided once per origin, by the larger of |dx| and |dy| once the slop is
        // passed; a tie goes to vertical.
        if (!horizontalDrag && !verticalDrag) {
            float ax = Math.abs(dx);
            float ay = Math.abs(dy);
            if (Math.max(ax, ay) > touchSlop) {
                if (ax > ay) {
                    horizontalDrag = true;
                } else {
                    verticalDrag = true;
                }
            }
        }
        float delta = y - lastY;
        lastY = y;
        if (delta == 0f) {
            return false;
        }
        if (horizontalDrag) {
            return false;
        }
        // Once an offset exists, moves keep driving it before the axis locks and without the edge
        // checks, so pushing back shrinks the stretch.
        boolean hasOverscroll = Math.abs(overscrollTranslation) > 0.5f;
        if (!verticalDrag && !hasOverscroll) {
            return false;
        }
        if (!hasOverscroll) {
            // A finger moving down (delta > 0) checks scrolling toward the top. Overscroll starts
            // only when the content cannot scroll that way and the optional gate reports the edge.
            int direction = delta > 0 ? -1 : 1;
            if (canScrollVertically(direction)) {
                return false;
            }
            if (overscrollGate != null && !overscrollGate.isAtEdge(direction)) {
                return false;
            }
        }
        float next = overscrollProgress + delta;
        // Progress can reach zero but cannot cross it in one move. For example, progress 40 with
        // delta -60 gives 0, not -20, so one move cannot jump from one edge to the other.
        if ((overscrollProgress > 0f && next < 0f) || (overscrollProgress < 0f && next > 0f)) {
            next = 0f;
        }
        overscrollProgress = next;
        setOverscrollTranslation(ContextChecks.clampOffset(overscrollProgress, getHeight()));
        return true;
    }

    private void setOverscrollTranslation(float value) {
        if (this.overscrollTranslation == value) return;
        overscrollTranslation = value;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            content.setTranslationY(contentBaseTranslationY + overscrollTranslation);
            // The listener is told only when a child exists, and it must be an OverscrollRelay
            // whose target is a SurfaceEffectsWallpaperPageLayout.
            if (overscrollListener != null) {
                ((SurfaceEffectsWallpaperPageLayout) ((OverscrollRelay) overscrollListener).target).onOverscrollTranslationChanged();
            }
        }
    }

    public void setContentBaseTranslationY(float value) {
        // Moving the base shifts the child without notifying the overscroll listener.
        if (contentBaseTranslationY == value) return;
        contentBaseTranslationY = value;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            content.setTranslationY(contentBaseTranslationY + overscrollTranslation);
        }
    }

    public final void resetOverscroll() {
        overscrollProgress = 0f;
        setOverscrollTranslation(0f);
    }

    public void setOverscrollGate(@Nullable OverscrollGate gate) {
        this.overscrollGate = gate;
    }

    public void setOverscrollTranslationListener(@Nullable OverscrollListener listener) {
        this.overscrollListener = listener;
    }

    public void setTouchActivityListener(@Nullable TouchActivityListener listener) {
        this.touchActivityListener = listener;
    }
}
