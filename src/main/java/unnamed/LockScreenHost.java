package unnamed;

/**
 * The screen that asked to lock the device; it is told when locking failed.
 */
public interface LockScreenHost {
}
