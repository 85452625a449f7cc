package unnamed;

/**
 * Stand-in for the measurement SDK's delayed pause of a HandlerHolder: run two seconds after a
 * pause that no resume cancelled, it records the engagement up to the pause and marks the
 * session paused (active, holder enabled) until the next resume.
 */
public final class PendingPause implements Runnable {
    public final TaskReporter listener;
    public final long timeMillis;
    public final long pausedAt;

    public PendingPause(TaskReporter listener, long timeMillis, long pausedAt) {
        this.listener = listener;
        this.timeMillis = timeMillis;
        this.pausedAt = pausedAt;
    }

    @Override
    public void run() {
        HandlerHolder holder = (HandlerHolder) listener.owner;
        holder.assertMainThread();
        listener.pendingTask = null;
        holder.eventHandler.recordEngagement(false, false, pausedAt);
        SessionModule session = holder.componentContext.session;
        ComponentContext2.checkInitialized(session);
        session.timestamp.update(timeMillis);
        session.activeState.set(true);
        holder.enabled = true;
    }
}
