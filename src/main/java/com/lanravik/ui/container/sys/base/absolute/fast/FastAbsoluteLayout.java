package com.lanravik.ui.container.sys.base.absolute.fast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AbsoluteLayout;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BlurListener;
import unnamed.BlurOverlayView;
import unnamed.GlobalLayoutObserver;

/**
 * A view group that places each child at the x and y of its AbsoluteLayout.LayoutParams, at the
 * size those params give (MATCH_PARENT fills, WRAP_CONTENT measures the child). Layouts made with
 * blur enabled keep a background blur state: a radius, a corner radius and a tint colour; the
 * tint is drawn behind the children with the rounded corners, the blur itself is left to the
 * platform renderer that the blur helper hands it to. Blur listeners hear when the blur turns on
 * or off; layout listeners are told after each layout pass of this group.
 */
public class FastAbsoluteLayout extends ViewGroup {
    public final boolean blurEnabled;
    public final BlurState blurHelper;
    public final CopyOnWriteArrayList<BlurListener> blurListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<GlobalLayoutObserver> layoutListeners = new CopyOnWriteArrayList<>();
    private final Rect visibleRect = new Rect();

    public FastAbsoluteLayout(Context context) {
        this(context, false);
    }

    public FastAbsoluteLayout(Context context, boolean blurEnabled) {
        super(context);
        this.blurEnabled = blurEnabled;
        this.blurHelper = blurEnabled ? new BlurState(this) : null;
        setWillNotDraw(!blurEnabled);
    }

    public FastAbsoluteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.blurEnabled = false;
        this.blurHelper = null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            child.measure(childSpec(lp.width, width), childSpec(lp.height, height));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public static int childSpec(int size, int parentSize) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(parentSize, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(parentSize, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(Math.max(0, size), View.MeasureSpec.EXACTLY);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int x = 0;
            int y = 0;
            if (lp instanceof AbsoluteLayout.LayoutParams) {
                x = ((AbsoluteLayout.LayoutParams) lp).x;
                y = ((AbsoluteLayout.LayoutParams) lp).y;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
        for (GlobalLayoutObserver listener : layoutListeners) {
            listener.onGlobalLayout();
        }
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AbsoluteLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p != null;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof AbsoluteLayout.LayoutParams ? p
                : new AbsoluteLayout.LayoutParams(p.width, p.height, 0, 0);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    public final boolean hasBlur() {
        return blurHelper != null;
    }

    public final boolean isBlurring() {
        return blurHelper != null && blurHelper.radius > 0.0f;
    }

    public final void setBlurRadius(float radius) {
        if (blurHelper != null && blurHelper.radius != radius) {
            boolean wasBlurring = isBlurring();
            blurHelper.radius = Math.max(0.0f, radius);
            invalidate();
            boolean blurring = isBlurring();
            if (blurring != wasBlurring) {
                for (BlurListener listener : blurListeners) {
                    listener.onBlurStateChanged(blurring);
                }
            }
        }
    }

    public final void refreshBlur() {
        invalidate();
    }

    public final void addListener(BlurListener listener) {
        blurListeners.addIfAbsent(listener);
    }

    public final void removeListener(BlurListener listener) {
        blurListeners.remove(listener);
    }

    public final void registerLayoutListener(GlobalLayoutObserver listener) {
        layoutListeners.addIfAbsent(listener);
    }

    public final void unregisterLayoutListener(GlobalLayoutObserver listener) {
        layoutListeners.remove(listener);
    }

    /**
     * True while no part of this layout is on screen: hidden (itself or an ancestor), detached,
     * or wholly outside the window.
     */
    public final boolean isOffscreen() {
        return !isShown() || !getGlobalVisibleRect(visibleRect);
    }

    /** Whether some part of this layout is on screen now. */
    public final boolean c0() {
        return !isOffscreen();
    }

    /** Adds the content view filling this layout, above any blur view. */
    public final void addContent(View content) {
        addView(content, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
    }

    /** Puts the blur view behind every child, filling this layout. */
    public final void attachBlurView(BlurOverlayView blurView) {
        if (blurView.getParent() == this) {
            return;
        }
        addView(blurView, 0, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
    }

    /** Adds a child with its grid cell params; grid subclasses place it by those params. */
    public void addToGrid(View child, ViewGroup.LayoutParams params) {
        addView(child, params);
    }

    /** Adds a child without asking for a layout pass; call relayout once the adds are done. */
    public final void addViewWithParams(View child, ViewGroup.LayoutParams params) {
        addViewInLayout(child, -1, params, true);
    }

    public void relayout() {
        requestLayout();
        invalidate();
    }

    public final void setCornerRadius(float radius) {
        if (blurHelper != null) {
            blurHelper.setCornerRadius(radius);
        }
    }

    public final void setColor(int color) {
        if (blurHelper != null) {
            blurHelper.paint.setColor(color);
            invalidate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (blurHelper != null && blurHelper.paint.getColor() != 0) {
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), blurHelper.cornerRadius, blurHelper.cornerRadius,
                    blurHelper.paint);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * The background blur of a layout: radius, rounded corners (also used to clip the outline)
     * and the tint drawn under the children.
     */
    public static final class BlurState {
        public final FastAbsoluteLayout owner;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public float radius;
        public float cornerRadius;

        public BlurState(FastAbsoluteLayout owner) {
            this.owner = owner;
            paint.setColor(0);
        }

        public final void setCornerRadius(float newRadius) {
            if (cornerRadius == newRadius) {
                return;
            }
            cornerRadius = newRadius;
            owner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            owner.setClipToOutline(newRadius > 0.0f);
            owner.invalidate();
        }
    }
}
