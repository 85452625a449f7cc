/*
 * Wraps an upstream BufferedInput for one connection state, passing reads and timeouts through. An
 * IOException during a read marks the connection failed and closes this source before the
 * exception is rethrown. closeSafely moves the shared state from 5 to 6. It swaps the timeout's
 * delegate for mr5.d and calls a() then b() on the old delegate. State 6 makes it a no-op, and any
 * other state throws.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractSource implements ReadableSource {
   public final BannerLoadState upstream;
   public final se2 timeout;
   public boolean closed;

   public AbstractSource(BannerLoadState upstream) {
      this.upstream = upstream;
      this.timeout = new se2(((BufferedInput) upstream.source).timeout());
   }

   @Override
   public long read(Buffer2 sink, long byteCount) {
      BannerLoadState upstream = this.upstream;
      try {
         return ((BufferedInput) upstream.source).read(sink, byteCount);
      } catch (Exception e) {
         // the source reports I/O failures without declaring them
         if (e instanceof IOException) {
            ((ConnectionHandle) upstream.connection).markFailed();
            this.closeSafely();
         }
         throw e;
      }
   }

   public final void closeSafely() {
      BannerLoadState upstream = this.upstream;
      // A state already at 6 returns quietly, so the failing-read path and a later normal close
      // can both call this.
      if (upstream.state != 6) {
         if (upstream.state != 5) {
            throw new IllegalStateException("state: " + upstream.state);
         } else {
            se2 timeout = this.timeout;
            mr5 delegate = timeout.e;
            timeout.e = mr5.d;
            delegate.a();
            delegate.b();
            upstream.state = 6;
         }
      }
   }

   @Override
   public final mr5 timeout() {
      return this.timeout;
   }
}
