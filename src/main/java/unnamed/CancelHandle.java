package unnamed;

/**
 * Told once when the thing it was handed to ends: a dialog that is cancelled or fully hidden,
 * a load that finishes.
 */
public interface CancelHandle {
    void end();
}
