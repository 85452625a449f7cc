package unnamed;

import android.os.OutcomeReceiver;

/**
 * Hands a platform call's outcome to the continuation it was made for: the result as is, an error
 * as a HandlerCreationError.
 */
public final class ContinuationOutcomeReceiver<R> implements OutcomeReceiver<R, Exception> {
    public final CancellableContinuationImpl continuation;

    public ContinuationOutcomeReceiver(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(R result) {
        continuation.resumeWith(result);
    }

    @Override
    public void onError(Exception error) {
        continuation.resumeWith(new HandlerCreationError(error));
    }
}
