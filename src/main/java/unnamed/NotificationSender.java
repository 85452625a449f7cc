package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Play services availability check: it answers from the installed Play
 * services (0 available, 1 missing) and logs the errors it would otherwise show.
 */
public class NotificationSender {
    public static final int REQUIRED_VERSION = 12451000;

    public int checkAvailability(Context context, int minVersion) {
        return PlayServicesCheck.isPlayServicesAvailable(context) ? 0 : 1;
    }

    public void send(Context context, int errorCode, String tag) {
        Log.w("GoogleApiAvailability", "Play services unavailable (" + errorCode + ") for " + tag);
    }
}
