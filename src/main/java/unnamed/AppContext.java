package unnamed;

import android.content.Context;

/**
 * Timing and offset values that views take from their context: the platform's short animation
 * time as the base delay, and the distance a panel rises or sinks while it fades.
 * (The measurement component that some callers once named this way is ComponentContext2.)
 */
public final class AppContext {

    /** The rise/sink distance of a fading panel, in dp. */
    private static final float SLIDE_OFFSET_DP = 24f;

    private AppContext() {
    }

    /** The platform's short animation time, in milliseconds. */
    public static long getBaseDuration(Context context) {
        return context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /** The delay between two steps of a stepped progress animation, in milliseconds. */
    public static long getDelay(Context context) {
        return getBaseDuration(context) / 10L;
    }

    /** The rise/sink distance of a fading panel, in pixels. */
    public static float getBaseValue(Context context) {
        return SLIDE_OFFSET_DP * context.getResources().getDisplayMetrics().density;
    }

}
