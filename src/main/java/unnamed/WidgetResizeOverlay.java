/*
 * Runs an interactive resize of the widget view held in DualStateHolder.leftState, following one
 * touch drag until release, cancel or pause. onItem starts a session from the event's
 * TrackingEvent geometry and seeds the pending span from the widget's metadata. Each move in
 * updateResize turns the touch point into a pixel rectangle bounded by one cell and the maximum
 * span, lays the widget out at that size, and derives a cell span passed through hysteresis,
 * validity and placement checks. finishResize ends the session once, and on release it applies the
 * last pending span before requesting layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.lanravik.launcher.R;

/**
 * Touches arrive through onTouchEvent and are handled in consumesTouch; intercept never claims an
 * event.
 */
public final class WidgetResizeOverlay extends AnimatedComponent implements TouchInterceptor, TouchListener2 {

    /**
     * Converted to pixels in bindSlot as handleInset.
     */
    private static final int HANDLE_HIT_PADDING_DP = 10;
    /**
     * The fraction of a cell beyond the half-cell midpoint that a drag must pass before the span
     * moves to a neighbouring value.
     */
    private static final float HYSTERESIS_THRESHOLD_RATIO = 0.15f;

    /**
     * Geometry of the current session, set in onItem; while it is null, touches are not handled.
     */
    public TrackingEvent sizeInfo;
    public final RectF bounds = new RectF();
    /**
     * The last span accepted in updateResize, which applyHysteresis compares against. Both fields
     * are null when the current size cannot be placed, and release then applies no span.
     */
    public Integer pendingWidth;
    public Integer pendingHeight;
    /**
     * Set by finishResize; while it is true, moves and further finishes are ignored until onItem
     * starts a new session.
     */
    public boolean resizeFinished;
    public final RectF previewRect = new RectF();
    public final RectF initialRect = new RectF();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * handleSize and handleInset are pixel values set in bindSlot.
     */
    public float handleSize;
    public float handleInset;

    public WidgetResizeOverlay(int id, ComponentContext ctx) {
        super(id, ctx);
    }

    // Keeps the previous span unless the size moved clearly past the neighbouring cell boundary
    public static int applyHysteresis(int span, Integer previous, float dimension, int contentSize) {
        // With no previous span, or no change from it, there is nothing to smooth.
        if (previous == null || span == previous) return span;
        // Only one-step changes are held back; a jump of two or more spans is taken at once.
        if (Math.abs(span - previous) <= 1) {
            // Example with 100 px cells and a previous span of 2: growing to 3 needs at least 265
            // px (2 + 0.5 + 0.15 cells), so 260 px still returns 2. Shrinking to 1 needs at most
            // 135 px. Callers pass a cell size of at least 1, so the division never divides by
            // zero.
            float ratio = dimension / contentSize;
            if (span > previous) {
                if (!(ratio >= previous + 0.5f + HYSTERESIS_THRESHOLD_RATIO)) return previous;
            } else {
                if (!(ratio <= previous - 0.5f - HYSTERESIS_THRESHOLD_RATIO)) return previous;
            }
        }
        return span;
    }

    @Override
    public final ContextWrapperView createCache() {
        return new ComponentRootView(this, (Context) context, 0);
    }

    // ── Drawing ──

    @Override
    public final void onDraw(Canvas canvas) {}

    // ── Event handling ──

    @Override
    public final void onItem(OverlayEvent event) {
        Object info = event.info;
        sizeInfo = (TrackingEvent) info;
        // A new item resets the session, clearing the pending spans and resizeFinished so touches
        // are handled again.
        pendingWidth = null;
        pendingHeight = null;
        resizeFinished = false;

        // The overlay adds itself as a listener on rightState each time an item arrives; when the
        // holder is absent, no listener is added.
        DualStateHolder holder = AppContainer.instance.find(DualStateHolder.class);
        if (holder != null) {
            holder.rightState.addListener(this);
        }

        if (sizeInfo != null && sizeInfo.origin != null) {
            // Width and height fall back to one cell when they are not positive, and never drop
            // below 1 px. For example, width 0 with cellWidth 120 gives 120; a missing origin
            // leaves the bounds empty.
            int w = sizeInfo.width > 0 ? sizeInfo.width : Math.max(1, sizeInfo.cellWidth);
            int h = sizeInfo.height > 0 ? sizeInfo.height : Math.max(1, sizeInfo.cellHeight);
            bounds.set(sizeInfo.origin.x, sizeInfo.origin.y, sizeInfo.origin.x + w, sizeInfo.origin.y + h);
        } else {
            bounds.setEmpty();
        }

        BadgeView widgetView = getWidgetView();
        if (widgetView != null && widgetView.getMetaData() != null) {
            // Seeding the pending spans from the widget's current metadata makes the first move's
            // hysteresis compare against the size the widget already has.
            pendingWidth = Math.round(((int) widgetView.getMetaData().spanH));
            pendingHeight = Math.round(((int) widgetView.getMetaData().spanV));
        }

        invalidateViews();
    }

    @Override
    public final void onPause() {
        // Ends any open session with no dispatch, span change or commit.
        finishResize(false, false, false);
        DualStateHolder holder = AppContainer.instance.find(DualStateHolder.class);
        // rightState is cleared only when it still points at this overlay, so another owner is
        // left in place.
        if (holder != null && holder.rightState.get() == this) {
            holder.rightState.set(null);
        }
    }

    // ── Touch ──

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches count as handled only during an open session; the result of consumesTouch is not
        // used.
        if (!resizeFinished && sizeInfo != null) {
            consumesTouch(event);
            return true;
        }
        return false;
    }

    @Override
    public final Boolean intercept(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean consumesTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            // DOWN does nothing, so resizing tracks from the first MOVE.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                updateResize(event);
                break;
            // UP applies the final position and then finishes with the size applied and a commit.
            case MotionEvent.ACTION_UP:
                updateResize(event);
                finishResize(true, true, true);
                break;
            // CANCEL finishes with the dispatch and commit but leaves the widget's spans
            // unchanged.
            case MotionEvent.ACTION_CANCEL:
                finishResize(true, false, true);
                break;
        }
        // Returns true for every action.
        return true;
    }

    @Override
    public final boolean allowsSwipe() {
        return false;
    }

    @Override
    public final long getTimeout() {
        return 0L;
    }

    @Override
    public final Integer getTintColor() {
        return null;
    }

    @Override
    public final Integer getOverrideColor() {
        return Integer.valueOf(0);
    }

    // ── Resize logic ──

    public final void updateResize(MotionEvent event) {
        BadgeView widgetView = getWidgetView();
        // Nothing happens without a session, after it has finished, or when no widget is held.
        if (sizeInfo == null || resizeFinished || widgetView == null) return;

        float touchX = event.getX();
        float touchY = event.getY();

        RectF rect = this.bounds;
        if (sizeInfo != null) {
            // The raw size is the touch point measured from the origin, plus the event's offsets.
            float rawW = touchX - sizeInfo.origin.x + sizeInfo.offsetX;
            float rawH = touchY - sizeInfo.origin.y + sizeInfo.offsetY;

            // minW is the raw width raised to at least one cell, and maxW then caps it at
            // cellWidth × maxSpanX. For example, with cell 100, max span 4, origin 50 and offset
            // 10, a touch at 300 gives 260 and keeps it, while a touch at 500 gives 460, capped at
            // 400.
            float minW = Math.max(Math.max(1, sizeInfo.cellWidth), rawW);
            float minH = Math.max(Math.max(1, sizeInfo.cellHeight), rawH);

            float maxW = Math.min(Math.max(1, sizeInfo.cellWidth) * Math.max(1, sizeInfo.maxSpanX), minW);
            float maxH = Math.min(Math.max(1, sizeInfo.cellHeight) * Math.max(1, sizeInfo.maxSpanY), minH);

            rect.set(sizeInfo.origin.x, sizeInfo.origin.y, sizeInfo.origin.x + maxW, sizeInfo.origin.y + maxH);
        } else {
            rect.setEmpty();
        }

        // The pixel size becomes a cell count through WidgetUtils.divideRounded, and
        // applyHysteresis then holds the last accepted span near cell boundaries.
        int cellW = WidgetUtils.divideRounded(Math.round(rect.width()), Math.max(1, sizeInfo.cellWidth));
        int cellH = WidgetUtils.divideRounded(Math.round(rect.height()), Math.max(1, sizeInfo.cellHeight));
        cellW = applyHysteresis(cellW, pendingWidth, rect.width(), Math.max(1, sizeInfo.cellWidth));
        cellH = applyHysteresis(cellH, pendingHeight, rect.height(), Math.max(1, sizeInfo.cellHeight));

        int prevSpanW = sizeInfo.spanX;
        int prevSpanH = sizeInfo.spanY;
        int maxCols = Math.max(1, sizeInfo.maxSpanX);
        int maxRows = Math.max(1, sizeInfo.maxSpanY);
        // Each axis is clamped to the range 1 through its maximum span.
        int clampedW = MathUtils.clamp(Math.max(1, cellW), 1, maxCols);
        int clampedH = MathUtils.clamp(Math.max(1, cellH), 1, maxRows);

        // When GridMath rejects the span, a fallback is chosen in this order: 2x1 if the prior
        // span is at least as wide as tall and two columns fit; else 1x2 if two rows fit; else 2x1
        // if two columns fit; else 1x1. For example, a prior 1x3 with a 4x4 maximum gives 1x2.
        if (!GridMath.isValidSpan(clampedW, clampedH)) {
            SizeSpec fallback;
            if (Math.max(1, prevSpanW) >= Math.max(1, prevSpanH) && maxCols >= 2)
                fallback = new SizeSpec(2, 1);
            else if (maxRows >= 2)
                fallback = new SizeSpec(1, 2);
            else if (maxCols >= 2)
                fallback = new SizeSpec(2, 1);
            else
                fallback = new SizeSpec(1, 1);
            clampedW = fallback.width;
            clampedH = fallback.height;
        }

        // The chosen span is validated again, so a rejected fallback ends with null pending spans.
        boolean canAccommodate = GridMath.isValidSpan(clampedW, clampedH)
                && clampedW <= maxCols && clampedH <= maxRows;

        int targetW = Math.max(1, clampedW);
        int targetH = Math.max(1, clampedH);

        // Only a span that GridMath accepts and that LauncherUtils4.canPlaceAt confirms for this
        // widget becomes pending; otherwise pending is cleared and release applies no span.
        if (canAccommodate && GridMath.isValidSpan(targetW, targetH)
                && LauncherUtils4.canPlaceAt(widgetView, targetW, targetH)) {
            if (pendingWidth == null || pendingHeight == null
                    || pendingWidth != targetW || pendingHeight != targetH) {
                pendingWidth = targetW;
                pendingHeight = targetH;
            }
        } else {
            pendingWidth = null;
            pendingHeight = null;
        }

        // The widget follows the finger in pixels, not snapped to cells. Layout happens only when
        // the pixel size differs, with dragActive set during it.
        int w = Math.max(1, Math.round(rect.width()));
        int h = Math.max(1, Math.round(rect.height()));
        if (widgetView.getWidth() != w || widgetView.getHeight() != h) {
            widgetView.dragActive = true;
            int left = widgetView.getLeft();
            int top = widgetView.getTop();
            // The top-left corner stays fixed, and the widget grows or shrinks toward the touch
            // point.
            widgetView.layout(left, top, left + w, top + h);
            widgetView.updateLayoutMetrics();
            widgetView.updateOverlayBounds();
            widgetView.invalidate();
            widgetView.postInvalidateOnAnimation();
        }

        invalidateViews();
    }

    /**
     * invalidate sends the window-manager dispatch, applySize applies the pending span, and commit
     * posts a delayed task on the widget. The body runs once per session because resizeFinished is
     * set first.
     */
    public final void finishResize(boolean invalidate, boolean applySize, boolean commit) {
        ComponentContext component = this.componentContext;
        if (!resizeFinished) {
            resizeFinished = true;

            BadgeView widgetView = getWidgetView();
            if (widgetView != null) {
                if (applySize) {
                    widgetView.dragActive = false;
                    // dragPending is raised only around the span change and is cleared just below
                    // together with dragActive.
                    widgetView.dragPending = true;
                    if (pendingWidth != null && pendingHeight != null) {
                        int pw = pendingWidth;
                        int ph = pendingHeight;
                        // The span is checked again at release, and onDragMove is skipped when it
                        // equals the item's stored spans. onDragMove receives the height before
                        // the width.
                        if (GridMath.isValidSpan(pw, ph)
                                && LauncherUtils4.canPlaceAt(widgetView, pw, ph)
                                && (widgetView.itemData == null
                                || Math.round(((int) widgetView.itemData.spanH)) != pw
                                || Math.round(((int) widgetView.itemData.spanV)) != ph)) {
                            widgetView.onDragMove(ph, pw);
                        }
                    }
                }

                widgetView.dragActive = false;
                widgetView.dragPending = false;
                // Layout is requested on the parent when the parent is a View, otherwise on the
                // widget itself.
                ViewParent parent = widgetView.getParent();
                if (parent instanceof View) {
                    ((View) parent).requestLayout();
                } else {
                    widgetView.requestLayout();
                }

                if (commit) {
                    // The commit posts a MultiTaskRunnable2 of kind 17 on the widget, 200 ms
                    // later.
                    widgetView.postDelayed(new MultiTaskRunnable2(17, this, widgetView), 200L);
                }
            }

            // The component context is cast to both LauncherHost and BaseLauncherActivity, so it
            // must be both. The touch mode is set to 10 even when no widget is held.
            LauncherHost activity = (LauncherHost) component;
            ((BaseLauncherActivity) activity).launcherHost.touchController.touchState.mode = 10;
            invalidateViews();

            if (invalidate) {
                // The dispatch goes to the launcher model's window manager.
                ServiceLocator2.dispatch(16, 11, -1, null,
                        (LocalWindowManager) activity.getLauncherModel().windowManager);
            }
        }
    }

    public static BadgeView getWidgetView() {
        // Returns null when the holder is missing or when leftState holds nothing.
        DualStateHolder holder = AppContainer.instance.find(DualStateHolder.class);
        if (holder == null) return null;
        return (BadgeView) holder.leftState.get();
    }

    public final void invalidateViews() {
        // postInvalidate is used on the cached overlay view and on the attached view, each only
        // when present, so this may be called off the UI thread.
        View overlay = this.cache;
        if (overlay != null) {
            overlay.postInvalidate();
        }
        if (attachedView != null) {
            attachedView.postInvalidate();
        }
    }

    @Override
    public final void bindSlot(int color, ContextWrapperView key) {
        // Both parameters are unused; the paints and sizes come from the context and from dp
        // conversions.
        int originalColor = ((Context) context).getColor(R.color.grey300);
        // The border is grey300 at alpha 128, about half opacity, while the handles use the full
        // colour.
        int borderColor = Color.argb(128, Color.red(originalColor),
                Color.green(originalColor), Color.blue(originalColor));
        handleSize = AppUtils5.dipToPx(16f);
        handleInset = AppUtils5.dipToPx(HANDLE_HIT_PADDING_DP);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(AppUtils5.dipToPx(3f));
        borderPaint.setColor(borderColor);

        handlePaint.setStyle(Paint.Style.STROKE);
        // Handles use a 10 dp stroke with round caps, wider than the 3 dp border.
        handlePaint.setStrokeWidth(AppUtils5.dipToPx(10f));
        handlePaint.setStrokeCap(Paint.Cap.ROUND);
        handlePaint.setColor(originalColor);
    }

    @Override
    public final int getLayoutId() {
        return 11;
    }
}
