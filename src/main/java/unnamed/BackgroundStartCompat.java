package unnamed;

import android.app.ActivityOptions;

/**
 * Background activity start opt-in for PendingIntent senders (API 34 and later).
 */
public final class BackgroundStartCompat {

    private BackgroundStartCompat() {
    }

    public static void allowBackgroundStart(ActivityOptions options) {
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
}
