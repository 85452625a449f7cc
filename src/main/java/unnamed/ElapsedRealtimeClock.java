/*
 * Reports elapsed realtime in nanoseconds. Clock type 0 reads it directly in nanoseconds; any
 * other type multiplies the millisecond value by 1,000,000, for example 1500 ms becomes
 * 1,500,000,000 ns at millisecond resolution.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedRealtimeClock extends TimeSource {
   public final int clockType;

   public ElapsedRealtimeClock(int clockType) {
      this.clockType = clockType;
   }

   @Override
   public final long nowNanos() {
      long nanos;
      long elapsedRealtime;
      switch(this.clockType) {
      case 0:
         elapsedRealtime = SystemClock.elapsedRealtimeNanos();
         nanos = elapsedRealtime;
         break;
      default:
         elapsedRealtime = SystemClock.elapsedRealtime();
         nanos = elapsedRealtime * 1000000L;
      }

      return nanos;
   }
}
