package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * The review-flow request made on the bound review service. Stand-in: the Play Store's review
 * protocol is not rebuilt, so a bound service answers INTERNAL_ERROR and the flow is skipped.
 */
public final class ReviewRequestCallback extends SafeRunnable {
    public final ReviewClient client;
    public final TaskCompleter result;

    public ReviewRequestCallback(ReviewClient client, TaskCompleter errorHandler, TaskCompleter result) {
        super(errorHandler);
        this.client = client;
        this.result = result;
    }

    @Override
    public final void doWork() {
        ReviewClient.LOGGER.info("requestInAppReview (%s)", new Object[]{client.packageName});
        String message = String.format("Review Error(%d): %s", -100, ReviewErrors.MESSAGES.get(-100));
        result.trySetException(new ReviewFailure(new Status(-100, message, null)));
    }
}
