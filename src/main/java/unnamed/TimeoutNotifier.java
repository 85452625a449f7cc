/*
 * Runnable that fails a pending task when run: type 0 sets a TimeoutException, and any other type
 * sets an IOException and logs a warning only when trySetException returns true.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public final class TimeoutNotifier implements Runnable {
   public final TaskCompleter callback;
   public final int type;

   public TimeoutNotifier(int type, TaskCompleter callback) {
      this.type = type;
      this.callback = callback;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         this.callback.trySetException(new TimeoutException());
         break;
      default:
         if (this.callback.trySetException(new IOException("TIMEOUT"))) {
            Log.w("Rpc", "No response");
         }
      }
   }
}
