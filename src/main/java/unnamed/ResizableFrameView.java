/*
 * Drives a touch resize of the folder icon held in the DualMapHolder's firstMap, tracking a crop
 * rectangle from the grid origin to the finger and snapping it to whole cell spans. onDataUpdate
 * loads the grid parameters, resets the hints and the lock, and registers this view in the
 * holder's secondMap. Each move event goes to resizeTo, which lays the icon out at the crop size
 * live and records the snapped span in widthHint and heightHint. Up or cancel calls finishResize,
 * which applies the span only on up, clears dragging state and locks out further input until the
 * next data update; onUnbind finishes without applying and unregisters.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.lanravik.launcher.R;

public final class ResizableFrameView extends ComponentBase2 implements TouchInterceptor, TouchListener {
   public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   /**
    * Set by finishResize; while true, onTouch and resizeTo ignore input and finishResize returns
    * at once. Only onDataUpdate clears it.
    */
   public boolean locked;
   /**
    * Both minimums hold pixel values from dpToPx, 10 dp for height and 16 dp for width.
    */
   public float minHeightDp;
   public float minWidthDp;
   public TrackingEvent layoutParams;
   /**
    * Rectangle anchored at params.origin; its width and height become the icon's layout size and
    * are converted to cell spans.
    */
   public final RectF cropRect = new RectF();
   public final RectF handleRect = new RectF();
   public final RectF boundsRect = new RectF();
   /**
    * Last accepted span in cells, or null when the current size cannot be placed; it is also the
    * reference clampSize sticks to and the span finishResize applies.
    */
   public Integer widthHint;
   public Integer heightHint;
   public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

   public ResizableFrameView(WindowHost activity, int type) {
      super(activity, type);
   }

   // Sticks to the previous span until the size moves 0.15 cells past the halfway point.
   public static int clampSize(int size, Integer hint, float lengthPx, int cellPx) {
      // Only a size exactly one cell away from the hint is held back. Example: hint 2, size 3,
      // cell 100 px: 260 px is 2.6 cells, under 2.65, so 2 is returned; at 266 px, 2.66 cells lets
      // 3 stand.
      if (hint != null && size != hint.intValue() && Math.abs(size - hint.intValue()) <= 1) {
         float cells = lengthPx / cellPx;
         if (size > hint.intValue()) {
            if (!(cells >= hint.intValue() + 0.5F + 0.15F)) {
               return hint;
            }
         } else if (!(cells <= hint.intValue() - 0.5F - 0.15F)) {
            size = hint;
         }
      }

      return size;
   }

   /**
    * Returns null when no DualMapHolder is registered; otherwise whatever icon its firstMap holds,
    * which may itself be null.
    */
   public static LargeFolderIcon currentView() {
      DualMapHolder holder = AppComponents.components.get(DualMapHolder.class);
      if (holder == null) {
         return null;
      }

      return (LargeFolderIcon) holder.firstMap.get();
   }

   @Override
   public final ContextTask createTouchHelper() {
      return new BorderDrawView(this, (Context) this.stateHolder, 0);
   }

   @Override
   public final int getContentType() {
      return 11;
   }

   @Override
   public final void bindTouchHelper(int screenWidth, ContextTask skipConditionCheck) {
      int baseColor = ((Context) this.stateHolder).getColor(R.color.grey300);
      // The border is the grey300 color at alpha 128 of 255, so about half transparent, while
      // handles use it fully opaque.
      int borderColor = Color.argb(128, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
      this.minWidthDp = DisplayUtils.dpToPx(16.0F);
      this.minHeightDp = DisplayUtils.dpToPx(10.0F);
      this.borderPaint.setStyle(Paint.Style.STROKE);
      this.borderPaint.setStrokeWidth(DisplayUtils.dpToPx(3.0F));
      this.borderPaint.setColor(borderColor);
      this.handlePaint.setStyle(Paint.Style.STROKE);
      this.handlePaint.setStrokeWidth(DisplayUtils.dpToPx(10.0F));
      this.handlePaint.setStrokeCap(Paint.Cap.ROUND);
      this.handlePaint.setColor(baseColor);
   }

   @Override
   public final boolean isSwipeable() {
      return false;
   }

   @Override
   public final Boolean intercept(MotionEvent event) {
      return Boolean.FALSE;
   }

   @Override
   public final void onDataUpdate(OverlayEvent data) {
      // data.info may not carry an origin; then the crop rect is left empty.
      this.layoutParams = (TrackingEvent) data.info;
      this.widthHint = null;
      this.heightHint = null;
      this.locked = false;
      DualMapHolder pendingHolder = AppComponents.components.get(DualMapHolder.class);
      if (pendingHolder != null) {
         // Registers this view as the active resizer so onUnbind can later clear the slot.
         pendingHolder.secondMap.set(this);
      }

      TrackingEvent params = this.layoutParams;
      Point origin;
      if (params != null && (origin = params.origin) != null) {
         int widthPx = params.width;
         // A non-positive width or height falls back to one cell, at least 1 px, so the rect is
         // never empty when an origin is known.
         int width = widthPx <= 0 ? Math.max(1, params.cellWidth) : widthPx;
         TrackingEvent current = this.layoutParams;
         int heightPx = current.height;
         int height = heightPx <= 0 ? Math.max(1, current.cellHeight) : heightPx;
         int x = origin.x;
         int y = origin.y;
         this.cropRect.set(x, y, x + width, y + height);
      } else {
         this.cropRect.setEmpty();
      }

      LargeFolderIcon view = currentView();
      if (view != null && view.getMetaData() != null) {
         // Hints start at the icon's current rounded cell spans, so clampSize first sticks to the
         // existing size.
         this.widthHint = Math.round(view.getMetaData().cellX);
         this.heightHint = Math.round(view.getMetaData().cellY);
      }

      this.invalidateViews();
   }

   @Override
   public final void onUnbind() {
      // Unbinding commits nothing: no span is applied, no grid relayout is dispatched and no
      // delayed task is posted.
      this.finishResize(false, false, false);
      DualMapHolder pendingHolder = AppComponents.components.get(DualMapHolder.class);
      // The slot is cleared only if it still points to this instance, so a newer resizer stays
      // registered.
      if (pendingHolder != null && pendingHolder.secondMap.get() == this) {
         pendingHolder.secondMap.set(null);
      }
   }

   @Override
   public final void drawOverlay(Canvas canvas) {
   }

   public final void finishResize(boolean relayoutGrid, boolean applyLogic, boolean resetDraggingDelayed) {
      WindowHost activity = (WindowHost) this.contextHolder;
      if (!this.locked) {
         this.locked = true;
         LargeFolderIcon view = currentView();
         if (view != null) {
            if (applyLogic) {
               view.dragging = false;
               view.dragPending = true;
               if (this.widthHint != null && this.heightHint != null) {
                  // cellX takes heightHint and cellY takes widthHint, so isMultiCell and
                  // canPlaceAt receive (width, height) while onDragMove receives (height, width).
                  int cellX = this.heightHint;
                  int cellY = this.widthHint;
                  if (LayoutUtils.isMultiCell(cellY, cellX) && LauncherUtils4.canPlaceAt(view, cellY, cellX)) {
                     LauncherItemEntity metaData = view.getMetaData();
                     // onDragMove runs only when metadata is missing or the rounded cellX/cellY
                     // differ from the chosen width/height, so an unchanged span is not reapplied.
                     if (metaData == null || Math.round(metaData.cellX) != cellY || Math.round(view.getMetaData().cellY) != cellX) {
                        view.onDragMove(cellX, cellY);
                     }
                  }
               }
            }

            view.dragging = false;
            view.dragPending = false;
            ViewParent parent = view.getParent();
            // Requesting layout on the parent view, when there is one, lets the grid re-place the
            // icon at its committed span.
            if (parent instanceof View) {
               ((View) parent).requestLayout();
            } else {
               view.requestLayout();
            }

            if (resetDraggingDelayed) {
               // After 200 ms a BackgroundTask4 built with this view and the icon is posted on the
               // icon.
               view.postDelayed(new BackgroundTask4(15, this, view), 200L);
            }
         }

         BaseLauncherActivity model = (BaseLauncherActivity) activity;
         // The touch mode is reset even when no icon is found.
         model.launcherHost.touchController.touchState.mode = 10;
         this.invalidateViews();
         if (relayoutGrid) {
            ((LocalWindowManager) model.getLauncherModel().windowManager).dispatchOperation(new WindowContainerChange(16, 11, -1, null));
         }
      }
   }

   public final void invalidateViews() {
      View overlayView = this.touchHelper;
      if (overlayView != null) {
         overlayView.postInvalidate();
      }

      if (this.attachedView != null) {
         this.attachedView.postInvalidate();
      }
   }

   public final void resizeTo(MotionEvent event) {
      LargeFolderIcon view = currentView();
      // All three checks are needed: params for the geometry, the lock to ignore input after
      // finishing, and an icon to resize.
      if (this.layoutParams != null && !this.locked && view != null) {
         float touchX = event.getX();
         float touchY = event.getY();
         TrackingEvent params = this.layoutParams;
         RectF cropRect = this.cropRect;
         if (params == null) {
            cropRect.setEmpty();
         } else {
            Point origin = params.origin;
            // Raw size is the touch distance from the origin plus the stored offsets.
            float rawDxPx = touchX - origin.x + params.offsetX;
            float rawDyPx = touchY - origin.y + params.offsetY;
            // Each side is clamped between one cell and maxSpan cells. Example: cell 100 px,
            // maxSpanX 4: raw 50 gives 100, raw 700 gives 400.
            float dxPx = Math.max(Math.max(1, params.cellWidth), rawDxPx);
            float dyPx = Math.max(Math.max(1, this.layoutParams.cellHeight), rawDyPx);
            int maxColumns = Math.max(1, this.layoutParams.maxSpanX);
            float limitedWidth = Math.min(Math.max(1, this.layoutParams.cellWidth) * maxColumns, dxPx);
            int maxRows = Math.max(1, this.layoutParams.maxSpanY);
            float limitedHeight = Math.min(Math.max(1, this.layoutParams.cellHeight) * maxRows, dyPx);
            float left = origin.x;
            float top = origin.y;
            cropRect.set(left, top, limitedWidth + left, limitedHeight + top);
         }

         // Pixel sizes become cell counts via GridMath.toCells, then clampSize applies the sticky
         // hint.
         int widthCells = clampSize(GridMath.toCells(Math.round(cropRect.width()), Math.max(1, this.layoutParams.cellWidth)), this.widthHint, cropRect.width(), Math.max(1, this.layoutParams.cellWidth));
         int heightCells = clampSize(GridMath.toCells(Math.round(cropRect.height()), Math.max(1, this.layoutParams.cellHeight)), this.heightHint, cropRect.height(), Math.max(1, this.layoutParams.cellHeight));
         TrackingEvent current = this.layoutParams;
         int spanX = current.spanX;
         int spanY = current.spanY;
         int maxColX = current.maxSpanX;
         int maxRowY = current.maxSpanY;
         int columnLimit = Math.max(1, maxColX);
         int rowLimit = Math.max(1, maxRowY);
         int snappedX = LayoutUtils.clamp(Math.max(1, widthCells), 1, columnLimit);
         int snappedY = LayoutUtils.clamp(Math.max(1, heightCells), 1, rowLimit);
         // When isMultiCell rejects the span, 2x1 is chosen if spanX is at least spanY and two
         // columns fit, otherwise 1x2 if two rows fit, then 2x1, and 1x1 when neither limit allows
         // 2.
         if (!LayoutUtils.isMultiCell(snappedX, snappedY)) {
            Coordinates fallback;
            if (Math.max(1, spanX) >= Math.max(1, spanY) && columnLimit >= 2) {
               fallback = new Coordinates(2, 1);
            } else if (rowLimit >= 2) {
               fallback = new Coordinates(1, 2);
            } else if (columnLimit >= 2) {
               fallback = new Coordinates(2, 1);
            } else {
               fallback = new Coordinates(1, 1);
            }

            snappedX = fallback.x;
            snappedY = fallback.y;
         }

         boolean fits = LayoutUtils.isMultiCell(snappedX, snappedY) && snappedX <= columnLimit && snappedY <= rowLimit;
         int safeWCells = Math.max(1, snappedX);
         int safeHCells = Math.max(1, snappedY);
         // Hints are kept only for a span that passes isMultiCell, the limits and canPlaceAt;
         // otherwise they become null and finishResize applies nothing.
         if (fits && LayoutUtils.isMultiCell(safeWCells, safeHCells) && LauncherUtils4.canPlaceAt(view, safeWCells, safeHCells)) {
            Integer currentWidth = this.widthHint;
            if (currentWidth == null || this.heightHint == null || currentWidth.intValue() != safeWCells || this.heightHint.intValue() != safeHCells) {
               this.widthHint = safeWCells;
               this.heightHint = safeHCells;
            }
         } else {
            this.widthHint = null;
            this.heightHint = null;
         }

         // The icon follows the crop rect in pixels rather than the snapped span, so it tracks the
         // finger; relayout happens only when the size changed.
         int w = Math.max(1, Math.round(cropRect.width()));
         int h = Math.max(1, Math.round(cropRect.height()));
         if (view.getWidth() != w || view.getHeight() != h) {
            view.dragging = true;
            int l = view.getLeft();
            int t = view.getTop();
            // Left and top stay fixed, so only the right and bottom edges move.
            view.layout(l, t, w + l, h + t);
            view.updateLayoutMetrics();
            view.updateOverlayBounds();
            view.invalidate();
            view.postInvalidateOnAnimation();
         }

         this.invalidateViews();
      }
   }

   public final boolean onTouch(MotionEvent event) {
      // Touches are consumed only while a resize is active; once locked or without params they
      // pass through.
      if (!this.locked && this.layoutParams != null) {
         this.acceptsTouch(event);
         return true;
      }

      return false;
   }

   @Override
   public final boolean acceptsTouch(MotionEvent event) {
      // Up applies the last position and commits the span; cancel commits without applying it;
      // down and all other actions are consumed without effect.
      switch (event.getActionMasked()) {
         case MotionEvent.ACTION_UP:
            this.resizeTo(event);
            this.finishResize(true, true, true);
            return true;
         case MotionEvent.ACTION_MOVE:
            this.resizeTo(event);
            return true;
         case MotionEvent.ACTION_CANCEL:
            this.finishResize(true, false, true);
            return true;
         default:
            return true;
      }
   }

   @Override
   public final long getDurationMillis() {
      return 0L;
   }

   @Override
   public final Integer getBackgroundColorOverride() {
      // 0 is a fully transparent ARGB color.
      return 0;
   }

   @Override
   public final Integer computeAccentColor() {
      return null;
   }
}
