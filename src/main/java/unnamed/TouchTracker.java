/*
 * Holds loosely typed state for a touch gesture and reacts to gesture and touch events. Fields are
 * stored as Object and cast where used: file and controller as SwipeDetector, scrollState and
 * dragState as RewardRequest, listener and tracker as TaskRunnable5, and cache as Runnable, so
 * each must hold that type before updateGesture or onTouch runs. Both event paths may send
 * handleTouch(7, ...) with a detector's touch point when the request's primary set is empty, and
 * both then release a detector.
 */
package unnamed;

import android.view.MotionEvent;

import java.io.File;
import java.util.HashSet;

import org.json.JSONObject;

public final class TouchTracker {
    public int activePointerId;
    public Object gestureState;
    public Object scrollState;
    public Object dragState;
    public Object listener;
    public Object cache;
    public Object tracker;
    public Object file;
    public Object controller;

    public TouchTracker(String gestureState, String scrollState, String dragState, int activePointerId, JSONObject listener, File tracker, WallpaperInfo2 cache, File thumb, String controller) {
        this.gestureState = gestureState;
        this.scrollState = scrollState;
        this.dragState = dragState;
        this.activePointerId = activePointerId;
        this.listener = listener;
        this.tracker = tracker;
        this.cache = cache;
        this.file = thumb;
        this.controller = controller;
    }


    /**
     * activePointerId stays 0 here rather than -1, so isActivePointer matches pointer 0 until the
     * id is set.
     */
    public TouchTracker() {

    }

    public boolean isActivePointer(MotionEvent ev) {
        // -1 means no pointer is tracked. Otherwise the pointer at the event's action index must
        // carry the tracked id.
        return this.activePointerId != -1 && ev.getPointerId(ev.getActionIndex()) == this.activePointerId;
    }

    /**
     * Only ids 1 and 3 do any work; every other id returns at once. For id 1, when b is false and
     * the primary set is empty, handleTouch(7, ...) is sent first. Both ids then release both
     * detectors and pass listener and cache to cancelAll.
     */
    public void updateGesture(int id, final boolean b) {
        final SwipeDetector controller = (SwipeDetector)this.file;
        final RewardRequest rewardRequest = (RewardRequest)this.scrollState;
        if (id != 1) {
            if (id != 3) {
                return;
            }
        } else if (!b && ((HashSet)rewardRequest.primary).isEmpty()) {
            rewardRequest.handleTouch(7, controller.getTouchPoint());
        }
        controller.release();
        ((SwipeDetector)this.controller).release();
        ThreadUtils.cancelAll((TaskRunnable5) this.listener, (Runnable) this.cache);
    }

    /**
     * Only type 6 is handled, and only when b is set and the event's acting pointer is the tracked
     * one. It cancels tracker's runnable, sends handleTouch(7, ...) when dragState's primary set
     * is empty, and releases controller.
     */
    public void onTouch(int type, MotionEvent event, boolean b) {
        SwipeDetector controller = (SwipeDetector)this.controller;
        RewardRequest scrollState = (RewardRequest)this.dragState;
        switch (type) {
            case 6: {
                if (b && this.isActivePointer(event)) {
                    ThreadUtils.cancelRunnable((TaskRunnable5) this.tracker);
                    if (((HashSet)scrollState.primary).isEmpty()) {
                        scrollState.handleTouch(7, controller.getTouchPoint());
                    }
                    controller.release();
                }
            }
        }
    }
}
