package unnamed;

/**
 * The in-app review service's callback for a review-flow request (ServiceStub type 3): it drops the
 * request from manager's running calls and completes listener with the flow info the service sent.
 * manager is null when no review service connection exists.
 */
public final class ReviewStub extends ServiceStub {
    public final ReviewManager manager;
    public final WrapHaps9 logger;
    public final TaskCompleter listener;

    public ReviewStub(ReviewManager manager, TaskCompleter listener) {
        super(3);
        this.manager = manager;
        attachInterface(this, "com.google.android.play.core.review.protocol.IReviewServiceCallback");
        this.logger = new WrapHaps9("OnRequestReviewFlowCallback", android.util.Log.DEBUG);
        this.listener = listener;
    }
}
