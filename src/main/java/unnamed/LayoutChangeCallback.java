package unnamed;

/**
 * Told when the nest container of a kind-14 ContainerHolder, or its first child, is laid out
 * again (so the overflow read through getFirstChildHeight may have changed).
 */
public interface LayoutChangeCallback extends Runnable {
}
