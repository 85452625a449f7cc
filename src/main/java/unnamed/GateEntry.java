package unnamed;

/**
 * A page whose gesture gate TaskDispatcher.evaluateGate checks: a swipe of its kind is let
 * through only while the page is visible (kind 2) or active (kind 8).
 */
public interface GateEntry {
    boolean isVisible();

    boolean isActive();
}
