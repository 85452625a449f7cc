package unnamed;

/**
 * Callbacks for attaching and detaching a LifecycleListener observer.
 */
public interface LifecycleListener3 {
    void onAttached(LifecycleListener observer);
    void onDetached(LifecycleListener observer);
}
