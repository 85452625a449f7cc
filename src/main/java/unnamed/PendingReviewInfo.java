package unnamed;

import android.app.PendingIntent;

/**
 * A review request answer: pendingIntent is the intent that shows the review flow, isNoOp says
 * there is nothing to show.
 */
public final class PendingReviewInfo extends ReviewRequestInfo {
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public PendingReviewInfo(PendingIntent pendingIntent, boolean isNoOp) {
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }
}
