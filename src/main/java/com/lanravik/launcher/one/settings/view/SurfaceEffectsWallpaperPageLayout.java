/*
 * Paints a full-size background fill, colored by LauncherUtils5.getBackgroundColor, with a rounded
 * hole cut where a chosen preview view sits, so what lies beneath shows through that area.
 * setPreviewHoleView picks the view whose on-screen bounds become the hole. setScrollTrackingView
 * registers layout and scroll-changed listeners on a view that moves it, plus an overscroll
 * listener when that view is a DnaDampedNestContainer. Redraw requests go through scheduleRedraw,
 * which posts redrawRunnable once while redrawPending is set. onDetachedFromWindow unregisters
 * both views and removes any posted redraw.
 */
package com.lanravik.launcher.one.settings.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

import unnamed.AppUtils5;
import unnamed.FlingRunnable;
import unnamed.OverscrollRelay;
import unnamed.LauncherUtils5;
import unnamed.PageLayoutChangeListener;
import unnamed.PageScrollChangedListener;

public class SurfaceEffectsWallpaperPageLayout extends FrameLayout {
    public static final int DEFAULT_STATE = 0;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path holePath = new Path();
    public final Rect viewRect = new Rect();
    public final RectF holeRect = new RectF();
    /**
     * Posted by scheduleRedraw; the redrawPending flag keeps it from being queued more than once.
     */
    public final FlingRunnable redrawRunnable = new FlingRunnable(5, this);
    public final PageLayoutChangeListener previewLayoutListener = new PageLayoutChangeListener(this, 0);
    public final PageLayoutChangeListener scrollLayoutListener = new PageLayoutChangeListener(this, 1);
    public final PageScrollChangedListener scrollChangedListener = new PageScrollChangedListener(this);
    public final OverscrollRelay overscrollListener = new OverscrollRelay(this);

    public View previewHoleView;
    public View scrollTrackingView;
    public ViewTreeObserver scrollObserver;
    /**
     * Set once redrawRunnable is posted; onDetachedFromWindow resets it along with removing the
     * callback.
     */
    public boolean redrawPending;

    public SurfaceEffectsWallpaperPageLayout(Context context) {
        super(context);
        initView();
    }

    public SurfaceEffectsWallpaperPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SurfaceEffectsWallpaperPageLayout(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setWillNotDraw(false);
        // Disables clipping of children and padding, so content can draw outside its own bounds.
        setClipChildren(false);
        setClipToPadding(false);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Passing null runs the normal unregister paths, so the tracked views keep none of this
        // layout's listeners after detach.
        setScrollTrackingView(null);
        setPreviewHoleView(null);
        removeCallbacks(redrawRunnable);
        // Reset together with the callback removal so that a later attach can post a redraw again.
        redrawPending = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        fillPaint.setColor(LauncherUtils5.getBackgroundColor(getContext()));
        holePath.reset();
        // With EVEN_ODD, the inner round rect is enclosed twice and left unfilled, so the path
        // paints everything except the hole.
        holePath.setFillType(Path.FillType.EVEN_ODD);
        holePath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);

        View targetView = previewHoleView;
        // A missing, zero-size or hidden target gets no hole, and the whole area is filled.
        if (targetView != null
                && targetView.getWidth() > 0
                && targetView.getHeight() > 0
                && targetView.isShown()) {
            viewRect.set(0, 0, targetView.getWidth(), targetView.getHeight());
            // offsetDescendantRectToMyCoords applies layout positions and scroll offsets but not
            // view translations, which the loop below adds.
            offsetDescendantRectToMyCoords(targetView, viewRect);
            holeRect.set(viewRect);

            // Include the translations of the view and its ancestors
            View current = targetView;
            while (current != this) {
                holeRect.offset(current.getTranslationX(), current.getTranslationY());
                // Stops if the parent chain leaves the view hierarchy before reaching this layout.
                if (!(current.getParent() instanceof View)) break;
                current = (View) current.getParent();
            }

            float radius = AppUtils5.dipToPx(24.0f);
            holePath.addRoundRect(holeRect, radius, radius, Path.Direction.CW);
        }

        canvas.drawPath(holePath, fillPaint);
        super.onDraw(canvas);
    }

    public void setPreviewHoleView(View view) {
        // Setting the same view again changes no listeners and triggers no redraw.
        if (previewHoleView == view) return;

        PageLayoutChangeListener listener = previewLayoutListener;
        if (previewHoleView != null) previewHoleView.removeOnLayoutChangeListener(listener);
        previewHoleView = view;
        if (view != null) view.addOnLayoutChangeListener(listener);
        scheduleRedraw();
    }

    public void setScrollTrackingView(View view) {
        if (scrollTrackingView == view) return;

        PageLayoutChangeListener tracker = scrollLayoutListener;
        if (scrollTrackingView != null) {
            scrollTrackingView.removeOnLayoutChangeListener(tracker);
            if (scrollTrackingView instanceof DnaDampedNestContainer) {
                ((DnaDampedNestContainer) scrollTrackingView).setOverscrollTranslationListener(null);
            }
        }

        // Removal uses the observer captured at registration. If that observer has died, removal
        // goes through the old view's current observer instead, because a dead ViewTreeObserver
        // throws when used.
        if (scrollObserver != null) {
            ViewTreeObserver observer = scrollObserver;
            ViewTreeObserver.OnScrollChangedListener scrollRedraw = scrollChangedListener;
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(scrollRedraw);
            } else if (scrollTrackingView != null) {
                scrollTrackingView.getViewTreeObserver().removeOnScrollChangedListener(scrollRedraw);
            }
            scrollObserver = null;
        }

        scrollTrackingView = view;
        if (view != null) {
            view.addOnLayoutChangeListener(tracker);
            // Stored so that the same observer can be unregistered later, even if the view's
            // observer changes.
            scrollObserver = view.getViewTreeObserver();
            scrollObserver.addOnScrollChangedListener(scrollChangedListener);
            if (view instanceof DnaDampedNestContainer) {
                ((DnaDampedNestContainer) view).setOverscrollTranslationListener(overscrollListener);
            }
        }
        scheduleRedraw();
    }

    /**
     * The followed container moved its content by overscroll, so the hole must follow it.
     */
    public final void onOverscrollTranslationChanged() {
        scheduleRedraw();
    }

    public final void scheduleRedraw() {
        // While detached, a plain invalidate is used and nothing is posted, so redrawPending stays
        // untouched.
        if (!isAttachedToWindow()) {
            invalidate();
            return;
        }
        // Repeated requests are folded into a single posted redrawRunnable.
        if (redrawPending) return;
        redrawPending = true;
        postOnAnimation(redrawRunnable);
    }
}
