/*
 * Sends GestureDetector callbacks to one of three targets chosen by kind; any callback a kind does
 * not handle falls back to the default listener. Kind 0 drives a folder window: a double tap
 * toggles maximized, and a confirmed single tap on the title clicks it. Kind 1 drives a carousel
 * through a FlingTouchHandler: single tap up records a zone 3 hit and launches an item or clicks
 * the host view, a double tap in that zone acts on the dock search, and a long press opens an item
 * or folder menu. Kind 2 pans and flings a wallpaper crop view by moving its image matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.OverScroller;

import com.lanravik.launcher.wallpaper.ThemeWallpaperCropView;

/** Gesture listener shared by several views; {@link #kind} selects how {@link #target} is driven. */
public final class GestureRouter extends GestureDetector.SimpleOnGestureListener {

    // kind 0: target is a FolderHitHandler
    // kind 1: target is a FlingTouchHandler
    // kind 2: target is a ThemeWallpaperCropView
    public final int kind;
    public final Object target;

    public GestureRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        // Kinds 0 and 2 claim the down event by returning true; kind 1 keeps the default result.
        switch (kind) {
          case 0:
            break;
          case 2:
            ((ThemeWallpaperCropView) target).scroller.forceFinished(true);
            break;
          default:
            return super.onDown(ev);
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (kind != 2) return super.onFling(e1, e2, velocityX, velocityY);
        ThemeWallpaperCropView view = (ThemeWallpaperCropView) target;
        // Flings, like scrolls, set dragged on the view.
        view.dragged = true;
        OverScroller scroller = view.scroller;
        Matrix matrix = view.imageMatrix;
        float[] values = view.matrixValues;
        matrix.getValues(values);
        // Indexes 2 and 5 of a Matrix value array are its x and y translation, so the fling starts
        // from the image's current offset.
        int startX = Math.round(values[2]);
        matrix.getValues(values);
        // The ±100000 limits leave the fling practically unbounded on both axes.
        scroller.fling(startX, Math.round(values[5]), Math.round(velocityX), Math.round(velocityY),
                -100000, 100000, -100000, 100000);
        view.postOnAnimation(view.flingRunnable);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        if (kind != 2) return super.onScroll(e1, e2, dx, dy);
        ThemeWallpaperCropView view = (ThemeWallpaperCropView) target;
        // While a pinch is in progress, translation is skipped but the event is still consumed.
        if (!view.scaleDetector.isInProgress()) {
            view.dragged = true;
            // dx and dy are the previous position minus the new one, so negating them moves the
            // image with the finger.
            view.imageMatrix.postTranslate(-dx, -dy);
            // Clamping after each translate keeps the image inside the allowed bounds before it is
            // redrawn.
            view.clampImageToBounds();
            view.invalidate();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        switch (kind) {
          case 0: {
            FolderWindow fw = ((FolderHitHandler) target).window;
            fw.setMaximized(!fw.maximized);
            return true;
          }
          default:
            return super.onDoubleTap(e);
        }
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        switch (kind) {
          case 1: {
            // Only the up event of the second tap acts; down and move events go to the default
            // handler.
            if (e != null && e.getActionMasked() == MotionEvent.ACTION_UP) {
              FlingTouchHandler h = (FlingTouchHandler) target;
              // A long press sets flingBlocked, so a double tap after one falls through to super,
              // as do taps while dragging or with several pointers.
              if (!h.isDragging && !h.flingBlocked && !h.multiTouch) {
                CollapsingHeaderBridge callback = h.callback;
                float x = e.getX(), y = e.getY();
                Carousel carousel = (Carousel) callback.target;
                BooleanHolder scale = carousel.touchState;
                boolean canScale = Carousel.hitZone(carousel, x, y) == 3;
                // A double tap counts only when the earlier single tap up and this tap both hit
                // zone 3. Clearing the flag afterwards lets the pair be used once.
                boolean isDoubleTap = scale.value && canScale;
                scale.value = false;
                if (isDoubleTap) {
                  Object td = carousel.dragTarget;
                  if (td != null) {
                    // The wheel's rotation listener: the bridge DockSearchLayout hands the wheel
                    // with itself as the target.
                    DockSearchLayout dockSearch =
                        (DockSearchLayout) ((CollapsingHeaderBridge) td).target;
                    // A ready dock search only has its ready flag cleared; otherwise the shortcut
                    // action runs.
                    if (dockSearch.ready) {
                      dockSearch.ready = false;
                    } else {
                      new ShortcutActionHandler(0, dockSearch.presenter)
                          .runAction(dockSearch, 8, 104, null);
                    }
                    return true;
                  }
                }
                // The event is consumed whether or not the double tap hit zone 3.
                return true;
              }
            }
            return super.onDoubleTapEvent(e);
          }
          default:
            return super.onDoubleTapEvent(e);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (kind) {
          case 1: {
            if (e != null) {
              CollapsingHeaderBridge callback = ((FlingTouchHandler) target).callback;
              float x = e.getX(), y = e.getY();
              Carousel carousel = (Carousel) callback.target;
              BooleanHolder scale = carousel.touchState;
              boolean canScale = Carousel.hitZone(carousel, x, y) == 3;
              // This tap's zone 3 result is kept for onDoubleTapEvent to check on the next tap.
              scale.value = canScale;
              // A tap outside the carousel is consumed without any action.
              if (carousel.contains(x, y)) {
                Rect r = carousel.bounds;
                // Coordinates are made relative to the carousel bounds before the closest item is
                // looked up.
                LabelItem item = carousel.registry.findClosest(x - r.left, y - r.top);
                boolean hit = item != null;
                // An app is launched only when an item is hit and an anchor exists; otherwise the
                // tap becomes a click on the wheel view.
                if (hit && carousel.anchor != null) {
                  DockSearchLayout dock =
                      ((DragTaskHolder) ((DispatchingHandler) carousel.anchor).target).owner;
                  int defaultMode = DockSearchLayout.MODE_DEFAULT;
                  AppUtils5.launchAppWithLock(dock.presenter, dock.wheelView, item.model);
                } else {
                  carousel.hostView.performClick();
                }
              }
              return true;
            }
            return super.onSingleTapUp(e);
          }
          default:
            return super.onSingleTapUp(e);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (kind) {
          case 0: {
            FolderHitHandler handler = (FolderHitHandler) target;
            FolderWindow fw = handler.window;
            // Both branches return true, so kind 0 consumes every confirmed single tap, whether or
            // not it was on the title.
            if (!handler.consumed && FolderHitHandler.isInside(fw.titleView, e)) {
              fw.titleView.performClick();
              return true;
            }
            return true;
          }
          default:
            return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        switch (kind) {
          case 1: {
            if (e != null) {
              FlingTouchHandler h = (FlingTouchHandler) target;
              // Set before anything else, so the double tap that ends this press is ignored.
              h.flingBlocked = true;
              CollapsingHeaderBridge callback = h.callback;
              float x = e.getX(), y = e.getY();
              Carousel carousel = (Carousel) callback.target;
              boolean canLongPress = carousel.enabled && carousel.isIdle();
              // A menu opens only when a pending holder exists and the carousel is not both
              // enabled and idle.
              if (carousel.pending != null && !canLongPress) {
                TargetRegistry targetRegistry = carousel.registry;
                Rect r = carousel.bounds;
                LabelItem item = targetRegistry.findClosest(x - r.left, y - r.top);
                DockSearchLayout dock = ((DragTaskHolder) ((StateHolder5) carousel.pending).state).owner;
                // The dock is marked touch-pending and its running animation is cancelled before a
                // dialog is built.
                dock.touchPending = true;
                dock.cancelPendingAnimation();
                BaseActivity activity = dock.presenter;
                // A hit item opens its item menu; empty space opens the folder menu. A hit item
                // with a null model shows nothing, though the dock state was already changed.
                if (item != null) {
                  AppInfo model = item.model;
                  if (model != null) {
                    DialogView dialog = new DialogView(dock.getContext());
                    MinimalMenuView menuView = new MoreItemsPanel(activity, dialog);
                    menuView.setupView(model);
                    dialog.setCustomView(menuView);
                    dialog.setHideCompleteCallback(
                        new TaskDispatcher2(dock, dialog, false, 9));
                    // The shown dialog is kept on the dock as extraHelper.
                    dock.extraHelper = dialog;
                    ((BaseLauncherActivity) activity).attachToLauncher(dialog);
                  }
                } else {
                  DialogView dialog = new DialogView(dock.getContext());
                  dialog.setCustomView(new FolderMenuView(activity, dialog));
                  dialog.setHideCompleteCallback(new GridWrapper(6, dock, dialog));
                  dock.extraHelper = dialog;
                  ((BaseLauncherActivity) activity).attachToLauncher(dialog);
                }
              }
            }
            return;
          }
          default:
            super.onLongPress(e);
            return;
        }
    }

}
