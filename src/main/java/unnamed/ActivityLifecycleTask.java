/*
 * Runs one activity lifecycle step on the main thread for a HandlerHolder, stamped with the event
 * time given at construction: kind 0 handles a resume and any other kind a pause. A pause logs the
 * time and posts a PendingPause on the callback owner's handler with a 2000 ms delay, and cancels
 * the engagement timeout while monitoring. A resume logs the time, may restart engagement tracking
 * from that time, and removes any pause still waiting on the handler. It then clears the session's
 * active flag and the owner's enabled flag, and records engagement when the context is ready.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class ActivityLifecycleTask implements Runnable {
    public final long time;
    public final HandlerHolder owner;
    public final int kind;

    /**
     * Both branches store the same fields, so kind only selects the branch taken in run().
     */
    public ActivityLifecycleTask(HandlerHolder handlerHolder, long time, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                this.time = time;
                Objects.requireNonNull(handlerHolder);
                this.owner = handlerHolder;
                break;
            }
            default: {
                this.time = time;
                Objects.requireNonNull(handlerHolder);
                this.owner = handlerHolder;
                break;
            }
        }
    }

    @Override
    public final void run() {
        int n = this.kind;
        HandlerHolder handlerHolder = this.owner;
        switch (n) {
            default: {
                // Both branches check the thread and make sure the handler exists before touching
                // shared state or posting to the handler.
                handlerHolder.assertMainThread();
                handlerHolder.ensureHandler();
                ComponentContext2 componentContext2 = handlerHolder.componentContext;
                LogService logService = componentContext2.logService;
                ComponentContext2.checkInitialized(logService);
                logService.logger.logAt(this.time, "Activity paused, time");
                TaskReporter completionListener = handlerHolder.callback;
                HandlerHolder handlerHolder2 = (HandlerHolder) completionListener.owner;
                handlerHolder2.componentContext.clock.getClass();
                long l = System.currentTimeMillis();
                long l2 = this.time;
                // The pending pause keeps the current wall-clock time and the event time; it is
                // stored on the callback so that a later resume can find it and remove it.
                completionListener.pendingTask = new PendingPause(completionListener, l, l2);
                // The 2000 ms delay leaves a window in which a resume (case 0) can remove this
                // task before it runs.
                handlerHolder2.handler.postDelayed((Runnable) completionListener.pendingTask, 2000L);
                if (componentContext2.config.isMonitoring()) {
                    handlerHolder.eventHandler.timeoutTask.cancel();
                }
                return;
            }
            case 0: {
                EngagementTracker tracker = handlerHolder.eventHandler;
                handlerHolder.assertMainThread();
                handlerHolder.ensureHandler();
                ComponentContext2 componentContext2 = handlerHolder.componentContext;
                LogService logService = componentContext2.logService;
                ComponentContext2.checkInitialized(logService);
                logService.logger.logAt(this.time, "Activity resumed, time");
                ConfigStore config = componentContext2.config;
                // With ENGAGEMENT_ON_RESUME on, tracking restarts when monitoring or when the
                // holder is enabled; with it off, when monitoring or when the session's
                // activeState was set.
                if (config.isEnabled(null, Flags.ENGAGEMENT_ON_RESUME)) {
                    if (config.isMonitoring() || handlerHolder.enabled) {
                        // A restart stops the host, cancels the timeout and sets both engagement
                        // timestamps to the resume time.
                        tracker.host.stop();
                        tracker.timeoutTask.cancel();
                        tracker.lastStartMillis = this.time;
                        tracker.lastEngagementMillis = this.time;
                    }
                } else {
                    boolean restart = config.isMonitoring();
                    if (!restart) {
                        SessionModule session = componentContext2.session;
                        ComponentContext2.checkInitialized(session);
                        restart = session.activeState.get();
                    }
                    if (restart) {
                        tracker.host.stop();
                        tracker.timeoutTask.cancel();
                        tracker.lastStartMillis = this.time;
                        tracker.lastEngagementMillis = this.time;
                    }
                }
                TaskReporter callback = handlerHolder.callback;
                HandlerHolder callbackOwner = (HandlerHolder) callback.owner;
                callbackOwner.assertMainThread();
                // This is null when no pause was posted; removeCallbacks drops the task only if it
                // is still queued.
                PendingPause pendingTask = (PendingPause) callback.pendingTask;
                if (pendingTask != null) {
                    callbackOwner.handler.removeCallbacks(pendingTask);
                }
                SessionModule callbackSession = callbackOwner.componentContext.session;
                ComponentContext2.checkInitialized(callbackSession);
                // The flag is cleared after the restart check above, which reads activeState, so
                // moving this line earlier would change that decision.
                callbackSession.activeState.set(false);
                callbackOwner.assertMainThread();
                callbackOwner.enabled = false;
                EngagementRecorder recorder = handlerHolder.timeoutTask;
                HandlerHolder recorderOwner = (HandlerHolder) recorder.owner;
                recorderOwner.assertMainThread();
                ComponentContext2 recorderContext = recorderOwner.componentContext;
                if (recorderContext.isReady()) {
                    ClientBuilder clock = recorderContext.clock;
                    clock.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsedRealtime;
                    // The recorder always gets wall-clock time; elapsed realtime is passed only
                    // when ENGAGEMENT_TIMEOUT is on, and 0 otherwise.
                    if (recorderContext.config.isEnabled(null, Flags.ENGAGEMENT_TIMEOUT)) {
                        clock.getClass();
                        elapsedRealtime = SystemClock.elapsedRealtime();
                    } else {
                        elapsedRealtime = 0L;
                    }
                    recorder.record(currentTimeMillis, elapsedRealtime);
                }
                return;
            }
        }
    }
}
