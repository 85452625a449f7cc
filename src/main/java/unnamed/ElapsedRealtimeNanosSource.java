/*
 * Supplies a nanosecond reading of the elapsed-realtime clock. Kind 0 uses the nanosecond clock,
 * and any other kind multiplies the millisecond clock by one million.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedRealtimeNanosSource extends ThemePackageUtils {
    public final int kind;

    public ElapsedRealtimeNanosSource(int i) {
        this.kind = i;
    }

    @Override
    public final long getFontWeight() {
        switch (this.kind) {
            case 0:
                return SystemClock.elapsedRealtimeNanos();
            default:
                return SystemClock.elapsedRealtime() * 1000000L;
        }
    }
}
