/*
 * Set of optional lifecycle hooks with default behavior: no skipping, not disabled, priority -1,
 * and empty start, stop and end callbacks. Implementors override only what they need, and NOOP is
 * a shared instance.
 */
package unnamed;

public interface LifecycleHook {
    NoOpCallback NOOP = new NoOpCallback();

    default boolean shouldSkip() {
        return false;
    }

    default void onStart(MeasureState measureState, TargetRegistry targetRegistry) {
    }

    default void onStop(MeasureState measureState, TargetRegistry targetRegistry) {
    }

    default int getPriority() {
        return -1;
    }

    default void onEnd(MeasureState measureState, TargetRegistry targetRegistry) {
    }

    default boolean isDisabled() {
        return false;
    }
}
