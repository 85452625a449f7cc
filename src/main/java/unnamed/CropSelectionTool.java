/*
 * A touch-driven resize tool for a grid widget. Each move recomputes cropRect from the finger
 * position relative to bounds.origin, clamps it to the span limits, snaps the span with hysteresis
 * and asks the current CropController to preview the pixel size. onDataUpdate resets all
 * per-gesture state from a new ViewBounds and loads the limits. Up, cancel and onPause call
 * commitCrop, which applies or discards the result; the busy flag lets that happen only once until
 * the next onDataUpdate.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lanravik.launcher.R;

public final class CropSelectionTool extends ComponentBase2 implements TouchInterceptor, TouchListener2 {

    /**
     * Fraction of a cell that the drag must go past the half-cell midpoint before snapSize changes
     * the span. For example, growing from 2 to 3 cells needs 2.65 cells.
     */
    private static final float DRAG_DEBOUNCE_DELTA = 0.15f;

    /**
     * Current selection in view pixels. It is set by onDataUpdate and by each move, and commitCrop
     * rounds its width and height.
     */
    public final RectF cropRect = new RectF();
    public final RectF viewRect = new RectF();
    public final RectF boundsRect = new RectF();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float handleRadius;
    public float handleSize;
    /**
     * The bounds from the last onDataUpdate. Here left and top serve as the pixel size of one cell
     * (floored to 1), width and height as the maximum spans (1000 when not positive), and origin
     * as the fixed corner of the rectangle.
     */
    public ViewBounds bounds;
    /**
     * The last accepted span in cells. Null means there is no span yet, or the layout returned
     * code 3. commitCrop applies a grid size only when both spans are non-null.
     */
    public Integer lastWidth;
    public Integer lastHeight;

    /**
     * Set by commitCrop and cleared only by onDataUpdate. While it is true, moves are ignored and
     * further commits return at once.
     */
    public boolean busy;
    public boolean animating;
    /**
     * left and top are the minimum spans, and maxSpanX and maxSpanY the maximum spans. When this
     * is null, a 1x1 minimum up to the bounds size is used.
     */
    public CropArea sizeLimits;

    public CropSelectionTool(WindowHost host, int i) {
        super(host, i);
    }

    @Override
    public final ContextTask createTouchHelper() {
        return new BorderDrawView(this, (Context) this.stateHolder, 1);
    }

    @Override
    public final Boolean intercept(MotionEvent ev) {
        return Boolean.FALSE;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return acceptsTouch(ev);
    }

    @Override
    public final boolean acceptsTouch(MotionEvent ev) {
        // ACTION_DOWN is not handled. Returning true for every event keeps the rest of the gesture
        // coming to this tool.
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                updateCropRect(ev);
                break;
            case MotionEvent.ACTION_UP:
                updateCropRect(ev);
                // The final position is applied first, so the commit uses the rectangle under the
                // lifted finger, then commits with animation.
                commitCrop(true, true, true);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel still applies but does not animate. Changes are discarded and the
                // bounds reset, and because no transition starts, the window operation is
                // dispatched at once.
                commitCrop(true, false, true);
                break;
        }
        return true;
    }

    public final void updateCropRect(MotionEvent ev) {
        // Without bounds there is no anchor or cell size. After a commit the rectangle must stay
        // as it was committed.
        if (bounds == null || busy) return;
        float touchX = ev.getX();
        float touchY = ev.getY();
        ViewBounds current = bounds;
        Point origin = current.origin;
        // Distance from the anchor corner to the finger, plus the scaleX offset. For example,
        // origin.x 100, touchX 340 and scaleX 20 give 260.
        float rawWidth = touchX - origin.x + current.scaleX;
        float rawHeight = touchY - origin.y + current.scaleY;

        // Never smaller than one cell.
        float width = Math.max(Math.max(1, current.left), rawWidth);
        float height = Math.max(Math.max(1, bounds.top), rawHeight);

        CropArea handlerLimits = sizeLimits;
        if (handlerLimits == null) {
            int spanLimitX = bounds != null && bounds.width > 0 ? bounds.width : 1000;
            int spanLimitY = bounds != null && bounds.height > 0 ? bounds.height : 1000;
            handlerLimits = new CropArea(1, 1, spanLimitX, spanLimitY, 4);
        }
        int maxSpanY = handlerLimits.maxSpanY;
        int minSpanY = handlerLimits.top;
        int maxSpanX = handlerLimits.maxSpanX;
        int minSpanX = handlerLimits.left;

        // Clamp the size to the allowed span range.
        if (minSpanX <= maxSpanX && minSpanY <= maxSpanY) {
            float minWidth = Math.max(Math.max(1, bounds.left) * minSpanX, width);
            float minHeight = Math.max(Math.max(1, bounds.top) * minSpanY, height);
            width = Math.min(Math.max(1, bounds.left) * maxSpanX, minWidth);
            height = Math.min(Math.max(1, bounds.top) * maxSpanY, minHeight);
        }

        // The rectangle stays anchored at origin and grows right and down.
        float left = origin.x;
        float top = origin.y;
        cropRect.set(left, top, width + left, height + top);
        CropController controller = getWidgetView();
        // Converts the pixel size to cells, then lets snapSize hold the previous span near a cell
        // boundary.
        int gridWidth = GridMath.toCells(Math.round(cropRect.width()), Math.max(1, bounds.left));
        gridWidth = snapSize(gridWidth, lastWidth, cropRect.width(), Math.max(1, bounds.left));
        int gridHeight = GridMath.toCells(Math.round(cropRect.height()), Math.max(1, bounds.top));
        gridHeight = snapSize(gridHeight, lastHeight, cropRect.height(), Math.max(1, bounds.top));

        CropArea constraints = sizeLimits;
        if (constraints == null) {
            int csSpanLimitX = bounds != null && bounds.width > 0 ? bounds.width : 1000;
            int csSpanLimitY = bounds != null && bounds.height > 0 ? bounds.height : 1000;
            constraints = new CropArea(1, 1, csSpanLimitX, csSpanLimitY, 4);
        }
        // The triple carries a result code in x and the spans in y and z. Code 3 clears the stored
        // spans, so commitCrop will not apply a grid size.
        IntTriple desc = WallpaperColorUtils.computeGridLayout(gridWidth, gridHeight, constraints.left, constraints.top, constraints.maxSpanX, constraints.maxSpanY);
        int spanY = desc.z;
        int spanX = desc.y;
        if (desc.x != 3) {
            if (lastWidth == null || lastHeight == null || lastWidth != spanX || lastHeight != spanY) {
                lastWidth = spanX;
                lastHeight = spanY;
            }
        } else {
            lastWidth = null;
            lastHeight = null;
        }

        // The controller gets the rounded pixel size, not the cell span.
        if (controller != null) {
            controller.previewSize(Math.round(cropRect.width()), Math.round(cropRect.height()));
        }
        invalidateViews();
    }

    // Keeps the previous span until the drag passes the cell boundary by a margin.
    public static int snapSize(int currentLimit, Integer lastSize, float displayedDim, int baseUnit) {
        if (lastSize == null) return currentLimit;
        int delta = Math.abs(currentLimit - lastSize);
        if (currentLimit == lastSize || delta > 1) return currentLimit;

        float normalizedDim = displayedDim / baseUnit;
        if (currentLimit > lastSize) {
            float threshold = lastSize + 0.5f + DRAG_DEBOUNCE_DELTA;
            return normalizedDim >= threshold ? currentLimit : lastSize;
        }
        return normalizedDim <= lastSize - 0.5f - DRAG_DEBOUNCE_DELTA ? currentLimit : lastSize;
    }

    /**
     * Posts a redraw to both the touch helper and the attached view, whichever exist, so either
     * can be called from any thread.
     */
    public final void invalidateViews() {
        if (touchHelper != null) {
            touchHelper.postInvalidate();
        }
        if (attachedView != null) {
            attachedView.postInvalidate();
        }
    }

    @Override
    public final int getContentType() {
        // The same value as the window id that commitCrop dispatches.
        int n = 9;
        return n;
    }

    public final void commitCrop(boolean apply, boolean shouldAnimate, boolean deferFilter) {
        // Guards against a second commit, for example an ACTION_UP followed by onPause, until
        // onDataUpdate clears busy.
        if (busy) return;
        boolean transitionStarted = true;
        busy = true;
        CropController controller = getWidgetView();
        // The selection size is captured before any controller call.
        int selectedWidth = Math.round(cropRect.width());
        int selectedHeight = Math.round(cropRect.height());

        if (controller != null) {
            if (shouldAnimate) {
                controller.prepareCommit();
            }
            boolean modeChanged = false;
            if (shouldAnimate && lastWidth != null && lastHeight != null) {
                // The arguments go height first, then width. The result is passed on to animateTo.
                modeChanged = controller.applyGridSize(lastHeight, lastWidth);
            }
            // modeChanged can only be true when animating, so changes are discarded exactly on the
            // non-animated path.
            if (!modeChanged && !shouldAnimate) {
                controller.discardChanges();
            }
            if (shouldAnimate) {
                animating = true;
                controller.animateTo(selectedWidth, selectedHeight, new AppController(this, apply, controller), modeChanged, new ViewAttachRunnable(this, controller, 0));
            } else {
                // With no animation, no transition is in progress, so the dispatch below can run.
                controller.resetBounds();
                if (deferFilter) {
                    controller.getView().post(new ViewAttachRunnable(this, controller, 1));
                }
                transitionStarted = false;
            }
        } else {
            transitionStarted = false;
        }
        BaseLauncherActivity launcherHost = (BaseLauncherActivity) this.contextHolder;
        // The touch state's mode is set to 10 on every path, including when there is no
        // controller.
        launcherHost.launcherHost.touchController.touchState.mode = 10;
        invalidateViews();
        // When an animation has started, nothing is dispatched here.
        if (apply && !transitionStarted) {
            ((LocalWindowManager) launcherHost.getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(16, 9, -1, null));
        }
    }

    @Override
    public final void onPause() {
        // Ends any selection without applying, animating or posting the deferred runnable.
        commitCrop(false, false, false);
    }

    @Override
    public final void drawOverlay(Canvas canvas) {}

    @Override
    public final boolean isSwipeable() {
        return false;
    }

    /** The widget whose handle was grabbed: GridCellView and WidgetStackView attach to the holder as they send window 9. */
    private static CropController getWidgetView() {
        // Reads the shared holder's current value on each call, and it may be null. Every caller
        // here checks for null.
        return (CropController) AppContainer.instance.get(ObservableHolder.class).store.get();
    }

    @Override
    public final void onDataUpdate(final OverlayEvent data) {
        // A null info, or null origin, empties cropRect, and moves are then ignored because bounds
        // is null.
        ViewBounds newBounds = (ViewBounds) data.info;
        // Resets all per-gesture state, including busy, so the new gesture can commit again.
        bounds = newBounds;
        lastWidth = null;
        lastHeight = null;
        busy = false;
        animating = false;
        Point origin;
        if (newBounds != null && (origin = newBounds.origin) != null) {
            // The initial size uses right and bottom when they are positive, and otherwise one
            // cell. For example, right 0 with left 120 gives a width of 120.
            int initW = newBounds.right <= 0 ? Math.max(1, newBounds.left) : newBounds.right;
            int initH = bounds.bottom <= 0 ? Math.max(1, bounds.top) : bounds.bottom;
            int x = origin.x;
            int y = origin.y;
            cropRect.set(x, y, x + initW, y + initH);
        } else {
            cropRect.setEmpty();
        }
        // Seeds the last span from the widget's metadata, so the snap hysteresis starts from its
        // current size.
        Deletable item = getWidgetView();
        if (item != null && item.getMetaData() != null) {
            lastWidth = Math.round(item.getMetaData().spanH);
            lastHeight = Math.round(item.getMetaData().spanV);
        }
        int sbf = bounds != null && bounds.width > 0 ? bounds.width : 1000;
        int sbp = bounds != null && bounds.height > 0 ? bounds.height : 1000;
        // The default limits stay in place unless both a controller and bounds exist to provide a
        // widget spec.
        sizeLimits = new CropArea(1, 1, sbf, sbp, 4);
        CropController controller = getWidgetView();
        if (controller != null && bounds != null) {
            sizeLimits = controller.getWidgetSpec(bounds.width, bounds.height, Math.max(1, bounds.left), Math.max(1, bounds.top));
        }
        invalidateViews();
    }

    @Override
    public final long getDurationMillis() { return 0L; }

    @Override
    public final Integer getBackgroundColorOverride() {
        final int w = 0;
        return w;
    }

    @Override
    public final Integer computeAccentColor() { return null; }

    @Override
    public final void bindTouchHelper(int i, ContextTask helper) {
        // Handles use grey300, and the border uses the same color at alpha 128. Sizes are
        // converted from dp to pixels.
        final int accentColor = ((Context) this.stateHolder).getColor(R.color.grey300);
        final int softenedColor = Color.argb(128, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor));
        handleRadius = DisplayUtils.dpToPxInt(16f);
        handleSize = DisplayUtils.dpToPxInt(10f);
        Paint.Style strokeStyle = Paint.Style.STROKE;
        borderPaint.setStyle(strokeStyle);
        borderPaint.setStrokeWidth(DisplayUtils.dpToPxInt(3f));
        borderPaint.setColor(softenedColor);
        handlePaint.setStyle(strokeStyle);
        handlePaint.setStrokeWidth(DisplayUtils.dpToPxInt(10f));
        handlePaint.setStrokeCap(Paint.Cap.ROUND);
        handlePaint.setColor(accentColor);
    }
}
