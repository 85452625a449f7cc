package unnamed;

import android.app.PendingIntent;
import android.content.Context;

/**
 * Sends a pending intent on behalf of a preference screen.
 */
public final class PreferenceSnapshotHolder {
    public final Context context;

    public PreferenceSnapshotHolder(Context context) {
        this.context = context;
    }

    public void send(PendingIntent intent) {
        if (intent == null) {
            return;
        }
        try {
            intent.send();
        } catch (PendingIntent.CanceledException ignored) {
        }
    }
}
