package unnamed;

/** Told once an item's locked profiles were stored. */
public interface LockUpdateCallback {
    void run();
}
