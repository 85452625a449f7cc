package unnamed;

/**
 * What the review service answered to a request for an in-app review.
 */
public abstract class ReviewRequestInfo {
}
