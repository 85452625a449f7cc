package unnamed;

/**
 * Callbacks for attaching and detaching a q13 observer.
 */
public interface LifecycleListener3 {
    void onAttached(q13 observer);
    void onDetached(q13 observer);
}
