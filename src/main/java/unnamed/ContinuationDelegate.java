/*
 * Wraps a continuation waiting on a SuspendMutex and forwards cancel, visibility, context, release
 * and resumeWith straight to it. The two resume paths clear the mutex owner through OWNER_UPDATER.
 * bind clears it before resuming with a handler built from the mutex and this delegate.
 * createSession clears it only when tryResumeWith returns a marker, so a failed attempt leaves the
 * owner as it was.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class ContinuationDelegate implements AdOverlayController, QueueWaiter {
    public final SuspendMutex mutex;
    public final SuspendedContinuation continuation;

    public ContinuationDelegate(SuspendMutex mutex, SuspendedContinuation continuation) {
        this.mutex = mutex;
        this.continuation = continuation;
    }

    @Override
    public final void cancel(QueueSegment parent, int i) {
        this.continuation.cancel(parent, i);
    }

    @Override
    public final boolean isVisible() {
        return this.continuation.isVisible();
    }

    @Override
    public final void bind(Object obj, Function3 triFunction) {
        UnitSingleton unit = (UnitSingleton) obj;
        SuspendMutex.OWNER_UPDATER.set(this.mutex, null);
        UnlockHandler handler = new UnlockHandler(this.mutex, this);
        // The continuation's own resumeMode is passed back, so this resume keeps the mode the
        // continuation was created with.
        this.continuation.resumeWithHandler(unit, this.continuation.resumeMode, new Function3Adapter(0, handler));
    }

    @Override
    public final ContextChain getContext() {
        return this.continuation.context;
    }

    @Override
    public final Marker createSession(Object value, Function3 handler) {
        UnitSingleton payload = (UnitSingleton) value;
        SuspendMutex first = this.mutex;
        Function3Adapter callback = new Function3Adapter(first, this);
        Marker marker = this.continuation.tryResumeWith(payload, callback);
        if (marker != null) {
            SuspendMutex.OWNER_UPDATER.set(first, null);
        }
        return marker;
    }

    @Override
    public final void release(Object token) {
        this.continuation.release(token);
    }

    @Override
    public final void resumeWith(Object obj) {
        this.continuation.resumeWith(obj);
    }
}
