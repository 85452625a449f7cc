/*
 * Runs the edit-mode drag and drop as a full-screen overlay that reads every touch, tracking each
 * pointer's down, previous and last coordinates and its press time in per-pointer maps. A down
 * posts a delayed MSG_DRAG_START to a main-looper handler; if no movement or lift cancels it
 * first, findViewToDrag adds the touched item to DragManager, shows the DraggingBox under the
 * finger and flies a pooled ImageView from the item to the box. Finger moves re-arm hover and
 * page-scroll checks, which handleMessage turns into previews, page turns and finally a drop
 * dispatched to ScreenManager on AsyncExecutor. A cancel instead animates the items back through
 * syncXyForDraggingItems. Hit testing and page scrolling come from the host through
 * DragStatusNotifier and ScrollIntentListener, and the same layout also shows and hides the edit
 * panel, the delete area and the setting view.
 */
package com.lanravik.launcher.dna.ui;

import util.BitmapUtils;
import util.DensityUtils;
import com.lanravik.core.utils.KeyboardUtils;
import utils.TouchMoveUtil;

import result.DelResult;
import unnamed.ObjectPool;

import anim.Interpolators;

import executor.AsyncExecutor;

import screen.ScreenMetrics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeAnimator;
import android.animation.ValueAnimator;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.item.AppItem;
import com.lanravik.launcher.dna.model.item.WidgetItem;
import com.lanravik.launcher.dna.model.state.DragTargetState;
import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.model.state.ScreenType;
import com.lanravik.launcher.dna.ui.base.BoardLayout;
import com.lanravik.launcher.dna.ui.base.ScrollerLayout;
import com.lanravik.launcher.dna.ui.library.LibraryPanel;
import com.lanravik.launcher.dna.ui.screen.FolderLayoutItemView;
import com.lanravik.launcher.dna.ui.screen.WidgetItemView;
import com.lanravik.launcher.dna.ui.screen.base.abs.BaseScreenItemView;
import com.lanravik.launcher.dna.user.AppSettings;

import gesture.ScrollAnimator;

import debug.DebugConfig;

import java.util.HashSet;
import java.util.Set;

import drag.DragInfo;
import drag.DragManager;
import drag.DropMode;
import drag.DropTarget;
import drag.SyncMode;

import dragevent.DragListener;

import itemview.ItemPreviewListener;
import itemview.ItemTouchListener;

import grid.GridConfigProvider;
import grid.GridConfig;
import layout.ItemViewRegistry;

import screen.ScreenManager;

import com.lanravik.core.utils.Logger;

import page.ScreenConfig;

/**
 * Messages posted to handler arrive back in handleMessage through Handler.Callback, and the
 * ScrollAnimatorListener callbacks below are only relayed to horizontalScrollCallback.
 */
public class DragLayout extends FrameLayout implements Handler.Callback, ScrollAnimator.ScrollAnimatorListener,
        DragListener {

    /**
     * Inflation happens here, but the host must still call setOnDragStatusNotifier and
     * setLibraryPanel before touches arrive, because onTouchEvent uses dragStatus and libraryPanel
     * without checking them for null.
     */
    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Each ScrollAnimatorListener callback is passed through unchanged when
     * horizontalScrollCallback is set and is dropped otherwise.
     */
    @Override
    public void onFling() {
        if (horizontalScrollCallback != null) {
            horizontalScrollCallback.onFling();
        }
    }

    /**
     * Starts a drag for an item picked from the library panel, reusing the pointer that went down
     * on this layout instead of running findViewToDrag.
     */
    @Override
    public void onDragFromLibrary(View view, CommonItemData data, Bitmap bitmap) {
        // Flag and state are set right away, before the posted block runs, so touch handling in
        // between already sees a drag starting.
        data.previewInfo().setInDrag(true);
        DragManager.getInstance().setDragState(0);
        // Posting defers the panel collapse and the box setup to after the current event has been
        // handled, on the main looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                libraryPanel.collapsePanel();

                // The box is always set up with the app type here, whatever the library item's own
                // type, while the flying image below uses the real type for its size.
                ensureDraggingBox(ItemType.TYPE_APP.type(),
                        data.checkScreenItem().spanH(), data.checkScreenItem().spanV());

                // Only a hidden box is moved and bound to the pointer; if a drag is already on,
                // the item joins it and the box stays where it is.
                if (draggingBox.getVisibility() == View.GONE) {
                    draggingBox.setVisibility(View.VISIBLE);
                    // The box starts at the down pointer's first coordinates, not its latest ones,
                    // so it appears where the finger first touched.
                    draggingBox.setCenter(initialXs.get(downPointerId),
                            initialYs.get(downPointerId));
                    dragPointerId = downPointerId;
                }

                // Only app items carry their AppItem into DragInfo; every other type passes null
                // there.
                DragInfo item = new DragInfo(data,
                        data.itemType == ItemType.TYPE_APP.type() ?
                                (AppItem) data.checkScreenItem() : null, null);

                DragManager.getInstance().addDraggingItem(item);

                // The window location of the library view is the start point of the flying image,
                // so the image leaves from the spot the user pressed.
                int[] locationInWindow = new int[2];
                view.getLocationInWindow(locationInWindow);
                smoothToContainer(data.itemType, bitmap, locationInWindow[0], locationInWindow[1],
                        data.checkScreenItem().spanH(), data.checkScreenItem().spanV());
            }
        });
    }

    @Override
    public void settle() {
        if (horizontalScrollCallback != null) {
            horizontalScrollCallback.settle();
        }
    }

    @Override
    public void onSwipeOpen() {
        if (horizontalScrollCallback != null) {
            horizontalScrollCallback.onSwipeOpen();
        }
    }

    @Override
    public void onDragEnd() {
        if (horizontalScrollCallback != null) {
            horizontalScrollCallback.onDragEnd();
        }
    }

    @Override
    public void hideBoard() {
        if (horizontalScrollCallback != null) {
            horizontalScrollCallback.hideBoard();
        }
    }

    @Override
    public void showBoard() {
        if (horizontalScrollCallback != null) {
            horizontalScrollCallback.showBoard();
        }
    }

    /**
     * Supplied by the host: hit tests at layout coordinates, drop-target lookup using the box
     * rect, scroll commands and the current page index returned by getDockOffset.
     */
    public interface DragStatusNotifier {
        BaseContainer findContainerAt(float x, float y);

        View findViewAt(float x, float y);

        DropTarget findDropTarget(float centerX, float centerY, Rect draggingBoxRect);

        void updateDragPosition(float dx, float dy);

        void resetDragState();

        void scrollHorizontally(float dx);

        void scrollByDelta(float dx);

        void addWidgetToScreen(AppWidgetProviderInfo widgetInfo);

        /**
         * Compared with target or item page indices in the sync methods; a non-zero difference
         * shifts the return animation by one layout width.
         */
        int getDockOffset();
    }

    /**
     * Page-edge zones for dragging across pages; each bounds array is read as a horizontal range,
     * index 0 the left limit and index 1 the right limit of the box center x.
     */
    public interface ScrollIntentListener {
        float[] getPreviousPageBounds();

        float[] getNextPageBounds();

        void scrollToPreviousPage();

        void scrollToNextPage();
    }

    public ImageView toggleImage;
    public View deleteArea;
    public View editSideView;
    public CustomSettingView settingView;
    /**
     * Checked on every touch event; when visible it gets every event first and this layout skips
     * its own hit tests and scrolling.
     */
    public LibraryPanel libraryPanel;
    public BoardLayout boardLayout;

    // 当前编辑模式
    public boolean inEditMode;

    // 底部编辑面板
    public LinearLayout editingOprLayout;
    // 编辑面板是否展开
    public boolean expanded;

    /**
     * 判断手指滑动方向, 0: 未确定, 1: 横向, 2: 纵向
     */
    public int gestureAxis = 0;

    @Override
    public boolean isInEditMode() {
        return inEditMode;
    }

    /**
     * 判断是否进入了 删除区域
     *
     * @return true: 在删除区域
     */
    public boolean isInDeleteArea() {
        // A hidden or missing box is never in the delete area.
        if (isDraggingBoxHidden()) return false;

        // The area is a square of side getDeleteAreaSize() anchored at the grid origin; for
        // example origin (40, 100) and size 200 give the rect 40..240 by 100..300, so a box center
        // at (120, 250) is inside and one at (260, 250) is not.
        Rect rect = new Rect(GridConfigProvider.getInstance().getOriginX(), GridConfigProvider.getInstance().getOriginY(),
                GridConfigProvider.getInstance().getOriginX() + GridConfigProvider.getInstance().getDeleteAreaSize(),
                GridConfigProvider.getInstance().getOriginY() + GridConfigProvider.getInstance().getDeleteAreaSize());

        return rect.contains((int) draggingBox.getCenterX(), (int) draggingBox.getCenterY());
    }

    public void setBoardLayout(BoardLayout boardLayout) {
        this.boardLayout = boardLayout;
    }

    /**
     * Each view is snapped to fromScale for both scale and alpha, then animated to targetScale
     * over 350 ms; alpha reuses the scale value, so going from 0.2 to 1 also fades from 20% to
     * fully opaque.
     */
    private void animateViewsScale(float fromScale, float targetScale, View... views) {
        for (View view : views) {
            view.setScaleX(fromScale);
            view.setScaleY(fromScale);
            final boolean isEnter = fromScale < targetScale;
            view.setAlpha(fromScale);
            view.animate()
                    .scaleX(targetScale)
                    .scaleY(targetScale)
                    .alpha(targetScale)
                    .setDuration(350)
                    .setInterpolator(Interpolators.SMOOTH)
                    .start();
        }
    }

    /**
     * Looks up the edit-panel views in the inflated layout and builds the handler and the velocity
     * tracker that the rest of the class relies on.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.custom_drag_layout, this);

        editingOprLayout = findViewById(R.id.cl_bottom_area);
        toggleImage = findViewById(R.id.iv_delete_to_full);
        deleteArea = findViewById(R.id.ll_delete_area);
        editSideView = findViewById(R.id.v_delete_side);
        // 获取系统定义的触摸滑动阈值
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // 使用主线程的 MessageQueue 的 Looper 来创建 Handler
        handler = new Handler(Looper.getMainLooper(), this);

        // Fixed thresholds of 120 for distance and 200 for velocity; isDragging compares the drag
        // pointer's speed against the 200.
        velocityTracker = new ScrollAnimator(this) {
            @Override
            public int getDistanceThreshold() {
                return 120;
            }

            @Override
            public int getVelocityThreshold() {
                return 200;
            }
        };
    }

    /**
     * 用于判断当前 Dragging Box(小卡片) 是否被隐藏
     *
     * @return true: 已经被隐藏
     */
    public boolean isDraggingBoxHidden() {
        // The null case covers both the time before the first drag and the time after endEditing
        // drops the box.
        return draggingBox == null || draggingBox.getVisibility() == View.GONE;
    }

    /**
     * Treats a lift at pointer downId as a tap and returns true only when it performs a click.
     */
    public final boolean handleTapOnItem(MotionEvent ev, int downId) {
        View clickedView = dragStatus.findViewAt(KeyboardUtils.getPointerX(ev, downId), KeyboardUtils.getPointerY(ev, downId));
        // An empty spot with no drag showing does one thing per tap, in this order: close the
        // expanded panel, else hide the setting view, else reset the host's drag state.
        if (clickedView == null) {
            if (dragStatus != null && isDraggingBoxHidden()) {
                if (expanded) {
                    toggleEditPanel();
                } else if (settingView != null && settingView.getVisibility() == VISIBLE) {
                    settingView.setVisibility(GONE);
                } else {
                    dragStatus.resetDragState();
                }
            }
            return false;
        }
        // Children of a FolderLayout are clicked directly, with no selection checks.
        if (clickedView.getParent() instanceof FolderLayout) {
            clickedView.performClick();
            return true;
        } else if (clickedView instanceof ItemPreviewListener && clickedView instanceof BaseScreenItemView) {
            ItemPreviewListener previewItem = (ItemPreviewListener) clickedView;
            // A screen item is clicked only when nothing is selected or the first selected item is
            // an app, and the item itself is not selected, so taps on selected items do not open
            // them.
            if ((DragManager.getInstance().getSelectedCount() == 0
                    || DragManager.getInstance().isFirstItemType(ItemType.TYPE_APP.type())) && !previewItem
                    .isSelected()) {
                clickedView.performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * startX and startY are moved to the box position each time a move passes the slop, so this
     * measures movement since the last hover re-arm, not since the drag began; with slop 24 and
     * startX 100, a box at x 110 still counts as within it.
     */
    public final boolean isMovedLessThanSlop() {
        return Math.abs(draggingBox.getX() - startX) < touchSlop && Math.abs(draggingBox.getY() - startY) < touchSlop;
    }

    public final boolean isLibraryVisible() {
        return libraryPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Gives debug labels for handleMessage; MSG_SMOOTH_TO_CONTAINER has no case, so it gets no
     * label.
     */
    public final String getDragStateLabel(int state) {
        String label = "";
        switch (state) {
            case MSG_DRAG_START:
                label = "开始拖拽";
                break;
            case MSG_SCROLL_CHECK:
                label = "检查是否滚动页面";
                break;
            case MSG_HOVER_CHECK:
                label = "停留预览";
                break;
            case MSG_DROP:
                label = "最终放置";
                break;
        }
        return label;
    }

    /**
     * Back closes the setting view first, then the expanded panel; false tells the caller nothing
     * here consumed the press.
     */
    public boolean handleBackPressed() {
        if (settingView != null && settingView.getVisibility() == VISIBLE) {
            settingView.hide();
            return true;
        } else if (expanded) {
            toggleEditPanel();
            return true;
        }
        return false;
    }

    /**
     * 展开/收起编辑面板
     */
    public void toggleEditPanel() {
        // Both animators write into this one params object; the height listener's setLayoutParams
        // call each frame also applies whatever width the width listener last stored.
        ViewGroup.LayoutParams layoutParams = editingOprLayout.getLayoutParams();

        int fullHeight = DensityUtils.getDimen(R.dimen.keyboard_height);
        int fullWidth = DensityUtils.getDimen(R.dimen.drag_layout_margin_start);
        int halfHeight = DensityUtils.getDimen(R.dimen.edit_panel_half_height);
        int halfWidth = DensityUtils.getDimen(R.dimen.edit_panel_half_width);
        // Cancelling first makes a quick second toggle start from the current x instead of racing
        // the earlier slide.
        deleteArea.animate().cancel();
        // The sum matches the left margin that updateEditingMargins gives deleteArea, so in the
        // collapsed state the area slides back to its laid-out place.
        float deletX = (((LayoutParams) editingOprLayout.getLayoutParams()).leftMargin +
                DensityUtils.getDimen(R.dimen.drag_layout_margin_start)) + DensityUtils.getDimen(R.dimen.keyboard_y_offset);
        ValueAnimator valueAnimatorHeight;
        ValueAnimator valueAnimatorWidth;
        // The branch reads the state before this toggle; expanded is flipped only after both
        // animators have started.
        if (expanded) {
            // 收起编辑面板
            valueAnimatorHeight = ValueAnimator.ofInt(halfHeight, fullHeight);
            valueAnimatorWidth = ValueAnimator.ofInt(halfWidth, fullWidth);
            toggleImage.setImageResource(R.drawable.icon_create_folder);
            deleteArea.animate().x(deletX)
                    .setInterpolator(Interpolators.SMOOTH)
                    .setDuration(300).start();
        } else {
            // 展开编辑面板
            valueAnimatorHeight = ValueAnimator.ofInt(fullHeight, halfHeight);
            valueAnimatorWidth = ValueAnimator.ofInt(fullWidth, halfWidth);
            toggleImage.setImageResource(R.drawable.icon_expand);
            // When expanding, the delete area slides 115 dp further right than its collapsed spot.
            deleteArea.animate().x(deletX + DensityUtils.dpToPx(115f))
                    .setInterpolator(Interpolators.SMOOTH)
                    .setDuration(300).start();
        }
        valueAnimatorHeight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                layoutParams.height = height;
                editingOprLayout.setLayoutParams(layoutParams);
            }
        });

        valueAnimatorWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                layoutParams.width = height;
            }
        });
        // Height and width share the same 350 ms and interpolator so the panel reshapes in one
        // motion.
        valueAnimatorHeight.setInterpolator(Interpolators.SMOOTH);
        valueAnimatorHeight.setDuration(350);
        valueAnimatorHeight.start();
        valueAnimatorWidth.setInterpolator(Interpolators.SMOOTH);
        valueAnimatorWidth.setDuration(350);
        valueAnimatorWidth.start();
        expanded = !expanded;
    }

    /**
     * Both helpers change all three edit views together through setEditingOprViewsVisibility.
     */
    public void hideEditingOprViews() {
        setEditingOprViewsVisibility(View.GONE);
    }

    public void showEditingOprViews() {
        setEditingOprViewsVisibility(View.VISIBLE);
    }

    /**
     * Leaves edit mode: shrinks the edit views, closes the settings and the panel, drops the box
     * and empties the view pool.
     */
    public void endEditing() {
        if (!inEditMode) return;
        inEditMode = false;

        // 隐藏操作区
        animateViewsScale(1f, 0.2f, deleteArea, editingOprLayout, editSideView);
        // The 350 ms delay equals the duration used by animateViewsScale, so the views are hidden
        // only once they have shrunk.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hideEditingOprViews();
            }
        }, 350);
        if (settingView != null && settingView.getVisibility() == VISIBLE) {
            settingView.setVisibility(GONE);
        }

        // 退出编辑模式
        DragManager.getInstance().setEditMode(false);
        // 移除拖拽框
        if (draggingBox != null) {
            // The box is hidden and its reference cleared, so the next drag makes a fresh one in
            // ensureDraggingBox.
            draggingBox.setVisibility(GONE);
            draggingBox = null;
        }
        // 清理缓存
        AsyncExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Drains the pool until obtain returns null, dropping every cached view. This runs
                // on the executor thread; each view is removed from this layout on the main thread.
                Object pooled;
                while ((pooled = viewPool.acquire()) != null) {
                    final View stale = (View) pooled;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            removeView(stale);
                        }
                    });
                }
            }
        });
        // 切换编辑面板折叠状态
        if (expanded) toggleEditPanel();
    }

    /**
     * True once a hover check has found a container and dispatched, cleared when the box moves
     * past the slop again, when a page scroll fires and in clearPointer.
     */
    public boolean hoverActive;

    /**
     * Queried only by the MSG_SCROLL_CHECK case of handleMessage.
     */
    public ScrollIntentListener scrollIntentNotifier;

    /**
     * Every hit test, drop-target lookup and scroll command goes through this host object.
     */
    public DragStatusNotifier dragStatus;

    public int touchSlop;

    /**
     * Box position when the hover check was last re-armed; isMovedLessThanSlop measures from here.
     */
    public float startX, startY;

    /**
     * 向 handler 发送拖拽开始消息
     */
    public final void postDragMessage(Object obj, int arg1) {
        // The drag start is delayed by the tap timeout, so a quick tap can cancel it first. A
        // copy of the event is the message obj, and removeDragMessages clears any pending start.
        sendDragMessage(obj, arg1, ViewConfiguration.getTapTimeout());
    }

    /**
     * arg1 carries the pointer id, which handleMessage passes to findViewToDrag; a delay of zero
     * or less sends the message at once.
     */
    public final void sendDragMessage(Object obj, int arg1, long delayMillis) {
        Message msg = Message.obtain();
        msg.what = MSG_DRAG_START;
        msg.obj = obj;
        msg.arg1 = arg1;
        if (delayMillis <= 0) {
            handler.sendMessage(msg);
        } else {
            handler.sendMessageDelayed(msg, delayMillis);
        }
    }

    /**
     * Starts a cancel that sends the dragged items back; it does nothing when no item is dragged.
     */
    public void sendSmoothToContainer() {
        if (DragManager.getInstance().getDraggingItems().isEmpty()) return;
        // A pending hover check is dropped so it cannot dispatch a preview after the cancel has
        // run.
        handler.removeMessages(MSG_HOVER_CHECK);
        Message msg = Message.obtain();
        msg.what = MSG_SMOOTH_TO_CONTAINER;
        // Clearing the pointer stops later moves from moving the box and lets the next down post a
        // new drag start.
        dragPointerId = -1;
        handler.sendMessage(msg);
    }

    /**
     * Starts a real drop; unlike a cancel it also removes a pending scroll check, so the page
     * cannot turn under the dropped items.
     */
    public void sendDropMessage() {
        if (DragManager.getInstance().getDraggingItems().isEmpty()) return;
        handler.removeMessages(MSG_HOVER_CHECK);
        handler.removeMessages(MSG_SCROLL_CHECK);
        Message msg = Message.obtain();
        msg.what = MSG_DROP;
        dragPointerId = -1;
        handler.sendMessage(msg);
    }

    /**
     * Debounces hover: each call replaces the pending check, so it runs only 100 ms after the last
     * move past the slop; moves at 0, 60 and 120 ms give a single check at 220 ms.
     */
    public void scheduleHoverCheck() {
        if (isDraggingBoxHidden()) return;
        handler.removeMessages(MSG_HOVER_CHECK);
        Message scrollMsg = Message.obtain();
        scrollMsg.what = MSG_HOVER_CHECK;
        handler.sendMessageDelayed(scrollMsg, 100);
    }

    /**
     * Replaces any pending scroll check, so at most one is queued at a time.
     */
    public final void scheduleScrollCheck(long delayMillis) {
        handler.removeMessages(MSG_SCROLL_CHECK);
        Message scrollMsg = Message.obtain();
        scrollMsg.what = MSG_SCROLL_CHECK;
        handler.sendMessageDelayed(scrollMsg, delayMillis);
    }

    /**
     * What-codes for handler messages; in handleMessage the MSG_DROP case falls through into the
     * MSG_HOVER_CHECK code once its widget check passes.
     */
    public final int MSG_DRAG_START = 1;
    public final int MSG_SCROLL_CHECK = 2;
    public final int MSG_HOVER_CHECK = 3;
    public final int MSG_SMOOTH_TO_CONTAINER = 4;
    public final int MSG_DROP = 5;
    /**
     * 主线程 handler
     */
    public Handler handler;

    public DraggingBox draggingBox;

    /**
     * Holds up to five flying ImageViews; smoothToContainer takes and returns them, endEditing
     * drains and removes them.
     */
    public ObjectPool viewPool = new ObjectPool(5);

    /**
     * Flies an image of the item from (startX, statY) to the dragging box, then adds the bitmap to
     * the box.
     */
    public void smoothToContainer(int itemType, Bitmap itemBmp, float startX, float statY, int targetSpanH,
                                  int targetSpanV) {
        if (DebugConfig.DEBUG) Logger.print("DragLayout-event smoothToContainer  ");
        // The box is sized first because the target size and the end position are read from it.
        ensureDraggingBox(itemType, targetSpanH, targetSpanV);

        // 优先复用缓存中的 ImageView
        ImageView pooled = (ImageView) viewPool.acquire();
        ImageView iv = pooled == null ? createDragImageView() : pooled;

        int width = 0, height = 0;
        // Apps and folders fly as a square of the box icon size, widgets at their span size; any
        // other type throws.
        if (itemType == ItemType.TYPE_APP.type() || itemType == ItemType.TYPE_FOLDER.type()) {
            width = draggingBox.getIconSize();
            height = width;
        } else if (itemType == ItemType.TYPE_WIDGET.type()) {
            width = WidgetItemView.spanToWidth(targetSpanH);
            height = WidgetItemView.spanToHeight(targetSpanV, 0f);
        } else {
            throw new RuntimeException("需要实现");
        }

        LayoutParams layoutParams;
        if (iv.getLayoutParams() == null) {
            layoutParams = ((LayoutParams) iv.getLayoutParams());
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            layoutParams = new LayoutParams(width, height);
        }

        iv.setLayoutParams(layoutParams);
        iv.setImageBitmap(itemBmp);

        int distance = (int) Math.sqrt(Math.pow(draggingBox.getLeftX() - startX, 2)
                + Math.pow(draggingBox.getTopY() - statY, 2));

        // Duration grows with the distance, one frame budget of 3 dp per millisecond plus a 250 ms
        // floor; at a density of 3, 3 dp is 9 px, so 900 px gives 900 / 9 + 250 = 350 ms, with
        // integer division.
        int duration = (distance / DensityUtils.dpToPx(3f)) + 250;

        // These two animators glide the start point toward the box position as it stood when the
        // flight began.
        ValueAnimator valueX = ValueAnimator.ofFloat(startX, draggingBox.getLeftX());
        ValueAnimator valueY = ValueAnimator.ofFloat(statY, draggingBox.getTopY());
        valueX.setDuration(duration);
        valueY.setDuration(duration);
        PointF from = new PointF();
        PointF to = new PointF();
        valueX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                from.x = (float) animation.getAnimatedValue();
            }
        });
        valueX.start();
        valueY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                from.y = (float) animation.getAnimatedValue();
            }
        });
        valueY.start();

        // Each frame reads the box's current top-left into to and places the image between from
        // and to by the elapsed fraction, so the image still lands on the box while the finger
        // moves it.
        TimeAnimator timeAnimator = new TimeAnimator();
        timeAnimator.setInterpolator(Interpolators.SMOOTH);
        timeAnimator.setTimeListener(new TimeAnimator.TimeListener() {
            @Override
            public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
                to.x = getDraggingBoxView().getLeftX();
                to.y = getDraggingBoxView().getTopY();

                // At half the duration the image sits halfway between the moving start point and
                // the current box corner.
                iv.setX(from.x + (to.x - from.x) * totalTime / duration);
                iv.setY(from.y + (to.y - from.y) * totalTime / duration);
                // At the end the image is hidden and pooled; the bitmap joins the box only if the
                // drag state is not 2, which the cancel path in handleMessage sets.
                if (totalTime >= duration) {
                    iv.setVisibility(GONE);
                    viewPool.release(iv);
                    if (DragManager.getInstance().getDragState() != 2) {
                        getDraggingBoxView().addItemImage(itemBmp);
                    }
                    animation.end();
                }
            }
        });
        timeAnimator.start();
        iv.setVisibility(VISIBLE);
    }

    /**
     * Down times for pointers that did not land on an ItemTouchListener; isLongPressed reads them
     * and clearPointer removes them.
     */
    public SparseArray<Long> pressTimes = new SparseArray<>(1);
    /**
     * Pointers that moved beyond the slop; isLongPressed treats them as not tapped.
     */
    public Set<Integer> ignoredPointers = new HashSet<>();

    /**
     * Per-pointer coordinates keyed by pointer id and filled on every down; initial values give
     * the slop and axis tests, and the last values serve as the lift position for velocity.
     */
    public SparseArray<Float> initialXs = new SparseArray<>(1);
    public SparseArray<Float> initialYs = new SparseArray<>(1);
    public SparseArray<Float> prevXs = new SparseArray<>(1);
    public SparseArray<Float> prevYs = new SparseArray<>(1);
    public SparseArray<Float> lastXs = new SparseArray<>(1);
    public SparseArray<Float> lastYs = new SparseArray<>(1);
    /**
     * The pointer whose events are forwarded to touchedItem until it lifts; -1 when no item owns a
     * pointer.
     */
    public int touchedPointerId = -1;
    /**
     * Set on ACTION_DOWN; onDragFromLibrary binds the box to this pointer.
     */
    public int downPointerId;
    public ItemTouchListener touchedItem;

    /**
     * Pointer that moves the box; -1 means no pointer drives it, and only then does a down post a
     * new drag start.
     */
    public int dragPointerId = -1;

    /**
     * Fed every touch event first; its release velocities go to the host on lifts, and isDragging
     * reads its speed.
     */
    public ScrollAnimator velocityTracker;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        StringBuilder sb = new StringBuilder();
        sb.append("DragLayout onTouchEvent ").append(MotionEvent.actionToString(event.getActionMasked()));

        // The tracker sees the raw event before any branch, so velocity covers every pointer.
        velocityTracker.onTouch(event);
        int currentPointerIndex = event.getActionIndex();
        int currentPointerId = event.getPointerId(currentPointerIndex);

        // First finger: reset the axis lock and record this pointer's start in all coordinate
        // maps.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.downPointerId = currentPointerId;
            gestureAxis = 0;
            initialXs.append(currentPointerId, event.getX(currentPointerIndex));
            initialYs.append(currentPointerId, event.getY(currentPointerIndex));
            prevXs.append(currentPointerId, event.getX(currentPointerIndex));
            prevYs.append(currentPointerId, event.getY(currentPointerIndex));
            lastXs.append(currentPointerId, event.getX(currentPointerIndex));
            lastYs.append(currentPointerId, event.getY(currentPointerIndex));

            View touchedView = null;
            // Item hit testing is skipped while the library shows, so the library receives these
            // gestures alone.
            if (!isLibraryVisible()) {
                touchedView = dragStatus.findViewAt(event.getX(), event.getY());
            }
            // Touch-aware items take this pointer's events themselves; only other pointers get a
            // press time, so only they can count as taps.
            if (touchedView instanceof ItemTouchListener) {
                touchedItem = ((ItemTouchListener) touchedView);
                touchedPointerId = currentPointerId;
                touchedItem.onItemTouch(event);
            } else {
                pressTimes.append(currentPointerId, System.currentTimeMillis());
            }

            // The event is copied because the framework reuses the one it passes in, and the copy
            // must survive until the delayed message runs.
            if (dragPointerId == -1) {
                postDragMessage(MotionEvent.obtain(event), event.getPointerId(event.getActionIndex()));
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            gestureAxis = 0;
            initialXs.append(currentPointerId, event.getX(currentPointerIndex));
            initialYs.append(currentPointerId, event.getY(currentPointerIndex));
            prevXs.append(currentPointerId, event.getX(currentPointerIndex));
            prevYs.append(currentPointerId, event.getY(currentPointerIndex));
            lastXs.append(currentPointerId, event.getX(currentPointerIndex));
            lastYs.append(currentPointerId, event.getY(currentPointerIndex));

            View touchedView = dragStatus.findViewAt(event.getX(currentPointerIndex), event.getY(currentPointerIndex));
            if (touchedView instanceof ItemTouchListener) {
                touchedItem = ((ItemTouchListener) touchedView);
                touchedPointerId = currentPointerId;
                touchedItem.onItemTouch(event);
            } else {
                pressTimes.append(currentPointerId, System.currentTimeMillis());
            }

            if (dragPointerId == -1) {
                postDragMessage(MotionEvent.obtain(event), event.getPointerId(event.getActionIndex()));
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Every pointer in the move is looked at, so the drag finger and the other fingers are
            // handled in the same pass.
            for (int i = 0; i < event.getPointerCount(); i++) {
                int pointerId = event.getPointerId(i);
                if (pointerId == dragPointerId) {
                    // With several fingers the box follows this pointer's index; with one finger
                    // the default coordinates belong to the same pointer.
                    if (event.getPointerCount() > 1) {
                        // 多点触控
                        draggingBox.setCenter(event.getX(i), event.getY(i));
                    } else {
                        draggingBox.setCenter(event.getX(), event.getY());
                    }

                    boolean moveLessThanSlop = isMovedLessThanSlop();
                    // Only a single-finger move past the slop re-arms the hover check and moves
                    // the slop origin to the new box position.
                    if (event.getPointerCount() == 1 && !moveLessThanSlop) {
                        if (hoverActive) {
                            hoverActive = false;
                        }
                        startX = draggingBox.getX();
                        startY = draggingBox.getY();
                        scheduleHoverCheck();
                    }
                } else {
                    float dx = Math.abs(event.getX(i) - initialXs.get(pointerId));
                    float dy = Math.abs(event.getY(i) - initialYs.get(pointerId));
                    // A non-drag pointer past the slop can no longer start a drag or count as a
                    // tap, and it locks the axis.
                    if (dx > touchSlop || dy > touchSlop) {
                        removeDragMessages(event);

                        ignoredPointers.add(pointerId);
                        // The larger delta wins: slop 24, dx 40 and dy 10 give axis 1, while dx 10
                        // and dy 40 give axis 2; a tie leaves the axis as it was.
                        if (touchSlop < dx && dy < dx) {
                            gestureAxis = 1;
                        } else if (touchSlop < dy && dx < dy) {
                            gestureAxis = 2;
                        }
                    }
                }
            }

            if (!isLibraryVisible()) {
                // Axis 2 routes the Y delta to scrollHorizontally unless the board content is
                // fixed, and returns before the item forwarding below.
                if (gestureAxis == 2 && boardLayout != null && !boardLayout.isContentFixed()) {
                    float dx = TouchMoveUtil.getDeltaY(1, event, prevYs, lastYs, prevXs,
                            dragPointerId);
                    dragStatus.scrollHorizontally(dx);
                    return true;
                } else {
                    float dy = TouchMoveUtil.getDeltaX(1, event, prevXs, lastXs, prevYs, dragPointerId);
                    // A touched item gets every move; otherwise a horizontal lock with a non-zero
                    // delta scrolls through the host.
                    if (touchedItem != null) {
                        touchedItem.onItemTouch(event);
                    } else if (dy != 0 && gestureAxis == 1 && dragStatus != null) {
                        dragStatus.scrollByDelta(dy);
                    }
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // The item's own pointer lifting ends its forwarding; the item sees this event before
            // it is released.
            if (touchedPointerId == currentPointerId) {
                touchedItem.onItemTouch(event);
                touchedItem = null;
                touchedPointerId = -1;
            } else {
                // Velocity is released from the pointer's down x to its last x and handed to the
                // host so it can settle its scroll.
                velocityTracker.release(currentPointerId,
                        initialXs.get(currentPointerId),
                        lastXs.get(currentPointerId), 0);
                if (dragStatus != null) {
                    dragStatus.updateDragPosition(velocityTracker.getVelocityX(),
                            velocityTracker.getVelocityY());
                }
                if (dragPointerId == -1) {
                    removeDragMessages(event);
                }
                // A quick lift of a non-ignored pointer tries to start a drag at once, without
                // waiting for the delayed message.
                boolean isLongPressed = isLongPressed(currentPointerId);
                if (isLongPressed) {
                    findViewToDrag(event, currentPointerId);
                }
            }
            // Lifting the drag finger while others stay down cancels the drag and sends the items
            // back instead of dropping them.
            if (currentPointerId == dragPointerId) {
                sendSmoothToContainer();
            }
            // With apps being dragged, a quick second finger tap can click an item.
            if (DragManager.getInstance().isFirstItemType(ItemType.TYPE_APP.type())) {
                if (isLongPressed(currentPointerId)) {
                    handleTapOnItem(event, currentPointerId);
                }
            }
            clearPointer(currentPointerId);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Last finger up: a touched item gets its up; otherwise velocity goes to the host and
            // the drag is dropped.
            if (touchedPointerId == currentPointerId) {
                touchedItem.onItemTouch(event);
                touchedItem = null;
                touchedPointerId = -1;
            } else {
                if (!isLibraryVisible()) {
                    if (currentPointerId != dragPointerId) {
                        Float downX = initialXs.get(currentPointerId);
                        Float upX = lastXs.get(currentPointerId);
                        // The velocity release happens only when both the down and last x of this
                        // pointer were recorded.
                        if (downX != null && upX != null) {
                            velocityTracker.release(currentPointerId, downX, upX, 0);
                        }
                    }
                    if (dragStatus != null) {
                        dragStatus.updateDragPosition(velocityTracker.getVelocityX(),
                                velocityTracker.getVelocityY());
                    }
                }
                // Does nothing when no item is dragged, so plain taps and scrolls pass through
                // here.
                sendDropMessage();
                if (dragPointerId == -1) {
                    removeDragMessages(event);
                }
                // Only a horizontal or undetermined gesture that lifted quickly counts as a tap;
                // vertical scrolls never click.
                if ((gestureAxis == 1 || gestureAxis == 0) && !isLibraryVisible() && isLongPressed(currentPointerId)) {
                    handleTapOnItem(event, currentPointerId);
                }
                gestureAxis = 0;
            }
            clearPointer(currentPointerId);
        } else {
            sendSmoothToContainer();
            removeDragMessages(event);
            clearPointer(currentPointerId);
        }

        // Every event is consumed so this layout keeps getting the rest of the gesture.
        return true;
    }

    /**
     * Cancels every pending MSG_DRAG_START, whichever pointer posted it.
     */
    public final void removeDragMessages(Object o) {
        handler.removeMessages(MSG_DRAG_START);
    }

    /**
     * True only when the pointer was not ignored, has a recorded down time and was held for less
     * than the long-press timeout; with a 400 ms timeout, a lift 150 ms after the press gives true
     * and one at 600 ms gives false.
     */
    public final boolean isLongPressed(int pointerId) {
        boolean isLongPressed = !ignoredPointers.contains(pointerId) &&
                pressTimes.get(pointerId) != null
                && System.currentTimeMillis() - pressTimes.get(pointerId)
                < ViewConfiguration.getLongPressTimeout();
        return isLongPressed;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The library panel receives each event directly and normal dispatch still follows, so
        // onTouchEvent also sees it.
        if (isLibraryVisible()) {
            libraryPanel.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 清除指针的按下记录
     *
     * @param currentPointerId 指针 ID
     */
    public final void clearPointer(int currentPointerId) {
        pressTimes.remove(currentPointerId);
        ignoredPointers.remove(currentPointerId);
        hoverActive = false;
    }

    /**
     * Created on first use, full size and hidden; showSettingView positions it afterwards.
     */
    public final void ensureSettingView() {
        if (settingView == null) {
            settingView = new CustomSettingView(getContext());
            settingView.setVisibility(GONE);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(settingView, layoutParams);
        }
    }

    public void setLibraryPanel(LibraryPanel libraryPanel) {
        this.libraryPanel = libraryPanel;
    }

    /**
     * The panel, the delete area and the side view always share one visibility.
     */
    public void setEditingOprViewsVisibility(int visibility) {
        editingOprLayout.setVisibility(visibility);
        deleteArea.setVisibility(visibility);
        editSideView.setVisibility(visibility);
    }

    public void setHorizontalOnScrollIntentCallback(ScrollAnimator.ScrollAnimatorListener listener) {
        horizontalScrollCallback = listener;
    }

    public void setOnScrollIntentFromDragLayout(ScrollIntentListener scrollIntentNotifier) {
        this.scrollIntentNotifier = scrollIntentNotifier;
    }

    public void setOnDragStatusNotifier(DragStatusNotifier onDragStatusNotifier) {
        dragStatus = onDragStatusNotifier;
    }

    /**
     * 确保 draggingBox 满足 spanH 和 spanV 的要求
     *
     * @param spanH span h
     * @param spanV span v
     */
    public final void ensureDraggingBox(int itemType, int spanH, int spanV) {
        if (draggingBox == null) {
            draggingBox = new DraggingBox(getContext(), itemType, spanH, spanV);
            addView(draggingBox);
            draggingBox.setVisibility(GONE);
        } else {
            // 更新大小, 相当于每次拖拽先更新一下大小
            draggingBox.setup(itemType, spanH, spanV);
        }

        LayoutParams layoutParams = (LayoutParams) draggingBox.getLayoutParams();
        // Params are written only when the box size differs from what is laid out, which avoids a
        // relayout on each drag of the same size.
        boolean needSetParams = layoutParams == null ||
                (layoutParams.width != draggingBox.getBoxWidth() || layoutParams.height != draggingBox.getBoxHeight());
        if (!needSetParams) return;

        if (layoutParams == null) {
            layoutParams = new LayoutParams(draggingBox.getBoxWidth(), draggingBox.getBoxHeight());
        } else {
            layoutParams.width = draggingBox.getBoxWidth();
            layoutParams.height = draggingBox.getBoxHeight();
        }
        draggingBox.setLayoutParams(layoutParams);
    }

    /**
     * Runs on the main thread for every MSG_* code and always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (DebugConfig.DEBUG) Logger.printTag("DragDropX", getDragStateLabel(msg.what));
        switch (msg.what) {
            case MSG_DRAG_START:
                // The delayed drag start: msg.obj is the copied down event and arg1 its pointer
                // id.
                findViewToDrag((MotionEvent) msg.obj, msg.arg1);
                break;
            case MSG_SCROLL_CHECK:
                // A scroll check with no box showing does nothing and is not re-armed.
                if (draggingBox == null) return false;
                if (draggingBox.getVisibility() == View.GONE)
                    return false;
                float[] scrollIntentCallback = scrollIntentNotifier.getPreviousPageBounds();
                float[] nextScreenRect = scrollIntentNotifier.getNextPageBounds();
                boolean isMatch = false;
                // The previous zone is tested first; the center must lie strictly inside, so with
                // previous bounds [0, 60] a center x of 30 turns to the previous page and 60 does
                // not.
                if (scrollIntentCallback[0] < draggingBox.getCenterX()
                        && draggingBox.getCenterX() < scrollIntentCallback[1]) {
                    scrollIntentNotifier.scrollToPreviousPage();
                    isMatch = true;
                } else if (nextScreenRect[0] < draggingBox.getCenterX()
                        && draggingBox.getCenterX() < nextScreenRect[1]) {
                    scrollIntentNotifier.scrollToNextPage();
                    isMatch = true;
                }
                if (!isMatch) return false;
                // A match re-arms the check after the snap plus 350 ms, so holding the box in an
                // edge zone keeps turning pages.
                scheduleScrollCheck(ScrollerLayout.snapDuration + 350);
                hoverActive = false;
                break;
            // Cancel: state 2 stops pending flying images from joining the box, items animate
            // back, previews clear, and DragManager is reset only after resetDraggingItems has
            // read its items.
            case MSG_SMOOTH_TO_CONTAINER:
                DragManager.getInstance().setDragState(2);
                // 回到拖拽前的位置
                resetDraggingItems();
                ScreenManager.getInstance().clearPreview();
                DragManager.getInstance().reset();
                return false;
            case MSG_DROP:
                DragManager.getInstance().setDragState(3);
                // 尚未分配 widgetId 的新部件交由外部完成添加
                if (DragManager.getInstance().isFirstItemType(ItemType.TYPE_WIDGET.type())
                        && DragManager.getInstance().getFirstItemData().screenId == 0L
                        && ((WidgetItem) DragManager.getInstance().getFirstItemData().checkScreenItem()).widgetId
                        == AppWidgetManager.INVALID_APPWIDGET_ID) {
                    dragStatus.addWidgetToScreen(
                            DragManager.getInstance().getFirstItemData().previewInfo().appWidgetInfo);
                    if (DebugConfig.DEBUG) Logger.printTag("DragDropX", "return coz ifIsFirstItemType widget");
                    return false;
                }
                // 继续执行停留预览的放置逻辑
            case MSG_HOVER_CHECK:
                // Past this point a drop and a hover share the code; isDrop tells them apart.
                boolean isDrop = msg.what == MSG_DROP;
                if (!isDraggingBoxHidden()) {
                    // The container hit test uses the box's container center, not the finger
                    // position.
                    float centerX = draggingBox.getContainerCenterX();
                    float centerY = draggingBox.getContainerCenterY();
                    BaseContainer hoverContainer = dragStatus.findContainerAt(centerX, centerY);
                    if (hoverContainer != null) {
                        if (isDrop) {
                            DragManager.getInstance().setDragState(3);
                        } else {
                            DragManager.getInstance().setDragState(1);
                        }
                        // Widgets are never placed on the dock; a hover does nothing and a drop
                        // sends the items back.
                        if (DragManager.getInstance().getSelectedCount() != 0
                                && hoverContainer.getScreenType() == ScreenType.DOCK.type()
                                && DragManager.getInstance().getDraggingItems().get(0).getData().itemType
                                == ItemType.TYPE_WIDGET.type()) {
                            // 拖动过程中, 部件不允许放在 Dock 上
                            if (isDrop) {
                                sendSmoothToContainer();
                            }
                        } else {
                            if (hoverContainer.getScreenType() == ScreenType.FOLDER.type()
                                    || hoverContainer.getScreenType() == ScreenType.SCREEN.type()) {
                                // Over a folder or a screen, a page-scroll check runs 750 ms later
                                // if the box stays.
                                scheduleScrollCheck(750);
                            }
                            hoverActive = true;

                            DropTarget target;
                            // Boards find their own target from the box rect; no target on a drop
                            // sends the items back.
                            if (hoverContainer.getScreenType() == ScreenType.BOARD.type()) {
                                target = hoverContainer.findDropTarget(centerX, centerY,
                                        BitmapUtils.getViewRect(draggingBox));
                                if (target == null) {
                                    if (isDrop) {
                                        sendSmoothToContainer();
                                    }
                                    return false;
                                }
                            } else if (hoverContainer.getScreenType() == ScreenType.FOLDER.type()) {
                                // 应用文件夹
                                target = dragStatus.findDropTarget(centerX, centerY,
                                        BitmapUtils.getViewRect(draggingBox));
                            } else {
                                // Only screens and the dock remain; any other type throws outside
                                // release builds and is ignored in release.
                                if (hoverContainer.getScreenType() != ScreenType.SCREEN.type()
                                        && hoverContainer.getScreenType() != ScreenType.DOCK.type()) {
                                    if (!App.getInstance().isRelease()) {
                                        throw new RuntimeException("drag target unknown screen type");
                                    }
                                    return false;
                                }
                                // Hover previews wait while that page config is not idle, but a
                                // drop goes ahead anyway.
                                if (!isDrop && !ScreenManager.getInstance().getConfig(hoverContainer.getScreenType())
                                        .isIdle(hoverContainer.getIndex())) {
                                    return false;
                                }
                                if (DebugConfig.DEBUG) {
                                    Logger.print("trace relayout hover x : " + centerX + " y : " + centerY);
                                }
                                target = dragStatus.findDropTarget(centerX, centerY,
                                        BitmapUtils.getViewRect(draggingBox));
                                if (target == null) {
                                    if (isDrop) {
                                        sendSmoothToContainer();
                                    }
                                    return false;
                                }
                                // A drop onto the dock that is not an INSIDE target is refused
                                // when it would pass capacity: 4 dock items plus 2 selected give
                                // 6, above a maximum of 5, so the items go back.
                                ScreenConfig screenConfig = ScreenManager.getInstance().getConfig(ScreenType.DOCK.type()).getPage(0);
                                if (target.getState() != DragTargetState.INSIDE
                                        && DragManager.getInstance().getSelectedCount() != 0
                                        && hoverContainer.getScreenType() == ScreenType.DOCK.type()
                                        && screenConfig.getItemCount() + DragManager.getInstance().getSelectedCount()
                                        > hoverContainer.getMaxItemCount()) {
                                    // 放入 Dock 后将超出容量, 不进行放置
                                    if (isDrop) {
                                        sendSmoothToContainer();
                                    }
                                    return false;
                                }
                            }

                            // Final copies for the runnable; dispatchDrag runs on the executor
                            // thread with DragManager's dragging list.
                            boolean isDrop2 = isDrop;
                            DropTarget dropTarget = target;
                            AsyncExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    ScreenManager.getInstance().dispatchDrag(isDrop2, dropTarget,
                                            DragManager.getInstance().getDraggingItems());
                                }
                            });
                        }
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Sends every dragged item back to its own slot, as a cancel needs.
     */
    public void resetDraggingItems() {
        syncXyForDraggingItems(false);
    }

    /** Whether the dragged box still moves: its pointer's sideways speed passes the drag's velocity threshold. */
    public boolean isDragging() {
        return dragPointerId >= 0
                && Math.abs(velocityTracker.computeVelocity(1000, dragPointerId)) > velocityTracker.getVelocityThreshold();
    }

    /** Whether no drag is under way (no item is dragged). */
    public boolean isIdle() {
        return DragManager.getInstance().getDraggingItems().isEmpty();
    }

    /** Any drag is dropped: its pending checks, its pointer and its items are cleared. */
    public void resetDrag() {
        handler.removeMessages(MSG_HOVER_CHECK);
        handler.removeMessages(MSG_SCROLL_CHECK);
        dragPointerId = -1;
        hoverActive = false;
        DragManager.getInstance().reset();
    }

    /** The dropped items move to where they landed: their laid-out places, or into the item under them (merged, or dropped into its folder). */
    public void applyDrop(DropTarget target, DropMode dropMode) {
        // A null drop mode uses the layout positions; any non-null mode uses the merge position of
        // the target.
        syncXyForLayoutItems(target, dropMode == null ? SyncMode.LAYOUT : SyncMode.MERGE);
    }

    /**
     * 同步 dragging items 的 x 坐标和 y 坐标位置, 让小卡片动画地运动到对应大小和对应位置.
     * 同步坐标目的: 当手指松开时, 让小卡片运动到正确的位置, 而不是让小卡片有一段跳变的运动.
     */
    public void syncXyForLayoutItems(DropTarget target, SyncMode mode) {
        if (DebugConfig.DEBUG) Logger.printTag("DragDropX", "syncXyForDraggingItems");
        // Every ghost starts at the box's top-left, where the user released.
        int dropX = (int) getDraggingBoxView().getLeftX();
        int dropY = (int) getDraggingBoxView().getTopY();

        for (int i = 0; i < DragManager.getInstance().getDraggingItems().size(); i++) {
            DragInfo dragItem = DragManager.getInstance().getDraggingItems().get(i);

            BaseScreenItemView baseScreenItemView;
            // Layout mode finds views by registry id; merge mode finds library items by key and
            // the rest by registry id.
            if (mode == SyncMode.LAYOUT) {
                baseScreenItemView = ItemViewRegistry.getInstance().findView(dragItem.getRegistryId());
            } else if (dragItem.isLibraryItem()) {
                baseScreenItemView = ItemViewRegistry.getInstance().findByKey(dragItem.getKey());
            } else {
                baseScreenItemView = ItemViewRegistry.getInstance().findView(dragItem.getRegistryId());
            }
            // An item whose view is gone is marked inactive and gets no animation.
            if (baseScreenItemView == null) {
                dragItem.setActive(false);
                continue;
            }
            // 松手后用于过渡动画的残影
            final ImageView iv = new ImageView(getContext());
            iv.setVisibility(View.GONE);
            // Box slot i is removed for item i; if the box has no view there, the item's view is
            // shown at once, the box is hidden, all items are marked inactive and the rest of the
            // loop is skipped.
            View v = draggingBox.removeFromContainer(i);
            if (DebugConfig.DEBUG) Logger.print("DragLayout-event removeFromContainer");
            if (v == null) {
                baseScreenItemView.setVisibility(VISIBLE);
                baseScreenItemView.getItemData().previewInfo().setInDrag(false);
                if (DebugConfig.DEBUG)
                    Logger.printTag("DragDropX", "syncXyForDraggingItems return " + draggingBox.getItemCount());
                draggingBox.hideBox();
                for (DragInfo item : DragManager.getInstance().getDraggingItems()) {
                    item.setActive(false);
                }
                return;
            }

            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            // The ghost takes the size of the removed box view and starts at the drop point.
            addView(iv, new LayoutParams(layoutParams.width, layoutParams.height));
            iv.setX(dropX);
            iv.setY(dropY);
            if (DebugConfig.DEBUG)
                Logger.print("syncXyForDraggingItems dropX : " + dropX + "  dropY : " + dropY);

            iv.setImageBitmap(baseScreenItemView.getPreviewBitmap());

            float x, y;

            DelResult position;
            // Merge lands on the target's position, plain layout on the item's layoutIndex, and
            // gravity pages on a grid index worked out from the page gravity and the item's order.
            if (mode == SyncMode.MERGE) {
                position = baseScreenItemView.getDockPosition(target.getPosition());
            } else if (!target.isGravityPlacement()) {
                position = baseScreenItemView.getDockPosition(baseScreenItemView.getItemData().layoutIndex);
            } else {
                // 根据页面重力来获取位置信息
                int gravityIndex = BitmapUtils.resolveGridIndex(ScreenManager.getInstance().getConfig(target.getScreenType()).getPage(target.getScreenIndex())
                                .getScreenSetting().screenGravity,
                        baseScreenItemView.getOrderIndex(), AppSettings.getInstance().getColumnCount(),
                        AppSettings.getInstance().getColumnCount());
                position = new DelResult(
                        GridConfig.getInstance().getItemX(gravityIndex, GridConfigProvider.getInstance().getBoardCellSize()),
                        GridConfig.getInstance().getItemY(gravityIndex, GridConfigProvider.getInstance().getBoardCellSize()));
            }

            // Dock items from the screen, and library items while an OS view exists, go straight
            // to their target; a board target does the same for all items.
            boolean isGoOut = !dragItem.isLibraryItem() ?
                    baseScreenItemView.getItemData().screenType == ScreenType.DOCK.type()
                    : AppSettings.getInstance().getOsView() != null;

            if (!isGoOut && (target.getScreenType() == ScreenType.BOARD.type())) {
                isGoOut = true;
            }

            // 为 true 时直接对齐到目标位置, 否则需要跨页偏移
            boolean alignToTarget = true;
            int offsetX;
            // Otherwise the page difference decides: offset 2 minus target index 1 gives 1, so the
            // ghost is not aligned and its x moves one layout width to the left.
            if (!isGoOut && (AppSettings.getInstance().getOsView() == null
                    || AppSettings.getInstance().getOsView() != null
                    && !TextUtils.isEmpty(dragItem.getFolderKey()))) {
                // 当前页与目标页的页码差
                offsetX = dragStatus.getDockOffset() - target.getScreenIndex();
                if (offsetX != 0) {
                    alignToTarget = false;
                }
            } else {
                offsetX = 0;
                alignToTarget = isGoOut;
            }
            // RTL 布局下偏移方向相反
            if (BitmapUtils.isRtl()) {
                offsetX = -offsetX;
            }

            if (alignToTarget) {
                if (!target.isGravityPlacement()) {
                    // Non-app, non-folder items use the top-left as given; apps and folders are
                    // centered in the cell, so a 200 px cell with a 120 px icon adds 40 to x, and
                    // y adds the height gap times getIconTopRatio.
                    if (baseScreenItemView.getItemData().itemType != ItemType.TYPE_APP.type() && baseScreenItemView
                            .getItemData().itemType != ItemType.TYPE_FOLDER.type()) {
                        // 返回的是左上角的坐标
                        x = (Float) position.first;
                        y = (Float) position.second;
                    } else {
                        x = (Float) position.first + (GridConfigProvider.getInstance().getCellWidth()
                                - GridConfigProvider.getInstance().getIconSize()) / 2;
                        y = (Float) position.second + (GridConfigProvider.getInstance().getCellHeight()
                                - GridConfigProvider.getInstance().getIconSize())
                                * GridConfigProvider.getInstance().getIconTopRatio();
                    }
                } else {
                    // Gravity placement adds the grid origin, half the board cell gap in x and a
                    // quarter of it in y; a 160 px cell with a 120 px icon adds 20 and 10.
                    x = (Float) position.first + GridConfigProvider.getInstance().getOriginX()
                            + (GridConfigProvider.getInstance().getBoardCellSize()
                            - GridConfigProvider.getInstance().getIconSize()) / 2;
                    y = (Float) position.second + GridConfigProvider.getInstance().getOriginY()
                            + (GridConfigProvider.getInstance().getBoardCellSize()
                            - GridConfigProvider.getInstance().getIconSize()) * 0.5f / 2;
                }
            } else if (target.getScreenType() == ScreenType.DOCK.type()
                    || target.getScreenType() == ScreenType.SCREEN.type()) {
                // Dock and screen targets on another page keep the raw position, pushed one width
                // off-screen toward that page.
                x = (Float) position.first;
                if (offsetX != 0) {
                    x = x + (offsetX < 0 ? getWidth() : -getWidth());
                }
                y = (Float) position.second;
            } else {
                x = (Float) position.first + GridConfigProvider.getInstance().getOriginX()
                        + (GridConfigProvider.getInstance().getBoardCellSize()
                        - GridConfigProvider.getInstance().getIconSize()) / 2;
                if (offsetX != 0) {
                    x = x + (offsetX < 0 ? getWidth() : -getWidth());
                }
                y = (Float) position.second + GridConfigProvider.getInstance().getOriginY()
                        + (GridConfigProvider.getInstance().getBoardCellSize()
                        - GridConfigProvider.getInstance().getIconSize()) * 0.5f / 2;
            }
            // The container's scroll is subtracted so the ghost lands where the scrolled item
            // shows.
            int scrollY = 0;
            if (baseScreenItemView.getParent() != null && baseScreenItemView.getParent() instanceof BaseContainer) {
                scrollY = ((BaseContainer) baseScreenItemView.getParent()).getScrollY();
            }
            final BaseScreenItemView screenItemView = baseScreenItemView;
            // After 370 ms the real view reappears, its drop-animating flag clears (on screenItem
            // for folder views), and the ghost is removed; the ghost stays hidden until the
            // animation starts.
            iv.animate().x(x).y(y - scrollY).setDuration(370).setInterpolator(Interpolators.SMOOTH)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            iv.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            screenItemView.setVisibility(VISIBLE);
                            if (screenItemView.getItemData().itemType == ItemType.TYPE_FOLDER.type()
                                    && screenItemView instanceof FolderLayoutItemView) {
                                FolderLayoutItemView layoutItemView = (FolderLayoutItemView) screenItemView;
                                layoutItemView.screenItem.previewDeduceInfo().isInDropAnimating = false;
                                if (DebugConfig.DEBUG)
                                    Logger.printTag("EditPages", "isInDropAnimating anim-end-folderItem(false) "
                                            + layoutItemView.screenItem.label);
                            } else {
                                screenItemView.getItemData().previewDeduceInfo().isInDropAnimating = false;
                                if (DebugConfig.DEBUG)
                                    Logger.printTag("EditPages", "isInDropAnimating anim-end-item(false) "
                                            + screenItemView.getItemData().labelInfo());
                            }
                            iv.animate().setListener(null);
                            removeView(iv);
                        }
                    }).start();
        }
        // The box hides right after the loop while the ghosts finish on their own.
        draggingBox.hideBox();
    }

    /**
     * 同步 dragging items 的 x 坐标和 y 坐标位置, 让小卡片动画地运动到对应大小和对应位置.
     */
    public void syncXyForDraggingItems(boolean isContainer) {
        if (DebugConfig.DEBUG) Logger.printTag("DragDropX", "syncXyForDraggingItems");
        int dropX = (int) getDraggingBoxView().getLeftX();
        int dropY = (int) getDraggingBoxView().getTopY();

        // Lookup here uses the item id in the data for screen items, not the registry id used by
        // syncXyForLayoutItems.
        for (int i = 0; i < DragManager.getInstance().getDraggingItems().size(); i++) {
            DragInfo dragItem = DragManager.getInstance().getDraggingItems().get(i);

            BaseScreenItemView baseScreenItemView;
            if (dragItem.isLibraryItem()) {
                baseScreenItemView = ItemViewRegistry.getInstance().findByKey(dragItem.getKey());
            } else {
                baseScreenItemView = ItemViewRegistry.getInstance().findView(dragItem.getData().id);
            }
            if (baseScreenItemView == null) {
                dragItem.setActive(false);
                continue;
            }
            // 松手后用于过渡动画的残影
            final ImageView iv = new ImageView(getContext());
            iv.setVisibility(View.GONE);
            View v = draggingBox.removeFromContainer(i);
            if (DebugConfig.DEBUG) Logger.print("DragLayout-event removeFromContainer");
            if (v == null) {
                baseScreenItemView.setVisibility(VISIBLE);
                baseScreenItemView.getItemData().previewInfo().setInDrag(false);
                if (DebugConfig.DEBUG)
                    Logger.printTag("DragDropX", "syncXyForDraggingItems return " + draggingBox.getItemCount());
                draggingBox.hideBox();
                for (DragInfo item : DragManager.getInstance().getDraggingItems()) {
                    item.setActive(false);
                }
                return;
            }

            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            addView(iv, new LayoutParams(layoutParams.width, layoutParams.height));
            iv.setX(dropX);
            iv.setY(dropY);
            if (DebugConfig.DEBUG)
                Logger.print("syncXyForDraggingItems dropX : " + dropX + "  dropY : " + dropY);

            iv.setImageBitmap(baseScreenItemView.getPreviewBitmap());

            float x, y;

            DelResult position;
            // Folder items while an OS view exists return to the grid cell of their order index;
            // all others use their layoutIndex.
            if (AppSettings.getInstance().getOsView() != null && !TextUtils.isEmpty(dragItem.getFolderKey())) {
                int screenIndex = baseScreenItemView.getOrderIndex();
                position = new DelResult(
                        GridConfig.getInstance().getItemX(screenIndex, GridConfigProvider.getInstance().getBoardCellSize()),
                        GridConfig.getInstance().getItemY(screenIndex, GridConfigProvider.getInstance().getBoardCellSize()));
            } else {
                position = baseScreenItemView.getDockPosition(baseScreenItemView.getItemData().layoutIndex);
            }

            // isContainer forces every item to align directly to its slot; otherwise dock items,
            // or folder items while an OS view exists, do.
            boolean isGoOut = isContainer || (TextUtils.isEmpty(dragItem.getFolderKey())
                    ? baseScreenItemView.getItemData().screenType == ScreenType.DOCK.type()
                    : AppSettings.getInstance().getOsView() != null);

            // 为 true 时直接对齐到目标位置, 否则需要跨页偏移
            boolean alignToTarget = true;
            int offsetX;
            if (!isGoOut && (AppSettings.getInstance().getOsView() == null
                    || AppSettings.getInstance().getOsView() != null
                    && !TextUtils.isEmpty(dragItem.getFolderKey()))) {
                // The page difference uses the item's own page: the index of its screenId in its
                // screen type's config, or its default index for folder items.
                int indexMove = TextUtils.isEmpty(dragItem.getFolderKey())
                        ? ScreenManager.getInstance().getConfig(baseScreenItemView.getItemData().screenType)
                        .indexOfId(baseScreenItemView.getItemData().screenId)
                        : baseScreenItemView.getDefaultIndex();
                // 当前页与所在页的页码差
                offsetX = dragStatus.getDockOffset() - indexMove;
                if (offsetX != 0) {
                    alignToTarget = false;
                }
            } else {
                offsetX = 0;
                alignToTarget = isGoOut;
            }

            // Items without a folder key use cell centering for apps and folders and the top-left
            // otherwise; folder items use the board grid offsets.
            if (alignToTarget) {
                if (TextUtils.isEmpty(dragItem.getFolderKey())) {
                    if (baseScreenItemView.getItemData().itemType != ItemType.TYPE_APP.type() && baseScreenItemView
                            .getItemData().itemType != ItemType.TYPE_FOLDER.type()) {
                        // 返回的是左上角的坐标
                        x = (Float) position.first;
                        y = (Float) position.second;
                    } else {
                        x = (Float) position.first + (GridConfigProvider.getInstance().getCellWidth()
                                - GridConfigProvider.getInstance().getIconSize()) / 2;
                        y = (Float) position.second + (GridConfigProvider.getInstance().getCellHeight()
                                - GridConfigProvider.getInstance().getIconSize())
                                * GridConfigProvider.getInstance().getIconTopRatio();
                    }
                } else {
                    x = (Float) position.first + GridConfigProvider.getInstance().getOriginX()
                            + (GridConfigProvider.getInstance().getBoardCellSize()
                            - GridConfigProvider.getInstance().getIconSize()) / 2;
                    y = (Float) position.second + GridConfigProvider.getInstance().getOriginY()
                            + (GridConfigProvider.getInstance().getBoardCellSize()
                            - GridConfigProvider.getInstance().getIconSize()) * 0.5f / 2;
                }
            } else if (AppSettings.getInstance().getOsView() == null || TextUtils.isEmpty(dragItem.getFolderKey())) {
                x = (Float) position.first;
                if (offsetX != 0) {
                    x = x + (offsetX < 0 ? getWidth() : -getWidth());
                }
                y = (Float) position.second;
            } else {
                x = (Float) position.first + GridConfigProvider.getInstance().getOriginX()
                        + (GridConfigProvider.getInstance().getBoardCellSize()
                        - GridConfigProvider.getInstance().getIconSize()) / 2;
                if (offsetX != 0) {
                    x = x + (offsetX < 0 ? getWidth() : -getWidth());
                }
                y = (Float) position.second + GridConfigProvider.getInstance().getOriginY()
                        + (GridConfigProvider.getInstance().getBoardCellSize()
                        - GridConfigProvider.getInstance().getIconSize()) * 0.5f / 2;
            }
            final BaseScreenItemView screenItemView = baseScreenItemView;
            // Same ghost lifecycle as in syncXyForLayoutItems: shown on start, real view restored,
            // flag cleared and ghost removed at the end.
            iv.animate().x(x).y(y).setDuration(370).setInterpolator(Interpolators.SMOOTH)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            iv.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            screenItemView.setVisibility(VISIBLE);
                            if (screenItemView.getItemData().itemType == ItemType.TYPE_FOLDER.type()
                                    && screenItemView instanceof FolderLayoutItemView) {
                                FolderLayoutItemView layoutItemView = (FolderLayoutItemView) screenItemView;
                                layoutItemView.screenItem.previewDeduceInfo().isInDropAnimating = false;
                                if (DebugConfig.DEBUG)
                                    Logger.printTag("EditPages", "isInDropAnimating anim-end-folderItem(false) "
                                            + layoutItemView.screenItem.label);
                            } else {
                                screenItemView.getItemData().previewDeduceInfo().isInDropAnimating = false;
                                if (DebugConfig.DEBUG)
                                    Logger.printTag("EditPages", "isInDropAnimating anim-end-item(false) "
                                            + screenItemView.getItemData().labelInfo());
                            }
                            iv.animate().setListener(null);
                            removeView(iv);
                        }
                    }).start();
        }
        draggingBox.hideBox();
    }

    /**
     * The panel's left margin is inset 1 plus the side inset when that inset exists (inset 80 and
     * side 16 give 96), and the delete area sits a fixed offset further right, the same sum
     * toggleEditPanel animates back to.
     */
    public void updateEditingMargins() {
        LayoutParams toolParams = (LayoutParams) editingOprLayout.getLayoutParams();
        toolParams.leftMargin = ScreenMetrics.getInstance().getInset(1) + (ScreenMetrics.getInstance().hasInset(1) ?
                GridConfigProvider.getInstance().getSideInset() : 0);
        editingOprLayout.setLayoutParams(toolParams);
        LayoutParams deleteParams = (LayoutParams) deleteArea.getLayoutParams();
        deleteParams.leftMargin = toolParams.leftMargin + DensityUtils.getDimen(R.dimen.drag_layout_margin_start)
                + DensityUtils.getDimen(R.dimen.keyboard_y_offset);
        deleteArea.setLayoutParams(deleteParams);
    }

    public ScrollAnimator.ScrollAnimatorListener horizontalScrollCallback;

    public DraggingBox getDraggingBoxView() {
        return draggingBox;
    }

    /**
     * The edit views become visible at once and scale up from 0.2, the reverse of endEditing's
     * shrink; there is no guard against a repeat call.
     */
    public void enterEditMode() {
        this.inEditMode = true;
        // 进入编辑模式
        DragManager.getInstance().setEditMode(true);
        animateViewsScale(0.2f, 1f, deleteArea, editingOprLayout, editSideView);
        showEditingOprViews();
    }

    /**
     * Starts or extends a drag at the given pointer; a visible library or a disabled DragManager
     * blocks it.
     */
    public final void findViewToDrag(MotionEvent event, int actionPointerId) {
        if (isLibraryVisible() || !DragManager.getInstance().dragEnabled) return;
        if (DebugConfig.DEBUG) Logger.print("DragLayout-event findViewToDrag  " + event.getPointerCount());

        // 确定开始位置.
        View foundView = dragStatus.findViewAt(KeyboardUtils.getPointerX(event, actionPointerId),
                KeyboardUtils.getPointerY(event, actionPointerId));

        // Nothing under the pointer returns without touching the axis lock.
        if (foundView == null) {
            return;
        }
        if (foundView instanceof ItemPreviewListener && foundView instanceof BaseScreenItemView) {
            DragManager.getInstance().setDragState(0);
            ItemPreviewListener iconPreview = (ItemPreviewListener) foundView;
            // While apps are selected, only selected items can be dragged; a drag whose first item
            // is a folder or widget takes no more items.
            if (DragManager.getInstance().getSelectedCount() > 0
                    && DragManager.getInstance().isFirstItemType(ItemType.TYPE_APP.type()) &&
                    !iconPreview.isSelected()) {
                return;
            }
            if (DragManager.getInstance().isFirstItemType(ItemType.TYPE_FOLDER.type())
                    || DragManager.getInstance().isFirstItemType(ItemType.TYPE_WIDGET.type())) {
                return;
            }

            Set<?> targetApps = iconPreview.getAppKeys();
            // Every draggable item must report at least one app key; an empty set throws.
            if (targetApps == null || targetApps.isEmpty()) {
                throw new RuntimeException("DragDropHandler - addDraggingItem - appKey is null");
            }
            // The isDragging flag keeps the same item from being added twice to one drag.
            if (iconPreview.getDragInfo().getData().previewDeduceInfo().isDragging) return;
            DragManager.getInstance().addDraggingItem(iconPreview.getDragInfo());
            ensureDraggingBox(iconPreview.getDragInfo().getData().itemType, iconPreview.getSpanH(), iconPreview.getSpanV());

            // Only a hidden box is shown and bound to this pointer, so extra items join a drag
            // already running without moving it.
            if (draggingBox.getVisibility() == View.GONE) {
                draggingBox.setVisibility(View.VISIBLE);
                draggingBox.setCenter(KeyboardUtils.getPointerX(event, actionPointerId),
                        KeyboardUtils.getPointerY(event, actionPointerId));
                this.dragPointerId = actionPointerId;
            }

            foundView.buildDrawingCache();
            // The real view hides while its image flies from its own location, less the container
            // scroll, to the box.
            foundView.setVisibility(View.GONE);
            int scrollY = 0;
            if (foundView.getParent() != null && foundView.getParent() instanceof BaseContainer) {
                scrollY = ((BaseContainer) foundView.getParent()).getScrollY();
            }
            smoothToContainer(iconPreview.getDragInfo().getData().itemType, iconPreview.getPreviewBitmap(),
                    iconPreview.getLocationX(), iconPreview.getLocationY() - scrollY, iconPreview.getSpanH(),
                    iconPreview.getSpanV());
            // Marking isDragging, on screenItem for folder views, is what the check above reads on
            // the next attempt.
            if (foundView instanceof FolderLayoutItemView) {
                ((FolderLayoutItemView) foundView).screenItem.previewDeduceInfo().isDragging = true;
            } else {
                ((BaseScreenItemView) foundView).getItemData().previewDeduceInfo().isDragging = true;
            }
            scheduleHoverCheck();
            gestureAxis = 0;
        } else {
            // A touch on a view that cannot be dragged locks the axis horizontal, so the following
            // moves scroll.
            gestureAxis = 1;
        }
    }

    /**
     * The view stays a child of this layout, so pooled reuse needs no addView; it starts hidden
     * until its flight begins.
     */
    public final ImageView createDragImageView() {
        ImageView iv = new ImageView(getContext());
        iv.setVisibility(View.GONE);
        addView(iv);
        return iv;
    }

    /**
     * Builds the setting view on first use, then lets it place itself.
     */
    public void showSettingView() {
        ensureSettingView();
        settingView.initPosition();
    }

}
