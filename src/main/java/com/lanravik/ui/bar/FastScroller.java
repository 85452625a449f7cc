package com.lanravik.ui.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A scroll bar drawn beside a RecyclerView. Set recyclerView, then attach; while attached the
 * thumb follows the list, and dragging the thumb or tapping the track scrolls the list. The bar
 * shows while the list scrolls and hides again after a short delay.
 */
public class FastScroller extends View {
    /** Thumb width in dp. */
    public static int barWidth = 6;

    private static final long HIDE_DELAY_MS = 1500L;
    private static final int MIN_THUMB_DP = 40;

    public RecyclerView recyclerView;

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumbRect = new RectF();
    private final float density;
    private int trackTopInset;
    private boolean active;
    private boolean dragging;
    private boolean attached;
    private boolean alwaysVisible;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (!dragging && !alwaysVisible) {
                hide();
            }
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            if (dy != 0) {
                setActive(true);
            }
            invalidate();
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        applyDefaultStyle();
    }

    /** A grey thumb on a faint track. */
    public final void applyDefaultStyle() {
        thumbPaint.setColor(Color.argb(0xAA, 0x80, 0x80, 0x80));
        trackPaint.setColor(Color.argb(0x22, 0x80, 0x80, 0x80));
        setAlpha(active ? 1f : 0f);
    }

    public final void setTrackTopInset(int inset) {
        if (trackTopInset != inset) {
            trackTopInset = inset;
            invalidate();
        }
    }

    /** Shows the bar; an inactive bar hides after the delay. */
    public final void setActive(boolean value) {
        active = value;
        removeCallbacks(hideRunnable);
        if (value) {
            animate().cancel();
            setAlpha(1f);
            postDelayed(hideRunnable, HIDE_DELAY_MS);
        } else {
            postDelayed(hideRunnable, HIDE_DELAY_MS);
        }
    }

    /** An always visible bar stays shown and never fades out; turning it off lets it hide after the delay. */
    public final void setAlwaysVisible(boolean value) {
        alwaysVisible = value;
        if (value) {
            removeCallbacks(hideRunnable);
            animate().cancel();
            active = true;
            setAlpha(1f);
        } else {
            setActive(false);
        }
    }

    public final void hide() {
        active = false;
        animate().alpha(0f).setDuration(200L).start();
    }

    public final void attachToRecyclerView() {
        RecyclerView list = recyclerView;
        if (list == null || attached) {
            return;
        }
        list.addOnScrollListener(scrollListener);
        attached = true;
        invalidate();
    }

    public final void detachFromRecyclerView() {
        RecyclerView list = recyclerView;
        if (list != null && attached) {
            list.removeOnScrollListener(scrollListener);
        }
        attached = false;
        removeCallbacks(hideRunnable);
    }

    public final void attachRecyclerView() {
        attachToRecyclerView();
    }

    public final void detachRecyclerView() {
        detachFromRecyclerView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachToRecyclerView();
    }

    @Override
    protected void onDetachedFromWindow() {
        detachFromRecyclerView();
        super.onDetachedFromWindow();
    }

    private boolean computeThumb() {
        RecyclerView list = recyclerView;
        if (list == null) {
            return false;
        }
        int range = list.computeVerticalScrollRange();
        int extent = list.computeVerticalScrollExtent();
        int offset = list.computeVerticalScrollOffset();
        int trackTop = trackTopInset;
        int trackHeight = getHeight() - trackTop;
        if (range <= extent || trackHeight <= 0) {
            return false;
        }
        float thumbHeight = Math.max(MIN_THUMB_DP * density, trackHeight * (float) extent / range);
        thumbHeight = Math.min(thumbHeight, trackHeight);
        float top = trackTop + (trackHeight - thumbHeight) * offset / (float) (range - extent);
        float width = barWidth * density;
        float right = getWidth();
        thumbRect.set(right - width, top, right, top + thumbHeight);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!computeThumb()) {
            return;
        }
        float radius = thumbRect.width() / 2f;
        canvas.drawRect(thumbRect.left, trackTopInset, thumbRect.right, getHeight(), trackPaint);
        canvas.drawRoundRect(thumbRect, radius, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RecyclerView list = recyclerView;
        if (list == null || !computeThumb()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches near the bar's edge start a drag.
                if (event.getX() < thumbRect.left - barWidth * density * 2) {
                    return false;
                }
                dragging = true;
                setActive(true);
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollTo(event.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setActive(false);
                return true;
            default:
                return dragging;
        }
    }

    /** Scrolls the list so the thumb's centre sits at y. */
    private void scrollTo(float y) {
        RecyclerView list = recyclerView;
        int range = list.computeVerticalScrollRange();
        int extent = list.computeVerticalScrollExtent();
        int trackHeight = getHeight() - trackTopInset;
        float thumbHeight = thumbRect.height();
        float movable = trackHeight - thumbHeight;
        if (movable <= 0) {
            return;
        }
        float fraction = (y - trackTopInset - thumbHeight / 2f) / movable;
        fraction = Math.max(0f, Math.min(1f, fraction));
        int target = Math.round(fraction * (range - extent));
        list.scrollBy(0, target - list.computeVerticalScrollOffset());
        invalidate();
    }
}
