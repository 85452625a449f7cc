package delays;

import android.text.format.DateUtils;

/**
 * Timing constants of the dna home screen's panels and wallpaper reads (the blur scale is
 * home.anim.Anims.BLUR_SCALE).
 */
public final class DelayConfig {
    /**
     * The least time between two storage-permission requests made for reading the wallpaper
     * (the last request's time is kept under last_check_permission_time_key). Value chosen: one day.
     */
    public static final long PERMISSION_CHECK_INTERVAL = DateUtils.DAY_IN_MILLIS;

    /** The delay that callers' own delays are added to; none beyond theirs (value chosen). */
    private static final long BASE_DELAY = 0L;

    private DelayConfig() {
    }

    public static long getBaseDelay() {
        return BASE_DELAY;
    }
}
