package unnamed;

import android.app.PendingIntent;

/**
 * The outcome of a request for a confirmation flow: the intent that shows the confirmation, or
 * that no confirmation is needed.
 */
public class RequestResultData {
    public final PendingIntent confirmationIntent;
    public final boolean skipConfirmation;

    public RequestResultData(PendingIntent confirmationIntent, boolean skipConfirmation) {
        this.confirmationIntent = confirmationIntent;
        this.skipConfirmation = skipConfirmation;
    }
}
