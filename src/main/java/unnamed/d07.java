package unnamed;

import android.app.PendingIntent;

/**
 * A review request answer: a is the intent that shows the review flow, b says there is nothing
 * to show.
 */
public final class d07 extends ReviewRequestInfo {
    public final PendingIntent a;
    public final boolean b;

    public d07(PendingIntent a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
