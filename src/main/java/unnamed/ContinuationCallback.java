/*
 * Bridges several callback styles (a completed Task, a call's response or failure, a subscription
 * with success or error) onto one CallbackHolder continuation. Results resume it with the plain
 * value, and failures resume it with the throwable wrapped in HandlerCreationError. A cancelled
 * Task cancels it, and onSubscribe ties the subscription's disposal to the continuation's
 * cancellation.
 */
package unnamed;

public final class ContinuationCallback
implements ResponseCallback,
ResultCallback6,
CompletionCallback {
    public final CallbackHolder continuation;

    public ContinuationCallback(CallbackHolder continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        Exception exception = task.getException();
        // A Task with no exception is either cancelled, which cancels the continuation with no
        // cause, or finished, whose result is passed on as is.
        if (exception == null) {
            CallbackHolder continuation = this.continuation;
            if (task.isCanceled()) {
                continuation.cancel(null);
                return;
            }
            continuation.resumeWith(task.getResult());
            return;
        }
        this.continuation.resumeWith(new HandlerCreationError(exception));
    }

    @Override
    public final void onError(Throwable throwable) {
        this.continuation.resumeWith(new HandlerCreationError(throwable));
    }

    @Override
    public final void onFailure2(Cancellable call, Throwable throwable) {
        HandlerCreationError failure = new HandlerCreationError(throwable);
        this.continuation.resumeWith(failure);
    }

    @Override
    public final void onResponse2(Cancellable call, TaggedValue response) {
        boolean successful = response.tag.isSuccessful();
        CallbackHolder continuation = this.continuation;
        // A response whose tag reports no success still arrives here, so it is turned into an
        // ApiException and delivered as a failure rather than a value.
        if (successful) {
            continuation.resumeWith(response.value);
            return;
        }
        ApiException exception = new ApiException(response);
        continuation.resumeWith(new HandlerCreationError(exception));
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Kind 8 disposes the subscription when the continuation is cancelled.
        CancelHandler handler = new CancelHandler(8, disposable);
        this.continuation.invokeOnCancellation(handler);
    }

    @Override
    public final void onSuccess(Object object) {
        this.continuation.resumeWith(object);
    }
}
