/*
 * Optional suspend-style hooks that by default ignore the continuation and return
 * VoidResult.INSTANCE. onReset does nothing, so implementers override only what they need.
 */
package unnamed;

public interface SuspendActions {
    default Object onReady(ResumeCallback continuation) {
        return VoidResult.INSTANCE;
    }

    default Object setEnabledSuspend(boolean enabled, ResumeCallback continuation) {
        return VoidResult.INSTANCE;
    }

    default Object setVisibleSuspend(boolean visible, ResumeCallback continuation) {
        return VoidResult.INSTANCE;
    }

    default void onReset() {
    }
}
