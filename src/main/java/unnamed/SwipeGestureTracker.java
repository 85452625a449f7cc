/*
 * Tracks a swipe gesture for a launcher activity through an int state: 0 is idle, 3 is waiting on
 * a delayed task, and 5 is the dock-wait phase. release returns the tracker to idle or schedules
 * delayedTask, and reset clears it unless a state 5 phase is still valid. notifyState reports to
 * the workspace at most once for each time pendingOpen is set. host must be a
 * BaseLauncherActivity, or the casts fail.
 */
package unnamed;

import android.view.ViewConfiguration;

public final class SwipeGestureTracker {
    private static final int SE_WAIT_LAYOUT_TAIL_FADE_AND_HIDE = 5;
    public final ActionTask3 delayedTask = new ActionTask3(24, this);
    public final BaseActivity host;
    public final MultiTypeHolder3 listener;
    public boolean moved;
    public boolean pendingClose;
    public boolean pendingOpen;
    public int pendingCount = 0;
    public long scheduledAt;
    public boolean scheduled;
    public float startX;
    public float startY;
    public int state = 0;
    public int releaseDelay;
    public final int touchSlop;
    /**
     * -1 means no pointer is being tracked.
     */
    public int activePointer = -1;

    public SwipeGestureTracker(BaseActivity baseActivity, MultiTypeHolder3 multiTypeHolder3) {
        super();
        this.host = baseActivity;
        this.listener = multiTypeHolder3;
        this.touchSlop = ViewConfiguration.get(baseActivity).getScaledTouchSlop();
    }

    public final void reset() {
        syncState();
        // State 5 survives a reset only while the workspace still allows dock drags; otherwise
        // syncState drops it first.
        if (state == SE_WAIT_LAYOUT_TAIL_FADE_AND_HIDE) {
            return;
        }
        cancelPending();
        state = 0;
        activePointer = -1;
        pendingClose = false;
        notifyState(false);
    }

    public final void cancelPending() {
        // The scheduled flag guards the cancel, so a task that was not posted is not cancelled.
        if (!this.scheduled) {
            return;
        }
        this.scheduled = false;
        ThreadUtils.cancelRunnable(this.delayedTask);
    }

    public final void notifyState(boolean off) {
        // Only the first call after pendingOpen is set reaches the workspace; reset passes false
        // and release passes true.
        if (!this.pendingOpen) {
            return;
        }
        this.pendingOpen = false;
        ((BaseLauncherActivity) host).getWorkspace().setGestureActive(off);
    }

    public final void syncState() {
        if (state == SE_WAIT_LAYOUT_TAIL_FADE_AND_HIDE) {
            if (!((BaseLauncherActivity) host).getWorkspace().isDockDragEnabled()) {
                cancelPending();
                state = 0;
                activePointer = -1;
                pendingOpen = false;
                pendingClose = false;
            }
        }
    }

    public final void release() {
        int state = this.state;
        // States 0, 3 and 5 ignore release, because the tracker is idle, already waiting, or in
        // the dock phase.
        if (state != 0 && state != 3 && state != SE_WAIT_LAYOUT_TAIL_FADE_AND_HIDE) {
            activePointer = -1;
            if (state == 4) {
                this.state = 0;
                notifyState(true);
                return;
            }
            // With a positive releaseDelay, the return to idle is deferred: state 3 marks the
            // wait, and any earlier post is cancelled before delayedTask is queued again.
            if (pendingOpen && releaseDelay > 0) {
                this.state = 3;
                cancelPending();
                scheduled = true;
                long delay = releaseDelay;
                ThreadUtils.postDelayed(delayedTask, delay);
                return;
            }
            this.state = 0;
            notifyState(true);
        }
    }
}
