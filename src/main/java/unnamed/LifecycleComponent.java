package unnamed;

/**
 * Marks a part that follows its host's lifecycle; the callbacks it wants come from the narrower
 * interfaces it also implements (StopCallback).
 */
public interface LifecycleComponent {
}
