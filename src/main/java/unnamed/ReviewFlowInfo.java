package unnamed;

import android.app.PendingIntent;

/**
 * What the review service answers for a review-flow request: the intent that shows the review
 * card, and whether showing it does nothing (noOp).
 */
public final class ReviewFlowInfo {
    public final PendingIntent confirmationIntent;
    public final boolean noOp;

    public ReviewFlowInfo(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }
}
