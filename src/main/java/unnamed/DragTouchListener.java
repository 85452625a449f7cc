/*
 * Feeds RecyclerView touch events into a shared DragHelper to start, move and end the drag of a
 * selected holder. Method c sees each event first. On a down it records the pointer and origin and
 * starts a fresh VelocityTracker, and if the touched child belongs to a swap candidate it selects
 * that holder again. It returns true while a holder is selected, and a then handles moves, pointer
 * handover and the end of the drag. All state lives on the helper, where an activePointerId of -1
 * means no tracked pointer.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class DragTouchListener implements nr4 {
    public final DragHelper helper;

    public DragTouchListener(DragHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void e(boolean disallow) {
        // A true flag means interception is being disallowed, so the selection is cleared rather
        // than left mid-drag.
        if (disallow) {
            helper.setDragState(null, 0);
        }
    }

    @Override
    public final void a(RecyclerView rv, MotionEvent event) {
        DragHelper helper = this.helper;
        TaskRunnable8 scrollTask = helper.scrollTask;
        helper.gestureDetector.onTouchEvent(event);
        VelocityTracker tracker = helper.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(event);
        }
        if (helper.activePointerId == -1) {
            return;
        }
        int action = event.getActionMasked();
        int index = event.findPointerIndex(helper.activePointerId);
        // The index is negative once the tracked pointer is no longer in the event, and then both
        // processPointer and the move work below are skipped.
        if (index >= 0) {
            helper.processPointer(action, index, event);
        }
        BaseViewHolder selected = helper.selectedHolder;
        if (selected == null) {
            return;
        }
        // Masked action codes: 2 is move, 6 is a secondary pointer going up, 3 is cancel and 1 is
        // up.
        switch (action) {
            case 2: {
                if (index >= 0) {
                    helper.dispatchMove(helper.lastDragTarget, index, event);
                    helper.updateSelection(selected);
                    // Any posted run of the scroll task is removed before it runs at once for this
                    // move.
                    helper.recyclerView.removeCallbacks(scrollTask);
                    scrollTask.run();
                    helper.recyclerView.invalidate();
                }
                return;
            }
            case 6: {
                int actionIndex = event.getActionIndex();
                if (event.getPointerId(actionIndex) == helper.activePointerId) {
                    // Tracking passes to the other of the first two pointers: lifting index 0
                    // hands over to index 1, and lifting any other index hands over to index 0.
                    int newPointer = actionIndex == 0 ? 1 : 0;
                    helper.activePointerId = event.getPointerId(newPointer);
                    helper.dispatchMove(helper.lastDragTarget, actionIndex, event);
                }
                return;
            }
            case 3: {
                // A cancel also clears the recorded velocities, then ends the drag the same way as
                // an up.
                VelocityTracker tracker2 = helper.velocityTracker;
                if (tracker2 != null) {
                    tracker2.clear();
                }
            }
            // fall through: cancel ends the drag like up
            case 1:
                helper.setDragState(null, 0);
                helper.activePointerId = -1;
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean c(RecyclerView rv, MotionEvent event) {
        DragHelper helper = this.helper;
        helper.gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == 0) {
            helper.activePointerId = event.getPointerId(0);
            helper.downX = event.getX();
            helper.downY = event.getY();
            VelocityTracker tracker = helper.velocityTracker;
            if (tracker != null) {
                // The old tracker is recycled before a new one is obtained, so each gesture starts
                // with empty velocity history.
                tracker.recycle();
            }
            helper.velocityTracker = VelocityTracker.obtain();
            if (helper.selectedHolder == null) {
                ArrayList<DragCandidate> candidates = helper.swapCandidates;
                DragCandidate match = null;
                if (!candidates.isEmpty()) {
                    View childView = helper.findChildView(event);
                    // Searching from the end lets the most recently added candidate win when
                    // several share the touched view.
                    for (int i = candidates.size() - 1; i >= 0; i--) {
                        DragCandidate c = candidates.get(i);
                        if (c.holder.itemView == childView) {
                            match = c;
                            break;
                        }
                    }
                }
                if (match != null) {
                    BaseViewHolder holder = match.holder;
                    // The origin shifts by the candidate's offset: a down at x = 200 on a
                    // candidate offset by 30 stores downX = 170.
                    helper.downX -= match.offsetX;
                    helper.downY -= match.offsetY;
                    helper.prepareHolder(holder, true);
                    // onHolderRemoved fires only for a holder whose item view was still in
                    // pendingKeys.
                    if (helper.pendingKeys.remove(holder.itemView)) {
                        helper.callback.onHolderRemoved(helper.recyclerView, holder);
                    }
                    helper.setDragState(holder, match.flags);
                    helper.dispatchMove(helper.lastDragTarget, 0, event);
                }
            }
        } else if (action == 3 || action == 1) {
            helper.activePointerId = -1;
            helper.setDragState(null, 0);
        } else {
            int pointerId = helper.activePointerId;
            if (pointerId != -1) {
                int pointerIndex = event.findPointerIndex(pointerId);
                if (pointerIndex >= 0) {
                    helper.processPointer(action, pointerIndex, event);
                }
            }
        }
        VelocityTracker tracker2 = helper.velocityTracker;
        if (tracker2 != null) {
            tracker2.addMovement(event);
        }
        // Returning true claims the rest of the gesture for method a while a holder is selected.
        return helper.selectedHolder != null;
    }
}
