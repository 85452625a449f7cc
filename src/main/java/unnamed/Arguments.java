package unnamed;

/**
 * The completer handed to a request that completes a future itself: the request sets the
 * outcome of {@link #result} through {@link #onSuccess} or {@link #onFailure}, and can listen on
 * {@link #collector}, which completes when the future is cancelled. The tag names the request
 * for messages about it.
 */
public final class Arguments {
    public Object tag;
    public RequestResult result;
    public ResultCollector collector;
    public boolean completed;

    public final boolean onSuccess(Object value) {
        this.completed = true;
        RequestResult future = this.result;
        boolean done = future != null && future.set(value);
        if (done) {
            release();
        }
        return done;
    }

    public final boolean onFailure(Throwable error) {
        this.completed = true;
        RequestResult future = this.result;
        boolean done = future != null && future.setException(error);
        if (done) {
            release();
        }
        return done;
    }

    /** Cancels the future from the request's side; the cancellation listeners are not told. */
    public final boolean setCancelled() {
        this.completed = true;
        RequestResult future = this.result;
        boolean done = future != null && future.future.cancel(true);
        if (done) {
            release();
        }
        return done;
    }

    /** Tells the listeners of the cancellation future that the future was cancelled. */
    public final void cancelled() {
        ResultCollector cancellation = this.collector;
        if (cancellation != null) {
            cancellation.set(null);
        }
        release();
    }

    private void release() {
        this.tag = null;
        this.result = null;
        this.collector = null;
    }
}
