package unnamed;

import android.app.Activity;

/**
 * A request to bring the ad consent state up to date: the activity that may show the consent form.
 * lastCheckTime (guarded by LOCK) is when the last consent
 * check finished; one within the last minute is reused.
 */
public final class ConsentRequest {
    public static final Object LOCK = new Object();
    public static long lastCheckTime;

    public Activity activity;
}
