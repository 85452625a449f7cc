// Kind 19 of TaskRunnable8, moved out of it: a copy of androidx ItemTouchHelper's auto-scroll runnable (mScrollRunnable) that reads ItemTouchHelper's private drag state (mSelected, mSelectedStartX/Y, mDx/mDy, mDragScrollStartTimeInMs, mTmpRect, moveIfNecessary: DragScrollHelper, never written) and RecyclerView members the served jar keeps package-private (LayoutManager.mRecyclerView, getItemDecorInsetsForChild); nothing builds this kind (the served ItemTouchHelper that ItemDragHelper runs scrolls itself), so it stays out of the build (left-out.txt).
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class TaskRunnable8Kind19 {

    public final void run() {
        switch (this.kind) {
            case 19: {
                // Auto-scrolls the list while an item is dragged near its edges
                final DragScrollHelper helper = (DragScrollHelper) this.payload;
                if (helper.selected != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long startTime = helper.scrollStartTime;
                    // Long.MIN_VALUE means no auto-scroll is in progress, so the first scrolling
                    // frame counts 0 ms elapsed.
                    long elapsed = startTime == Long.MIN_VALUE ? 0L : currentTimeMillis - startTime;
                    LayoutManagerCompat layoutManager = helper.recyclerView.getLayoutManager();
                    // Created once and reused on every frame.
                    if (helper.tmpRect == null) {
                        helper.tmpRect = new Rect();
                    }
                    View itemView = helper.selected.itemView;
                    Rect rect = helper.tmpRect;
                    RecyclerView attached = layoutManager.recyclerView;
                    if (attached == null) {
                        rect.set(0, 0, 0, 0);
                    } else {
                        rect.set(attached.S(itemView));
                    }
                    int scrollX;
                    // Moving left (dx < 0) scrolls by how far the item's left edge has passed the
                    // left padding. For example, curX 10, rect.left 0 and padding 20 give -10.
                    // Moving right scrolls by the overshoot past the right padding. Anything else
                    // gives 0.
                    if (layoutManager.canScrollX()) {
                        int curX = (int) (helper.selectedStartX + helper.dx);
                        scrollX = curX - helper.tmpRect.left - helper.recyclerView.getPaddingLeft();
                        float dx = helper.dx;
                        if (!(dx < 0.0F) || scrollX >= 0) {
                            if (!(dx > 0.0F)) {
                                scrollX = 0;
                            } else {
                                scrollX = helper.selected.itemView.getWidth() + curX + helper.tmpRect.right
                                        - (helper.recyclerView.getWidth() - helper.recyclerView.getPaddingRight());
                                if (scrollX <= 0) {
                                    scrollX = 0;
                                }
                            }
                        }
                    } else {
                        scrollX = 0;
                    }
                    int scrollY = 0;
                    // Same rule vertically. For example, height 1000, padding 0, item height 200,
                    // curY 850 and rect.bottom 0 give a bottom overshoot of 50, so the list
                    // scrolls down 50.
                    if (layoutManager.canScrollY()) {
                        int curY = (int) (helper.selectedStartY + helper.dy);
                        int topDiff = curY - helper.tmpRect.top - helper.recyclerView.getPaddingTop();
                        float dy = helper.dy;
                        if (dy < 0.0F && topDiff < 0) {
                            scrollY = topDiff;
                        } else if (dy > 0.0F) {
                            int bottomDiff = helper.selected.itemView.getHeight() + curY + helper.tmpRect.bottom
                                    - (helper.recyclerView.getHeight() - helper.recyclerView.getPaddingBottom());
                            if (bottomDiff > 0) {
                                scrollY = bottomDiff;
                            }
                        }
                    }
                    // The raw overshoot is passed to the callback together with the elapsed time,
                    // and the callback's result replaces it. It may come back as 0.
                    if (scrollX != 0) {
                        SwipeDragCallback callback = helper.callback;
                        RecyclerView recyclerView = helper.recyclerView;
                        int width = helper.selected.itemView.getWidth();
                        helper.recyclerView.getWidth();
                        scrollX = callback.interpolateOutOfBoundsScroll(recyclerView, width, scrollX, elapsed);
                    }
                    if (scrollY != 0) {
                        SwipeDragCallback callback = helper.callback;
                        RecyclerView recyclerView = helper.recyclerView;
                        int height = helper.selected.itemView.getHeight();
                        helper.recyclerView.getHeight();
                        scrollY = callback.interpolateOutOfBoundsScroll(recyclerView, height, scrollY, elapsed);
                    }
                    // When nothing needs scrolling the timer is reset, so the next drag near an
                    // edge starts again from 0 ms.
                    if (scrollX == 0 && scrollY == 0) {
                        helper.scrollStartTime = Long.MIN_VALUE;
                    } else {
                        // The start time is set only on the first scrolling frame, so elapsed
                        // keeps growing while scrolling continues.
                        if (helper.scrollStartTime == Long.MIN_VALUE) {
                            helper.scrollStartTime = currentTimeMillis;
                        }
                        helper.recyclerView.scrollBy(scrollX, scrollY);
                        ItemHolder selected = helper.selected;
                        if (selected != null) {
                            // After scrolling, the dragged item may have moved over a new
                            // position.
                            helper.moveIfNecessary(selected);
                        }
                        // Drops any pending scrollRunnable, then reposts this runnable for the
                        // next animation frame. The loop ends when both scroll amounts are 0 or no
                        // item is selected.
                        helper.recyclerView.removeCallbacks(helper.scrollRunnable);
                        View target = helper.recyclerView;
                        target.postOnAnimation(this);
                    }
                }
                break;
            }
        }
    }
}
