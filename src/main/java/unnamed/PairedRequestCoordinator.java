/*
 * Coordinates two requests, first and second, under one shared lock, and acts itself as a request
 * toward an optional parent coordinator. begin starts second before first; only first may set an
 * image or pass on status changes. First's success or failure goes to the parent and clears second
 * if second is unfinished. Statuses 1 running, 2 paused, 3 cleared, 4 failed and 5 succeeded track
 * each side, and running, cleared and failed are reported from first's status alone.
 */
package unnamed;

public final class PairedRequestCoordinator implements RequestCoordinator, Request2 {
    /**
     * Every method except isEquivalentTo and isFinished synchronizes on this object, and the Java
     * monitor is reentrant, so nested calls such as isAnyResourceSet inside canNotifyStatusChanged
     * do not block.
     */
    public final Object lock;
    public final RequestCoordinator parent;
    /**
     * first and second must both be assigned before begin, clear, pause or isAnyResourceSet is
     * called, since those dereference them.
     */
    public volatile Request2 first;
    public volatile Request2 second;
    public int firstStatus;
    public int secondStatus;
    /**
     * True only while begin runs; a reentrant clear from inside second.begin() sets it false, so
     * begin then skips starting first.
     */
    public boolean beginning;

    public PairedRequestCoordinator(Object lock, RequestCoordinator parent) {
        // Both sides start in the cleared state 3.
        this.firstStatus = 3;
        this.secondStatus = 3;
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public final boolean isAnyResourceSet() {
        synchronized (this.lock) {
            return this.second.isAnyResourceSet() || this.first.isAnyResourceSet();
        }
    }

    @Override
    public final boolean isEquivalentTo(Request2 other) {
        if (other instanceof PairedRequestCoordinator) {
            PairedRequestCoordinator coordinator = (PairedRequestCoordinator) other;
            // Two coordinators are equivalent when each side is null on both or equivalent on
            // both; any other type gives false.
            if ((this.first == null) ? (coordinator.first == null) : this.first.isEquivalentTo(coordinator.first)) {
                if ((this.second == null) ? (coordinator.second == null) : this.second.isEquivalentTo(coordinator.second)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A request is finished once it failed (4) or succeeded (5). */
    static boolean isFinished(int status) {
        return status == 4 || status == 5;
    }

    @Override
    public final void onRequestSucceeded(Request2 request) {
        synchronized (this.lock) {
            // Any request other than first counts as second, whose success is recorded without
            // telling the parent.
            if (!request.equals(this.first)) {
                this.secondStatus = 5;
                return;
            }
            this.firstStatus = 5;
            if (this.parent != null) {
                this.parent.onRequestSucceeded(this);
            }
            // First's success clears second unless second already ended with 4 or 5.
            if (!isFinished(this.secondStatus)) {
                this.second.clear();
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            // Resetting beginning stops a begin in progress from starting first; both statuses
            // return to cleared before second, then first, is cleared.
            this.beginning = false;
            this.firstStatus = 3;
            this.secondStatus = 3;
            this.second.clear();
            this.first.clear();
        }
    }

    @Override
    public final void onRequestFailed(Request2 request) {
        synchronized (this.lock) {
            // Any request other than second counts as first: its failure reaches the parent and
            // clears an unfinished second, while second's failure is only recorded.
            if (!request.equals(this.second)) {
                this.firstStatus = 4;
                if (this.parent != null) {
                    this.parent.onRequestFailed(this);
                }
                if (!isFinished(this.secondStatus)) {
                    this.second.clear();
                }
                return;
            }
            this.secondStatus = 4;
        }
    }

    @Override
    public final boolean canSetImage(Request2 request) {
        synchronized (this.lock) {
            // Only first may set an image, and not while paused; e.g. firstStatus 2 gives false
            // even when the parent allows it.
            return (this.parent == null || this.parent.canSetImage(this)) && request.equals(this.first) && this.firstStatus != 2;
        }
    }

    @Override
    public final boolean canNotifyStatusChanged(Request2 request) {
        synchronized (this.lock) {
            // Status changes pass only for first and only while neither side has a resource set.
            return (this.parent == null || this.parent.canNotifyStatusChanged(this)) && request.equals(this.first) && !this.isAnyResourceSet();
        }
    }

    @Override
    public final boolean canNotifyCompleted(Request2 request) {
        synchronized (this.lock) {
            // Completion may be notified for first always, and for second only while first has not
            // failed, both subject to the parent.
            return (this.parent == null || this.parent.canNotifyCompleted(this)) && (request.equals(this.first) || this.firstStatus != 4);
        }
    }

    @Override
    public final RequestCoordinator getRoot() {
        // The root is the parent's root, found recursively, or this coordinator when it has no
        // parent.
        RequestCoordinator requestCoordinator = this;
        synchronized (this.lock) {
            RequestCoordinator parent = this.parent;
            if (parent != null) {
                requestCoordinator = parent.getRoot();
            }
            return requestCoordinator;
        }
    }

    @Override
    public final boolean isCleared() {
        synchronized (this.lock) {
            return this.firstStatus == 3;
        }
    }

    @Override
    public final void begin() {
        synchronized (this.lock) {
            this.beginning = true;
            try {
                // Second starts unless first already failed or second is already running; e.g.
                // statuses 3 and 3 start both, second then first.
                if (this.firstStatus != 4 && this.secondStatus != 1) {
                    this.secondStatus = 1;
                    this.second.begin();
                }
                // beginning is checked again because second.begin() may have cleared this
                // coordinator on the same thread.
                if (this.beginning && this.firstStatus != 1) {
                    this.firstStatus = 1;
                    this.first.begin();
                }
            } finally {
                this.beginning = false;
            }
        }
    }

    @Override
    public final boolean isRunning() {
        synchronized (this.lock) {
            return this.firstStatus == 1;
        }
    }

    @Override
    public final boolean isFailed() {
        synchronized (this.lock) {
            return this.firstStatus == 4;
        }
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            // Only unfinished sides are paused; a side at 4 or 5 keeps its status.
            if (!isFinished(this.secondStatus)) {
                this.secondStatus = 2;
                this.second.pause();
            }
            if (!isFinished(this.firstStatus)) {
                this.firstStatus = 2;
                this.first.pause();
            }
        }
    }
}
