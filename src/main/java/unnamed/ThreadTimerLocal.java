/*
 * Thread-local whose first get on a thread creates a w43 with that thread's CPU time in
 * milliseconds and records it in the shared x43.a weak map under the thread.
 */
package unnamed;

import android.os.SystemClock;

import java.util.WeakHashMap;

public final class ThreadTimerLocal extends ThreadLocal {

  @Override
  public final Object initialValue() {
    WeakHashMap timers = dramerex.x43.a;
    dramerex.w43 threadTimer =
        new dramerex.w43(null, SystemClock.currentThreadTimeMillis(), null);
    final Thread currentThread = Thread.currentThread();
    final WeakHashMap newTimers;
    synchronized (newTimers = dramerex.x43.a) {
      newTimers.put(currentThread, threadTimer);
    }
    return threadTimer;
  }
}
