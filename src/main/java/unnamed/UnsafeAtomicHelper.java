/*
 * Implements AppUtils6's atomic field operations on Completer and ThreadTracker through
 * sun.misc.Unsafe. The static block obtains Unsafe once, directly or through a privileged action,
 * then looks up the field offsets. The compare-and-swap methods hand these offsets to helper
 * classes, and the put methods write ThreadTracker fields directly.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

/**
 * {@link AppUtils6} implementation using {@link sun.misc.Unsafe}.
 */
public final class UnsafeAtomicHelper extends AppUtils6 {
  public static final sun.misc.Unsafe UNSAFE;
  public static final long valueOffset;
  public static final long waitersOffset;
  public static final long statusOffset;
  public static final long threadOffset;
  public static final long nextOffset;

  static {
    sun.misc.Unsafe unsafe = null;
    try {
      // getUnsafe throws SecurityException for callers not loaded by the boot loader; UnsafeAction
      // is tried then.
      unsafe = sun.misc.Unsafe.getUnsafe();
    } catch (SecurityException tryReflectionInstead) {
      try {
        unsafe = (sun.misc.Unsafe) AccessController.doPrivileged(new UnsafeAction());
      } catch (PrivilegedActionException e) {
        ErrorReporter5.fail("Could not initialize intrinsics", e.getCause());
        // If fail returns, throw null raises a NullPointerException, so initialization never
        // continues without Unsafe.
        throw null;
      }
    }
    try {
      statusOffset = unsafe.objectFieldOffset
          (Completer.class.getDeclaredField(""));
      waitersOffset = unsafe.objectFieldOffset
          (Completer.class.getDeclaredField(""));
      valueOffset = unsafe.objectFieldOffset
          (Completer.class.getDeclaredField(""));
      threadOffset = unsafe.objectFieldOffset
          (ThreadTracker.class.getDeclaredField(""));
      nextOffset = unsafe.objectFieldOffset
          (ThreadTracker.class.getDeclaredField(""));

    } catch (NoSuchFieldException e) {
      ErrorReporter3.fail(e);
          throw null;
    }
    // UNSAFE is assigned only after every offset lookup has succeeded.
    UNSAFE = unsafe;
  }

  @Override
  public final boolean casValue(Completer future, Object expected, Object newValue) {
    return ValueCas.compareAndSwap(UNSAFE, future, valueOffset, expected, newValue);
  }

  @Override
  public final boolean casWaiters(Completer future, WaiterEntry expected, WaiterEntry newValue) {
    return WaitersCas.compareAndSwap(UNSAFE, future, waitersOffset, expected, newValue);
  }

  @Override
  public final boolean casListeners(Completer future, ThreadTracker expected, ThreadTracker newValue) {
    return ListenersCas.compareAndSwap(UNSAFE, future, statusOffset, expected, newValue);
  }

  @Override
  public final void putNext(ThreadTracker node, ThreadTracker newValue) {
    // putObject is a plain store with no volatile ordering.
    UNSAFE.putObject(node, nextOffset, newValue);
  }

  @Override
  public final void putThread(ThreadTracker node, Thread newValue) {
    UNSAFE.putObject(node, threadOffset, newValue);
  }

  @Override
  public final WaiterEntry getAndClearWaiters(Completer future) {
    // Swaps the waiter list for TOMBSTONE and returns the old list, retrying after a failed CAS;
    // if the list is already TOMBSTONE, it stops at once and returns TOMBSTONE.
    WaiterEntry tombstone = WaiterEntry.TOMBSTONE;
    WaiterEntry current;
    do {
      current = future.waiters;
    } while (tombstone != current && !casWaiters(future, current, tombstone));
    return current;
  }

  @Override
  public final ThreadTracker getAndClearListeners(Completer future) {
    // Same swap for the listener list; a caller gets TOMBSTONE back when another thread cleared it
    // first.
    ThreadTracker tombstone = ThreadTracker.TOMBSTONE;
    ThreadTracker current;
    do {
      current = future.listeners;
    } while (tombstone != current && !casListeners(future, current, tombstone));
    return current;
  }
}
