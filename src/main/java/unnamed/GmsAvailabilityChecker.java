/*
 * Computes a process-wide availability flag once, and lets callers either read it or queue a
 * callback for when it is known. The cached Boolean, the initializing flag and the pending
 * callbacks are all read and written under lock; a null cachedResult means the value is not yet
 * known. initializeWithCallback starts a background run only while none is in flight, and
 * checkAvailability stores the result and drains the queue.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Caches the result of the Google Play services check and runs the callbacks
 * that wait for it.
 */
public abstract class GmsAvailabilityChecker {

  public static final Object lock = new Object();

  public static Boolean cachedResult;

  public static final ArrayList pendingCallbacks = new ArrayList();

  public static boolean initializing;

  public static Boolean getCachedResult() {
    synchronized (lock) {
      return cachedResult;
    }
  }

  public static boolean checkAvailability(Context context) {
    List list;
    Boolean result = getCachedResult();
    if (result != null) {
      return result.booleanValue();
    } else {
      Context appContext = context.getApplicationContext();
      PackageManager pm = appContext.getPackageManager();
      try {
        // Both lookups discard their results and exceptions; the cached value becomes true either
        // way.
        pm.getPackageInfo("com.google.android.gms", 0);
      } catch (PackageManager.NameNotFoundException | RuntimeException ex) {
      }
      try {
        pm.resolveContentProvider("com.google.android.gsf.gservices", 0);
      } catch (RuntimeException ex) {
      }
      Object obj = lock;
      synchronized (obj) {
        cachedResult = true;
        initializing = false;
        ArrayList pending = pendingCallbacks;
        // The queue is copied and cleared under the lock and run after the lock is released, so
        // callbacks execute without holding it; null entries are skipped and RuntimeExceptions
        // swallowed.
        list = pending.isEmpty()
            ? Collections.emptyList()
            : new ArrayList(pending);
        pending.clear();
      }
      for (DispatchTask t : (List<DispatchTask>) list) {
        if (t == null) {
          continue;
        }
        try {
          t.run();
        } catch (RuntimeException ex) {
        }
      }
      return true;
    }
  }

  public static boolean ensureInitialized(Context context) {
    Boolean result = getCachedResult();
    if (result != null) {
      return result.booleanValue();
    }
    initializeWithCallback(context, null);
    return false;
  }

  public static void initializeWithCallback(Context context, DispatchTask callback) {
    Boolean cached = getCachedResult();
    if (cached != null) {
      if (callback != null) {
        try {
          callback.run();
        } catch (RuntimeException ex) {
        }
      }
      return;
    }
    Context appContext = context.getApplicationContext();
    Boolean cachedAfterLock;
    synchronized (lock) {
      cachedAfterLock = cachedResult;
      if (cachedAfterLock == null) {
        if (callback != null) {
          pendingCallbacks.add(callback);
        }
        // Another caller already started initialization, so this callback just waits in the queue.
        if (initializing) {
          return;
        }
        initializing = true;
        cachedAfterLock = null;
      }
    }
    // A non-null value here means the result arrived between the first check and taking the lock,
    // so the callback runs directly.
    if (cachedAfterLock == null) {
      ThreadUtils.executeCached(new AsyncTaskRunner(appContext, 4));
      return;
    }
    if (callback != null) {
      try {
        callback.run();
      } catch (RuntimeException ex) {
      }
    }
  }
}
