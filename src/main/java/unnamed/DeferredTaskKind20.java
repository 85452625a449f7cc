// Kind 20 of DeferredTask, moved out of it: a copy of Glide's EngineJob "call resource ready" step that reads members the served Glide keeps private (SingleRequest stateVerifier/requestLock, EngineJob cbs/engineResource/dataSource/decrementPendingCallbacks); nothing builds DeferredTask(20, ...), so it stays out of the build (left-out.txt).
final class DeferredTaskKind20 {
            case 20:
                deliverResource();
                return;

    private final void deliverResource() {
        ImageRequest request = (ImageRequest) this.payload;
        // Checked before taking any lock, so a recycled request fails fast. Locks are always taken
        // in the order request lock, then job.
        request.stateVerifier.throwIfRecycled();
        synchronized (request.lock) {
            LoadJob job = (LoadJob) this.target;
            synchronized (job) {
                CallbackSet callbacks = job.callbacks;
                // Delivers only if this request is still registered on the job with the direct
                // executor; a request removed meanwhile gets nothing.
                if (callbacks.entries.contains(new CallbackEntry(request, DirectExecutor.INSTANCE))) {
                    // Each delivery takes its own reference on the resource before handing it
                    // over.
                    job.resource.acquire();
                    job.getClass();
                    try {
                        request.onResourceReady(job.resource, job.dataSource);
                    } catch (Throwable e) {
                        // Any failure in the request callback is rethrown wrapped, so the callback
                        // is not removed on that path.
                        throw new CallbackFailure(e);
                    }
                    job.removeCallback(request);
                }
                // The pending count goes down whether or not the request was still registered, so
                // removed requests still count toward completion.
                job.decrementPending();
            }
        }
    }
}
