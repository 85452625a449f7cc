/*
 * Routes a RecyclerView's touch events either to a fast-scroll slider's touch handler or to a
 * row-swipe check. For the slider kinds, the intercept method returns whatever the handler
 * returns. Under RecyclerView's item-touch contract, a true result sends the rest of that gesture
 * to onRecyclerTouch, which forwards each event to the same handler. For RowHelper, intercept
 * always returns false and onRecyclerTouch does nothing; the list keeps handling events, and the
 * helper only arms itself on a down and starts an ItemTouchHelper-style swipe once a horizontal
 * drag passes the slop.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

/**
 * Kind picks the target type: 0 AppListView, 1 HiddenAppsPage, 2 LockedAppsAddPage, 4
 * SliderOverlayController, any other (RowHelper builds 3) a RowHelper. A target of the wrong type
 * fails with ClassCastException.
 */
public final class SwipeTouchListener extends TouchListenerAdapter {
    public final int kind;
    public final Object target;

    public SwipeTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRecyclerTouch(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Before each dispatch, every slider kind lays out or offsets its slider against the list,
        // so hit testing uses the current geometry.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AppListView appListView = (AppListView)obj;
                appListView.layoutSideBar(recyclerView);
                appListView.touchHelper.dispatchToView(motionEvent);
                return;
            case 1:
                HiddenAppsPage hiddenAppsPage = (HiddenAppsPage)obj;
                // While the slider is hidden, events are ignored.
                if (hiddenAppsPage.alphabetSlider.getVisibility() == View.VISIBLE) {
                    HiddenAppsPage.updateSliderOffset(hiddenAppsPage, recyclerView);
                    hiddenAppsPage.sliderTouchHandler.dispatchToView(motionEvent);
                    return;
                }
                return;
            case 2:
                LockedAppsAddPage lockedAppsAddPage = (LockedAppsAddPage)obj;
                // As on the hidden-apps page, events are ignored while the slider is hidden.
                if (lockedAppsAddPage.sliderView.getVisibility() == View.VISIBLE) {
                    LockedAppsAddPage.adjustSliderOffset(lockedAppsAddPage, recyclerView);
                    lockedAppsAddPage.sliderTouchHelper.dispatchToView(motionEvent);
                    return;
                }
                return;
            case 4:
                SliderOverlayController controller = (SliderOverlayController) obj;
                SliderOverlayController.updateSliderOffset(controller);
                controller.touchHandler.dispatchToView(motionEvent);
                return;
            // RowHelper targets never intercept, so no events of theirs arrive here to handle.
            default:
        }
    }

    @Override
    public final boolean onInterceptRecyclerTouch(RecyclerView recyclerView, MotionEvent motionEvent) {
        int i = this.kind;
        // A hidden slider leaves this false, so the list keeps the gesture.
        boolean z = false;
        Object obj = this.target;
        switch (i) {
            case 0:
                AppListView appListView = (AppListView)obj;
                appListView.layoutSideBar(recyclerView);
                // A true result claims the gesture for the slider, so the list stops scrolling
                // from it.
                z = appListView.touchHelper.onTouchEvent(recyclerView.getWidth(), motionEvent, true);
                return z;
            case 1:
                HiddenAppsPage hiddenAppsPage = (HiddenAppsPage)obj;
                if (hiddenAppsPage.alphabetSlider.getVisibility() == View.VISIBLE) {
                    HiddenAppsPage.updateSliderOffset(hiddenAppsPage, recyclerView);
                    z = hiddenAppsPage.sliderTouchHandler.onTouchEvent(recyclerView.getWidth(), motionEvent, true);
                }
                return z;
            case 2:
                LockedAppsAddPage lockedAppsAddPage = (LockedAppsAddPage)obj;
                if (lockedAppsAddPage.sliderView.getVisibility() == View.VISIBLE) {
                    LockedAppsAddPage.adjustSliderOffset(lockedAppsAddPage, recyclerView);
                    z = lockedAppsAddPage.sliderTouchHelper.onTouchEvent(recyclerView.getWidth(), motionEvent, true);
                }
                return z;
            case 4:
                SliderOverlayController controller = (SliderOverlayController) obj;
                SliderOverlayController.updateSliderOffset(controller);
                // Unlike kinds 1 and 2, this kind has no visibility check; the handler always gets
                // to decide.
                return controller.touchHandler.onTouchEvent(recyclerView.getWidth(), motionEvent, true);
            default:
                RowHelper rowHelper = (RowHelper)obj;
                RecyclerView recyclerView2 = rowHelper.recyclerView;
                // The flow is: a down may arm the helper; a move past the slop starts the swipe;
                // an up or cancel, or the tracked pointer lifting, disarms it.
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    // Every down first drops any armed state left from an earlier gesture.
                    rowHelper.reset();
                    int actionIndex = motionEvent.getActionIndex();
                    rowHelper.downX = motionEvent.getX(actionIndex);
                    rowHelper.downY = motionEvent.getY(actionIndex);
                    float downX = rowHelper.downX;
                    // Downs inside the edge zone, which SwipeTouchHandler.isInEdge works out from
                    // the list width, never arm a swipe.
                    if (!SwipeTouchHandler.isInEdge(recyclerView2.getWidth(), downX)) {
                        View child = recyclerView2.findChildViewUnder(rowHelper.downX, rowHelper.downY);
                        BaseViewHolder holder;
                        if (child == null) {
                            holder = null;
                        } else {
                            // Holders in this list must be BaseViewHolder, or the cast fails.
                            holder = (BaseViewHolder) recyclerView2.getChildViewHolder(child);
                        }
                        if (holder != null) {
                            View summary = holder.itemView.findViewById(R.id.notification_summary);
                            if (summary != null && summary.getVisibility() == View.VISIBLE) {
                                float x = motionEvent.getX(actionIndex);
                                // getRawX and getRawY belong to the first pointer, so rawX minus
                                // getX gives the list's screen offset, and adding the action
                                // pointer's local x gives that pointer's raw position. For
                                // example, rawX 500 and getX 120 give an offset of 380, so a
                                // pointer at x 200 maps to 580.
                                float rawX = motionEvent.getRawX() - motionEvent.getX() + x;
                                float y = motionEvent.getY(actionIndex);
                                float rawY = motionEvent.getRawY() - motionEvent.getY() + y;
                                Rect rect = new Rect();
                                // Only a down on the visible summary view arms the swipe.
                                if (summary.getGlobalVisibleRect(rect) && rect.contains(Math.round(rawX), Math.round(rawY))) {
                                    // The holder and pointer id are kept so that later moves are
                                    // measured for the same finger.
                                    rowHelper.pendingHolder = holder;
                                    rowHelper.pointerId = motionEvent.getPointerId(actionIndex);
                                }
                            }
                        }
                    }
                } else if (rowHelper.pendingHolder != null) {
                    if (actionMasked == MotionEvent.ACTION_MOVE) {
                        int pointerIndex = motionEvent.findPointerIndex(rowHelper.pointerId);
                        // If the tracked pointer is missing from this event, the helper disarms
                        // instead of reading another finger.
                        if (pointerIndex < 0) {
                            rowHelper.reset();
                        } else {
                            float dx = motionEvent.getX(pointerIndex) - rowHelper.downX;
                            float dy = motionEvent.getY(pointerIndex) - rowHelper.downY;
                            // A swipe starts only when the horizontal travel exceeds both the
                            // touch slop and the vertical travel. With a slop of 16, dx 30 and dy
                            // 10 start a swipe, while dx 30 and dy 40 leave the gesture for
                            // vertical scrolling.
                            if (Math.abs(dx) > rowHelper.touchSlop && Math.abs(dx) > Math.abs(dy)) {
                                BaseViewHolder holder = rowHelper.pendingHolder;
                                // Disarming before the swipe starts means later moves in this
                                // gesture cannot start it again.
                                rowHelper.reset();
                                ItemDragHelper touchHelper = rowHelper.touchHelper;
                                SwipeDragCallback callback = touchHelper.callback;
                                View helperView = touchHelper.recyclerView;
                                // In ItemTouchHelper's movement flags, bits 8 to 15 hold the swipe
                                // directions. A holder whose flags have none of those bits set
                                // cannot be swiped.
                                if ((SwipeDragCallback.convertToRelativeDirection(callback.getMovementFlags(holder), helperView.getLayoutDirection()) & 0xff00) != 0) {
                                    if (holder.itemView.getParent() != touchHelper.recyclerView) {
                                        Log.e("ItemTouchHelper", "Start swipe has been called with a view holder which is not a child of the RecyclerView controlled by this ItemTouchHelper.");
                                    } else {
                                        // A fresh velocity tracker and zeroed deltas start the
                                        // swipe from rest. select with state 1 is
                                        // ItemTouchHelper's swipe action state.
                                        VelocityTracker velocityTracker = touchHelper.velocityTracker;
                                        if (velocityTracker != null) {
                                            velocityTracker.recycle();
                                        }
                                        touchHelper.velocityTracker = VelocityTracker.obtain();
                                        touchHelper.deltaY = 0.0f;
                                        touchHelper.deltaX = 0.0f;
                                        touchHelper.select(holder, 1);
                                    }
                                } else {
                                    Log.e("ItemTouchHelper", "Start swipe has been called but swiping is not enabled");
                                }
                            }
                        }
                    } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                        // Only the tracked finger lifting disarms; a second finger lifting leaves
                        // the pending swipe armed.
                        if (motionEvent.getPointerId(motionEvent.getActionIndex()) == rowHelper.pointerId) {
                            rowHelper.reset();
                        }
                    } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                        rowHelper.reset();
                    }
                }
                // This always returns false, so the list and the touch helper keep receiving
                // events after a swipe has been selected.
                return false;
        }
    }
}
