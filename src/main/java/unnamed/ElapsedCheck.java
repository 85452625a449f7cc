package unnamed;

import android.os.SystemClock;

/**
 * Whether a placement may be shown again: due when nothing was stamped under key yet, when at
 * least intervalMs of elapsed realtime have passed since the stamp, or when the stamp lies in the
 * future (the device restarted and the elapsed-realtime clock began again).
 */
public final class ElapsedCheck {
    public final PrefsStore store;
    public final String key;
    public final long intervalMs;

    public ElapsedCheck(PrefsStore store, String key, long intervalMs) {
        this.store = store;
        this.key = key;
        this.intervalMs = Math.max(0L, intervalMs);
    }

    public final long lastShown() {
        Object value = store.get(Long.valueOf(0L), key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }

    public final boolean isDue() {
        long last = lastShown();
        if (last <= 0L) {
            return true;
        }
        long now = SystemClock.elapsedRealtime();
        if (now < last) {
            return true;
        }
        return now - last >= intervalMs;
    }
}
