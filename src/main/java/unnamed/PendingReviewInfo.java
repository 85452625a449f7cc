package unnamed;

import android.app.PendingIntent;

/**
 * A review request answer: a is the intent that shows the review flow, b says there is nothing
 * to show.
 */
public final class PendingReviewInfo extends ReviewRequestInfo {
    public final PendingIntent a;
    public final boolean b;

    public PendingReviewInfo(PendingIntent a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
