package unnamed;

/** Runs once a lock change is stored. */
public interface LockUpdateCallback extends Runnable {
}
