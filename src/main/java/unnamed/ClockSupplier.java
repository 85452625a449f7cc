package unnamed;

import android.os.SystemClock;

/**
 * A clock: kind 0 reads the uptime clock (for frame timing), any other kind the wall clock.
 */
public final class ClockSupplier {
    public final int kind;

    public ClockSupplier(int kind) {
        this.kind = kind;
    }

    public long now() {
        return kind == 0 ? SystemClock.uptimeMillis() : System.currentTimeMillis();
    }
}
