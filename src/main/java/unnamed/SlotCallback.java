package unnamed;

/**
 * Answer of a pending premium-slot check: whether the slot's result is confirmed.
 */
public interface SlotCallback {
    void onResult(boolean success);
}
