package unnamed;

import android.os.SystemClock;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Kind 1 posts a kind 0 instance onto the pathA executor. Kind 0 checks the batch deadline there.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final ListResultHandler2 owner;
    public final NetworkSyncController controller;
    /** The terminal panel's console listener (ManagerImpl kind 11), refreshed on the main thread. */
    public final ManagerImpl manager;
    /** The retro launcher's keyboard view: 0 its long press came due, 1 its 16 ms scroll tick. */
    public final RetroKeyboardView keyboard;

    public DelayedRunnable(ListResultHandler2 ScheduledThreadPoolExecutorHandler, int i) {
        this.kind = i;
        this.owner = ScheduledThreadPoolExecutorHandler;
        this.controller = null;
        this.manager = null;
        this.keyboard = null;
    }

    public DelayedRunnable(RetroKeyboardView keyboard, int i) {
        this.kind = i;
        this.owner = null;
        this.controller = null;
        this.manager = null;
        this.keyboard = keyboard;
    }

    /**
     * The consent controller's steps: 0 a later consent change re-checks the premium state, 1 the
     * network is back (the retry it scheduled), 2 the consent check ran, 3 the check (or its
     * timeout) is over.
     */
    public DelayedRunnable(NetworkSyncController controller, int i) {
        this.kind = i;
        this.owner = null;
        this.controller = controller;
        this.manager = null;
        this.keyboard = null;
    }

    /** ManagerImpl.refresh(): the console changed; the panel re-reads its windows (applyPreference). */
    public DelayedRunnable(int i, ManagerImpl manager) {
        this.kind = i;
        this.owner = null;
        this.controller = null;
        this.manager = manager;
        this.keyboard = null;
    }

    @Override
    public final void run() {
        RetroKeyboardView k = this.keyboard;
        if (k != null) {
            Renderer gs = k.gameState;
            if (gs == null) {
                return;
            }
            if (this.kind == 1) {
                // One tick; re-posted while the scroll animation runs.
                if (gs.animateScroll(SystemClock.uptimeMillis())) {
                    k.scheduleRepeat();
                }
                return;
            }
            // The long press fires the armed target at once (page dots: the selected favourite;
            // a search result: that item); the release then activates nothing.
            String dots = k.longPressKeyName;
            String item = k.longPressKey;
            k.resetTouchState();
            if (dots != null) {
                if (!gs.locked && gs.viewState == 3) {
                    gs.openItem(dots);
                }
            } else if (item != null) {
                gs.selectItem(item);
            }
            return;
        }
        if (this.manager != null) {
            this.manager.applyPreference();
            return;
        }
        NetworkSyncController c = this.controller;
        if (c != null) {
            switch (this.kind) {
                case 0:
                    c.checkPremiumSync();
                    return;
                case 1:
                    synchronized (c) {
                        c.retryScheduled = false;
                    }
                    c.startAttempt("network_available");
                    return;
                case 2:
                    // The consent status is read again after the check.
                    c.startAttempt("consent_checked");
                    return;
                default:
                    synchronized (c) {
                        c.inProgress = false;
                    }
                    return;
            }
        }
        switch (this.kind) {
            case 0:
                ListResultHandler2 ScheduledThreadPoolExecutorHandler = this.owner;
                // With no pending batch, only the stored future is cleared.
                if (!ScheduledThreadPoolExecutorHandler.batched) {
                    ScheduledThreadPoolExecutorHandler.store = null;
                    return;
                }
                long nanoTime = ((NanoClock) ScheduledThreadPoolExecutorHandler.label).nanoTime();
                // The deadline is compared with nanoTime and rescheduled in NANOSECONDS, so
                // delayMillis holds a nanosecond deadline on that clock. For example, 5,000,000
                // left means a retry 5 ms later.
                long j = ScheduledThreadPoolExecutorHandler.delayMillis - nanoTime;
                if (j > 0) {
                    ScheduledThreadPoolExecutorHandler.store = ((ScheduledExecutorService) ScheduledThreadPoolExecutorHandler.sender).schedule(new DelayedRunnable(ScheduledThreadPoolExecutorHandler, 1), j, TimeUnit.NANOSECONDS);
                    return;
                }
                // Both fields are reset before the action runs, so a batch the action starts is
                // not wiped out afterward.
                ScheduledThreadPoolExecutorHandler.batched = false;
                ScheduledThreadPoolExecutorHandler.store = null;
                ((Runnable) ScheduledThreadPoolExecutorHandler.pathB).run();
                return;
            default:
                ((RenderDelegate) this.owner.pathA).execute(new DelayedRunnable(this.owner, 0));
                return;
        }
    }
}
